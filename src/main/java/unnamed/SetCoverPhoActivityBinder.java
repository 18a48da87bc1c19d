/*
 * Puts the cover-photo screen's views into a SetCoverPhoActivity and sends clicks on two of them
 * to its onViewClicked method. The views are looked up by id in source through ButterKnife's
 * Finder. The constructor sets every view field on the target and attaches debouncing click
 * listeners, keeping the two clickable views in private fields. unbind later clears those same
 * fields, removes the two listeners and drops the target. After construction, unbind works once; a
 * second call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.ui.activity.SetCoverPhoActivity;
import com.mm.michat.personal.ui.widget.NoScrollGridView;

/**
 * The fields written here belong to the activity and are reached from another package, so they
 * must stay public for this class to compile; T lets the binder accept any subclass of the
 * activity.
 */
public class SetCoverPhoActivityBinder<T extends SetCoverPhoActivity> implements Unbinder {
  /**
   * Becomes null only inside unbind, which reads it to refuse a repeat call.
   */
  protected T target;

  /**
   * Kept so unbind can remove the reload button's listener after the target's rbReloading field
   * has already been cleared.
   */
  private View reloadingView;

  private View exampleView;

  public SetCoverPhoActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.llCoverphocontent = finder.findRequiredViewAsType(source, R.id.ll_coverphocontent, "field 'llCoverphocontent'", LinearLayout.class);
    target.viewError = finder.findRequiredViewAsType(source, R.id.errorview, "field 'viewError'", RelativeLayout.class);
    // The view is found once and used for both the typed field and the listener, so both refer to
    // the same instance; a missing id fails here, and every field assigned after this line stays
    // unset.
    View view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    reloadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This listener and the example image's listener call the same handler, so onViewClicked
        // has to tell the two apart from the view it receives, for example by its id.
        target.onViewClicked(v);
      }
    });
    target.tvCovertitle = finder.findRequiredViewAsType(source, R.id.tv_covertitle, "field 'tvCovertitle'", TextView.class);
    target.tvCoverrequire = finder.findRequiredViewAsType(source, R.id.tv_coverrequire, "field 'tvCoverrequire'", AlxUrlTextView.class);
    view = finder.findRequiredView(source, R.id.iv_example, "field 'ivExample' and method 'onViewClicked'");
    target.ivExample = finder.castView(view, R.id.iv_example, "field 'ivExample'", ImageView.class);
    exampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCoverhint = finder.findRequiredViewAsType(source, R.id.tv_coverhint, "field 'tvCoverhint'", TextView.class);
    target.gridview = finder.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCoverphocontent = null;
    target.viewError = null;
    target.rbReloading = null;
    target.tvCovertitle = null;
    target.tvCoverrequire = null;
    target.ivExample = null;
    target.tvCoverhint = null;
    target.gridview = null;

    // The listeners are removed only after the target's fields are cleared; this still works
    // because the views are also held in this binder's own fields.
    reloadingView.setOnClickListener(null);
    reloadingView = null;
    exampleView.setOnClickListener(null);
    exampleView = null;

    // Clearing this last is what makes any later unbind call throw IllegalStateException.
    this.target = null;
  }
}
