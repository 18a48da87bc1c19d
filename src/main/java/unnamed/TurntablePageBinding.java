/*
 * Binds FragmentforTurntablePage's single wheel view through Butter Knife, storing it on the
 * fragment and clearing it in unbind, which throws if called again.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.luckwheel.WheelSurfView;
import com.mm.michat.liveroom.turntable.FragmentforTurntablePage;

public class TurntablePageBinding<T extends FragmentforTurntablePage> implements Unbinder {
  protected T target;

  public TurntablePageBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.wheelSurfView = finder.findRequiredViewAsType(source, R.id.wheelSurfView, "field 'wheelSurfView'", WheelSurfView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Null target means bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.wheelSurfView = null;

    this.target = null;
  }
}
