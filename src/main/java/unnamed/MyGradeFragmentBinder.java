package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.MyGradeFragment;

/**
 * Binds a MyGradeFragment to two recycler lists and a promote text view. The constructor fills the
 * fields in order, and unbind nulls all three and then clears the target. Unbinding a second time
 * raises IllegalStateException.
 */
public class MyGradeFragmentBinder<T extends MyGradeFragment> implements Unbinder {
  protected T target;

  public MyGradeFragmentBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Both lists use the framework EasyRecyclerView type; each id must exist in the inflated
    // layout or construction fails.
    target.recycler_view_privilege = finder.findRequiredViewAsType(source, R.id.recycler_view_privilege, "field 'recycler_view_privilege'", EasyRecyclerView.class);
    target.recycler_view_course = finder.findRequiredViewAsType(source, R.id.recycler_view_course, "field 'recycler_view_course'", EasyRecyclerView.class);
    target.tv_promote = finder.findRequiredViewAsType(source, R.id.tv_promote, "field 'tv_promote'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard is the only check against double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recycler_view_privilege = null;
    target.recycler_view_course = null;
    target.tv_promote = null;

    this.target = null;
  }
}
