/*
 * Binds the greeting total text and the EasyRecyclerView of a GreetingManagerActivity, with no
 * click handling, and nulls both on unbind.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.GreetingManagerActivity;

public class GreetingManagerActivityBinder<T extends GreetingManagerActivity> implements Unbinder {
  protected T target;

  public GreetingManagerActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.txtGreetTotal = finder.findRequiredViewAsType(source, R.id.txt_greet_total, "field 'txtGreetTotal'", TextView.class);
    // If this lookup throws, txtGreetTotal has already been assigned on the target.
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtGreetTotal = null;
    target.recyclerView = null;

    this.target = null;
  }
}
