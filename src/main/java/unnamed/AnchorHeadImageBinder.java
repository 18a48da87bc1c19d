/*
 * Binds a head-image activity's views to its fields and sends clicks on five views to one
 * onViewClicked handler. The five views are the back image, the change-head and go-to-verify
 * buttons, the use-agreement text and the head layout. Lookups run once in the constructor and
 * fail if any required id is missing from source. The binder keeps its own reference to each
 * clickable view so that unbind can remove the listeners after nulling the target's fields. unbind
 * then clears the target and throws on a second call.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.personal.ui.activity.verifynew.AnchorHeadImageActivity;

public class AnchorHeadImageBinder<T extends AnchorHeadImageActivity> implements Unbinder {
  protected T target;

  private View ivBackView;

  private View rbChangeHeadView;

  private View rbGotoVerifyView;

  private View tvUseagreementView;

  private View layoutHeadView;

  public AnchorHeadImageBinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // view_top is bound as a plain View, so no cast or type check is made.
    target.view_top = finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_head gets no listener here, unlike layout_head below.
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", RoundImageView.class);
    target.layout_add_cover = finder.findRequiredViewAsType(source, R.id.layout_add_cover, "field 'layout_add_cover'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rb_change_head, "field 'rb_change_head' and method 'onViewClicked'");
    target.rb_change_head = finder.castView(view, R.id.rb_change_head, "field 'rb_change_head'", RoundButton.class);
    rbChangeHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_goto_verify, "field 'rb_goto_verify' and method 'onViewClicked'");
    target.rb_goto_verify = finder.castView(view, R.id.rb_goto_verify, "field 'rb_goto_verify'", RoundButton.class);
    rbGotoVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_useagreement, "field 'tv_useagreement' and method 'onViewClicked'");
    target.tv_useagreement = finder.castView(view, R.id.tv_useagreement, "field 'tv_useagreement'", TextView.class);
    tvUseagreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layout_head is bound only for its click and no target field receives it, so the binder's
    // reference is the sole handle unbind has to detach the listener.
    view = finder.findRequiredView(source, R.id.layout_head, "method 'onViewClicked'");
    layoutHeadView = view;
    // As with the other clickable views, the debounced listener passes the clicked view itself,
    // which is how onViewClicked tells the five sources apart.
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
    // A null target means unbind already ran, so a second call throws instead of dereferencing the
    // cleared view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.view_top = null;
    target.iv_back = null;
    target.iv_head = null;
    target.layout_add_cover = null;
    target.rb_change_head = null;
    target.rb_goto_verify = null;
    target.tv_useagreement = null;

    // Each listener captures target, so detaching them stops the views from keeping the activity
    // reachable after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbChangeHeadView.setOnClickListener(null);
    rbChangeHeadView = null;
    rbGotoVerifyView.setOnClickListener(null);
    rbGotoVerifyView = null;
    tvUseagreementView.setOnClickListener(null);
    tvUseagreementView = null;
    layoutHeadView.setOnClickListener(null);
    layoutHeadView = null;

    // Cleared last, after the fields and listeners, because the null check above depends on it.
    this.target = null;
  }
}
