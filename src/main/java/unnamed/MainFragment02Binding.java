/*
 * Binds a SwitchMultiButton and an EasyRecyclerView onto a MainFragment02 target, each looked up
 * by id in source. A missing or wrongly typed view throws from the constructor. unbind nulls both
 * fields and then target, so a repeated call throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SwitchMultiButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.MainFragment02;

public class MainFragment02Binding<T extends MainFragment02> implements Unbinder {
  protected T target;

  public MainFragment02Binding(T target, Finder finder, Object source) {
    this.target = target;

    target.switchMultiButton = finder.findRequiredViewAsType(source, R.id.switchMultiButton, "field 'switchMultiButton'", SwitchMultiButton.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.switchMultiButton = null;
    target.recyclerView = null;

    this.target = null;
  }
}
