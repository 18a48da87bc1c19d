/*
 * Keeps a reference to the target screen and clears it on unbind; finder and source are ignored.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.call.ui.activity.LadyMatchCallVideoConfigActivity;

/**
 * Binding of the anchor's speed-match setting screen. The screen's views are lost with its layout,
 * so it binds none; it only holds the target until unbind.
 */
public class LadyMatchCallVideoConfigActivity_Binding<T extends LadyMatchCallVideoConfigActivity> implements Unbinder {
  protected T target;

  public LadyMatchCallVideoConfigActivity_Binding(T target, Finder finder, Object source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException, so each binding can be unbound only once.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
