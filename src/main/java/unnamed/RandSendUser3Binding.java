/*
 * Looks up the activity's views in `source` when constructed, stores them in its fields, and sends
 * taps on the skip text to the activity's `onViewClicked`. `unbind` undoes all of this. Every
 * lookup is required, so a missing or wrongly typed id throws during construction. After `unbind`
 * the binding cannot be used again.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivity3;

public class RandSendUser3Binding<T extends RandSendUserActivity3> implements Unbinder {
  protected T target;

  /**
   * Holds the raw skip view only so `unbind` can detach its listener. The target's typed field is
   * cleared separately.
   */
  private View txtSkipView;

  public RandSendUser3Binding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.layout_grid_small = finder.findRequiredViewAsType(source, R.id.layout_grid_small, "field 'layout_grid_small'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.txt_skip, "field 'txt_skip' and method 'onViewClicked'");
    target.txt_skip = finder.castView(view, R.id.txt_skip, "field 'txt_skip'", TextView.class);
    txtSkipView = view;
    // The debouncing listener ignores a repeat click that comes before the first has been
    // dispatched, so a double tap gives one `onViewClicked` call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager_small = finder.findRequiredViewAsType(source, R.id.viewPager_small, "field 'viewPager_small'", RecyclerView.class);
    target.viewPager_big = finder.findRequiredViewAsType(source, R.id.viewPager_big, "field 'viewPager_big'", ViewPager.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call ends up here because the first call sets `this.target` to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.layout_grid_small = null;
    target.txt_skip = null;
    target.viewPager_small = null;
    target.viewPager_big = null;
    target.txtTitle = null;

    // Detaching the listener removes the anonymous class's captured reference to the target, so
    // the view no longer reaches the activity through it.
    txtSkipView.setOnClickListener(null);
    txtSkipView = null;

    this.target = null;
  }
}
