/*
 * Binds MyAccessActivity's EasyRecyclerView, count label, hint layout and the openvip views to its
 * fields, and nulls them on unbind. No listeners are set. The activity's AccessViewHolder is bound
 * separately by AccessViewHolderBinding in the same way.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyAccessActivity;

public class MyAccessActivityBinding<T extends MyAccessActivity> implements Unbinder {
  protected T target;

  public MyAccessActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required, so source must contain all six ids with matching view types or
    // construction throws.
    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.layoutHint = finder.findRequiredViewAsType(source, R.id.layout_hint, "field 'layoutHint'", RelativeLayout.class);
    target.layoutOpenvip = finder.findRequiredViewAsType(source, R.id.layout_openvip, "field 'layoutOpenvip'", RelativeLayout.class);
    target.tvOpenvip = finder.findRequiredViewAsType(source, R.id.tv_openvip, "field 'tvOpenvip'", TextView.class);
    target.tvNoVipHint = finder.findRequiredViewAsType(source, R.id.tv_noVipHint, "field 'tvNoVipHint'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on the activity's view fields are null, so any code that runs later must not
    // assume they are still set.
    target.easyrecyclerview = null;
    target.tvCount = null;
    target.layoutHint = null;
    target.layoutOpenvip = null;
    target.tvOpenvip = null;
    target.tvNoVipHint = null;

    this.target = null;
  }
}
