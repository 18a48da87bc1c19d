/*
 * Binds the SetUserLabelActivity views by id and routes taps on iv_topback and tv_right to the
 * activity's single onViewClicked handler. The two clickable views are also kept in private
 * fields, so unbind can detach their listeners after clearing the activity's fields; unbind may
 * run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.activity.SetUserLabelActivity;

public class SetUserLabelBinding<T extends SetUserLabelActivity> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.ivTopback so that the listener can still be removed after that field is
   * nulled.
   */
  private View ivTopbackView;

  private View tvRightView;

  public SetUserLabelBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tcLabelcount = finder.findRequiredViewAsType(source, R.id.tc_labelcount, "field 'tcLabelcount'", TextView.class);
    target.labelflowlayout = finder.findRequiredViewAsType(source, R.id.labelflowlayout, "field 'labelflowlayout'", FlowLayout.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    // findRequiredView followed by castView keeps the raw View for listener handling; the
    // description names the method too, so an error for a missing id mentions both.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    // The ButterKnife debouncer drops a click that arrives before its deferred re-enable has run,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners call the same method, so onViewClicked has to tell the views apart, for
        // example by v.getId().
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tcLabelcount = null;
    target.labelflowlayout = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvRight = null;
    target.rlTitlebar = null;

    // Removing the listeners drops the anonymous classes, which capture target and would otherwise
    // keep the activity reachable from these views.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
