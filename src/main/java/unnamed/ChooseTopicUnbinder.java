/*
 * Binds the topic screen's back button, title, list and empty-state text to the activity's fields,
 * and sends back-button clicks to onViewClicked. The constructor fills the fields; unbind nulls
 * them, detaches the click listener and may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.ChooseTopicActivity;

/**
 * Butter Knife binding of ChooseTopicActivity: looks up its views (all required) and wires its click handlers;
 * unbind releases them.
 */
public class ChooseTopicUnbinder<T extends ChooseTopicActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still remove the listener after the activity's public field has been
   * cleared.
   */
  private View viewiv_topback;

  public ChooseTopicUnbinder(final T target, Finder finder, Object source) {
    View view;
    this.target = target;

    // Butter Knife's required lookup throws if the view is absent, so a layout without these ids
    // fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    viewiv_topback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopback = null;
    target.tvCentertitle = null;
    target.listview = null;
    target.tvEmpty = null;

    viewiv_topback.setOnClickListener(null);
    viewiv_topback = null;

    this.target = null;
  }
}
