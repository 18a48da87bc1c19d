/*
 * Puts the like-label screen's views into a SetUserLikeLabelActivity2 and sends clicks on its back
 * icon and right-hand title text to the activity's onViewClicked. The constructor looks views up
 * by id in source, keeps the two clickable views in private fields and attaches debouncing
 * listeners to them. unbind clears the target's fields first, then removes the two listeners
 * through the kept views, and finally drops the target so a repeat call throws.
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
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity2;

public class SetUserLikeLabelActivity2Binder<T extends SetUserLikeLabelActivity2> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still reach the back view after the target's ivTopback field has been
   * cleared.
   */
  private View topBackView;

  private View rightView;

  public SetUserLikeLabelActivity2Binder(final T target, Finder finder, Object source) {
    this.target = target;

    target.tcLabelcount = finder.findRequiredViewAsType(source, R.id.tc_labelcount, "field 'tcLabelcount'", TextView.class);
    target.labelflowlayout = finder.findRequiredViewAsType(source, R.id.labelflowlayout, "field 'labelflowlayout'", FlowLayout.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    // The same view object becomes both the typed field and the listener's owner, so a click
    // always arrives from the instance stored in ivTopback.
    View view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both listeners share this handler, so onViewClicked has to work out from the passed view
        // whether back or the right-hand text was tapped.
        target.onViewClicked(v);
      }
    });
    // The local variable is reused for the second clickable view; the first view is still
    // reachable through topBackView.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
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

    // Listeners are removed after the field clearing above, which works only because the binder
    // keeps its own references to the views.
    topBackView.setOnClickListener(null);
    topBackView = null;
    rightView.setOnClickListener(null);
    rightView = null;

    // Once this is null, any further unbind call throws IllegalStateException.
    this.target = null;
  }
}
