/*
 * Butter Knife binding that gives the star-rank description dialog its back image and its
 * description text view, and clears both on unbind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.StarRankDescDialog;

public class StarRankDescDialogBinding<T extends StarRankDescDialog> implements Unbinder {
  protected T target;

  public StarRankDescDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Only the view reference is bound here. This class attaches no click listener to iv_back.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_desc = null;

    this.target = null;
  }
}
