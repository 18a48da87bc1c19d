/*
 * Binds AnchorAuthResultActivity's views by resource id into its fields and sends clicks on three
 * views to its onViewClicked, then undoes both in unbind. The constructor looks up each view in
 * source through the Finder, which fails if an id is absent or the view has the wrong type. The
 * clickable views are kept in private fields so that unbind can detach their listeners later.
 * unbind works once per binder; a second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.verifynew.AnchorAuthResultActivity;

public class AnchorAuthResultActivityBinder<T extends AnchorAuthResultActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, so null here means the bindings are
   * gone.
   */
  protected T target;

  private View rbBtnView;

  private View rbBtnCancelView;

  private View ivBackView;

  public AnchorAuthResultActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_content_title = finder.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_content_title'", TextView.class);
    target.tv_content_remark = finder.findRequiredViewAsType(source, R.id.tv_content_remark, "field 'tv_content_remark'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the listener: castView type-checks the view already
    // found instead of searching again. The description string names both bindings in the error
    // raised when the id is missing.
    view = finder.findRequiredView(source, R.id.rb_btn, "field 'rb_btn' and method 'onViewClicked'");
    target.rb_btn = finder.castView(view, R.id.rb_btn, "field 'rb_btn'", RoundButton.class);
    rbBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_btn_cancel, "field 'rb_btn_cancel' and method 'onViewClicked'");
    target.rb_btn_cancel = finder.castView(view, R.id.rb_btn_cancel, "field 'rb_btn_cancel'", TextView.class);
    rbBtnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back has no matching field on the target, so only its view is kept here, and unbind
    // clears just its listener.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_content_title = null;
    target.tv_content_remark = null;
    target.tv_title = null;
    target.rb_btn = null;
    target.rb_btn_cancel = null;

    // Each listener captured the constructor's target parameter, not this.target, so nulling
    // this.target alone would leave these views still referencing the activity through their
    // listeners.
    rbBtnView.setOnClickListener(null);
    rbBtnView = null;
    rbBtnCancelView.setOnClickListener(null);
    rbBtnCancelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    this.target = null;
  }
}
