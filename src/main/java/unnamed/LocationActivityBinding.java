/*
 * Looks up five views by id in source, stores them on a GetLocationDescActivity, and routes clicks
 * on the back image to the activity's onViewClicked. unbind reverses this by nulling each field
 * and detaching the listener. It may run only once per binding.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.ui.activity.GetLocationDescActivity;
import com.mm.michat.widget.ClearEditText;

public class LocationActivityBinding<T extends GetLocationDescActivity> implements Unbinder {
  protected T target;

  private View ivTopbackView;

  /**
   * Each findRequired call throws when the id is absent from source or the view has the wrong
   * type, so a layout missing any of these five views cannot be bound.
   */
  public LocationActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.pbLading = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLading'", ProgressBar.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    // The raw view is kept apart from target.ivTopback so unbind can still reach it to detach the
    // listener after the field is nulled.
    ivTopbackView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.cetLocation = finder.findRequiredViewAsType(source, R.id.cet_location, "field 'cetLocation'", ClearEditText.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", AppCompatTextView.class);
    target.rvLocationresult = finder.findRequiredViewAsType(source, R.id.rv_locationresult, "field 'rvLocationresult'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; a second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pbLading = null;
    target.ivTopback = null;
    target.cetLocation = null;
    target.tvHint = null;
    target.rvLocationresult = null;

    // Removing the listener drops the anonymous class's reference to target, so the view no longer
    // holds the activity.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;

    this.target = null;
  }
}
