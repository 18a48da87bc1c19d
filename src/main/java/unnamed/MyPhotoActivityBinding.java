/*
 * Wires the photo screen's back button, photo list, edit and hint labels and delete controls into
 * the activity's fields at construction, and nulls them all in unbind. No click listeners are
 * attached here, so unbind has only fields to clear and the target to release.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyPhotoActivity;

public class MyPhotoActivityBinding<T extends MyPhotoActivity> implements Unbinder {
  protected T target;

  public MyPhotoActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Resource ids are snake_case while the fields are camelCase; the quoted string names the
    // field, so a lookup failure points at the right member.
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);
    target.tvEdit = finder.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tvDeletecount = finder.findRequiredViewAsType(source, R.id.tv_deletecount, "field 'tvDeletecount'", TextView.class);
    target.llDelete = finder.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    target.rlDeletephoto = finder.findRequiredViewAsType(source, R.id.rl_deletephoto, "field 'rlDeletephoto'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBack = null;
    target.easyrecyclerview = null;
    target.tvEdit = null;
    target.tvHint = null;
    target.tvDelete = null;
    target.tvDeletecount = null;
    target.llDelete = null;
    target.rlDeletephoto = null;

    // Clearing target last makes any later unbind call hit the already-cleared check above.
    this.target = null;
  }
}
