/*
 * Binds the greeting text and the checkbox of a GreetManagerHolder row into its fields and nulls
 * both on unbind.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.GreetingManagerActivity;

public class GreetManagerHolderBinder<T extends GreetingManagerActivity.GreetManagerHolder> implements Unbinder {
  protected T target;

  public GreetManagerHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.txtGreet = finder.findRequiredViewAsType(source, R.id.txt_greet, "field 'txtGreet'", TextView.class);
    // This uses the same txt_greet id as the list row binder, and cb_hint is the one view this
    // holder adds.
    target.cbHint = finder.findRequiredViewAsType(source, R.id.cb_hint, "field 'cbHint'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard makes unbind valid only once per construction.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtGreet = null;
    target.cbHint = null;

    this.target = null;
  }
}
