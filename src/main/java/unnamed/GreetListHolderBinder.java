/*
 * Binds the single greeting TextView of a GreetListHolder row and nulls it on unbind. A binder can
 * be unbound only once.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.GreetingActivity;

public class GreetListHolderBinder<T extends GreetingActivity.GreetListHolder> implements Unbinder {
  protected T target;

  public GreetListHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.txtGreet = finder.findRequiredViewAsType(source, R.id.txt_greet, "field 'txtGreet'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtGreet = null;

    // Clearing target makes a repeated unbind throw instead of touching a stale holder.
    this.target = null;
  }
}
