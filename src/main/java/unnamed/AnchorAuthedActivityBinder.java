/*
 * Binds AnchorAuthedActivity's text views, back image, round button and release text into its
 * fields, and forwards clicks on the last three to onViewClicked through debounced listeners. Each
 * clickable view is found once, type-checked with castView and remembered privately for unbind.
 * unbind nulls every target field, detaches the three listeners and then drops the target, so the
 * binder cannot be reused.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthedActivity;

public class AnchorAuthedActivityBinder<T extends AnchorAuthedActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View rbBtnView;

  private View tvReleaseView;

  public AnchorAuthedActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_content_title = finder.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_content_title'", TextView.class);
    target.tv_content_remark = finder.findRequiredViewAsType(source, R.id.tv_content_remark, "field 'tv_content_remark'", TextView.class);
    // iv_back is both a field and a click source: findRequiredView fetches it untyped, castView
    // then checks it is an ImageView, and the same instance gets the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A missing id throws at the point of its lookup, so any fields assigned above it stay set on
    // the target even though construction fails.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_btn, "field 'rb_btn' and method 'onViewClicked'");
    target.rb_btn = finder.castView(view, R.id.rb_btn, "field 'rb_btn'", RoundButton.class);
    rbBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_release, "field 'tv_release' and method 'onViewClicked'");
    target.tv_release = finder.castView(view, R.id.tv_release, "field 'tv_release'", TextView.class);
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is nulled only at the end, so a repeat call fails here instead of calling
    // setOnClickListener on the already nulled private view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content_title = null;
    target.tv_content_remark = null;
    target.iv_back = null;
    target.tv_title = null;
    target.rb_btn = null;
    target.tv_release = null;

    // Detaching matters because the anonymous listeners hold the original target, which would
    // otherwise stay reachable from these views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbBtnView.setOnClickListener(null);
    rbBtnView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;

    this.target = null;
  }
}
