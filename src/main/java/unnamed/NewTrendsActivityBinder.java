/*
 * Binds the title bar, back button, add-trends button and EasyRecyclerView of a NewTrendsActivity.
 * Clicks on the back button and the add button go to the activity's onViewClicked(View). Both
 * clickable views are stored in the activity and also in private binder fields, so unbind can null
 * the activity's fields and then detach each listener. A missing or wrongly typed view throws
 * during construction.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.personal.ui.activity.NewTrendsActivity;

public class NewTrendsActivityBinder<T extends NewTrendsActivity> implements Unbinder {
  protected T target;

  /**
   * Saved only so unbind can remove this view's listener; it is non-null until then.
   */
  private View viewIvTopback;

  private View viewArbAddtrends;

  public NewTrendsActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    viewIvTopback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    // Here tvCentertitle is typed as AppCompatTextView, while the forgot-password binders use
    // TextView for the same id.
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.arb_addtrends, "field 'arbAddtrends' and method 'onViewClicked'");
    target.arbAddtrends = finder.castView(view, R.id.arb_addtrends, "field 'arbAddtrends'", AlxUrlRoundButton.class);
    viewArbAddtrends = view;
    // This uses the same handler as the back button, and onViewClicked receives v so it can tell
    // the two apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopback = null;
    target.tvCentertitle = null;
    target.arbAddtrends = null;
    target.rlTitlebar = null;
    target.easyrecyclerview = null;

    // The listeners capture target, so they are removed to stop the views from keeping the
    // activity reachable.
    viewIvTopback.setOnClickListener(null);
    viewIvTopback = null;
    viewArbAddtrends.setOnClickListener(null);
    viewArbAddtrends = null;

    // A null target marks the binder as unbound, and another unbind call then throws.
    this.target = null;
  }
}
