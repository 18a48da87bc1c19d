/*
 * Fills the five view fields of one account row holder from the given source and clears them again
 * on unbind. Each lookup fails with an error naming the field if the view is missing or has
 * another type. No click listeners are set here, so unbind only has to null the fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.personal.ui.activity.AccountListActivity;

public class AccountListViewHolderBinding<T extends AccountListActivity.AccountListViewHolder> implements Unbinder {
  protected T target;

  public AccountListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgHeadpho = finder.findRequiredViewAsType(source, R.id.img_headpho, "field 'imgHeadpho'", CircleImageView.class);
    target.imgSelect = finder.findRequiredViewAsType(source, R.id.img_select, "field 'imgSelect'", ImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    target.txtUserId = finder.findRequiredViewAsType(source, R.id.txt_userId, "field 'txtUserId'", TextView.class);
    target.tvDeleteaccount = finder.findRequiredViewAsType(source, R.id.tv_deleteaccount, "field 'tvDeleteaccount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind, because target is nulled at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgHeadpho = null;
    target.imgSelect = null;
    target.txtNickname = null;
    target.txtUserId = null;
    target.tvDeleteaccount = null;

    // Drops the holder reference so this binding no longer keeps the row's views reachable.
    this.target = null;
  }
}
