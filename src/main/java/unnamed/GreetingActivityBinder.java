/*
 * Binds the add-greeting layout, the greeting list and the total counter of a GreetingActivity,
 * and wires the add layout's click to the activity's no-argument onViewClicked. The clicked view
 * is also kept in a private field so unbind can remove its listener. That listener reaches the
 * activity through the captured target.
 */
package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.GreetingActivity;

public class GreetingActivityBinder<T extends GreetingActivity> implements Unbinder {
  protected T target;

  private View viewLayoutAddGreet;

  /**
   * target is final because the anonymous listener captures it.
   */
  public GreetingActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The view is first fetched untyped, so one object serves the typed field, the saved reference
    // and the listener.
    view = finder.findRequiredView(source, R.id.layout_add_greet, "field 'layoutAddGreet' and method 'onViewClicked'");
    target.layoutAddGreet = finder.castView(view, R.id.layout_add_greet, "field 'layoutAddGreet'", RelativeLayout.class);
    viewLayoutAddGreet = view;
    // The debouncing base class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onViewClicked();
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.txtGreetTotal = finder.findRequiredViewAsType(source, R.id.txt_greet_total, "field 'txtGreetTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutAddGreet = null;
    target.recyclerView = null;
    target.txtGreetTotal = null;

    // Removing the listener breaks the reference that the closure holds from the view back to the
    // activity.
    viewLayoutAddGreet.setOnClickListener(null);
    viewLayoutAddGreet = null;

    this.target = null;
  }
}
