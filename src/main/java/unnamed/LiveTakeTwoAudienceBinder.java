/*
 * Finds the fragment's required tag flow layout in source by id and assigns it to flow_layout.
 * unbind clears that field and the binder's target, so calling unbind a second time throws
 * IllegalStateException.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveTakeTwoAudiceFragmentK1;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LiveTakeTwoAudienceBinder<T extends LiveTakeTwoAudiceFragmentK1> implements Unbinder {
  protected T target;

  public LiveTakeTwoAudienceBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.flow_layout = finder.findRequiredViewAsType(source, R.id.flow_layout, "field 'flow_layout'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.flow_layout = null;

    this.target = null;
  }
}
