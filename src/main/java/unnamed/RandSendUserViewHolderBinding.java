/*
 * Binds the four views of one RandSendUserActivity list row into its view holder by id through the
 * Finder, with no click handling. unbind nulls them and then the target, so a second unbind
 * throws.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivity;
import com.mm.michat.home.ui.widget.RoundImageView;

public class RandSendUserViewHolderBinding<T extends RandSendUserActivity.RandSendUserViewHolder> implements Unbinder {
  protected T target;

  public RandSendUserViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws with the quoted description if the row layout lacks the id or holds a
    // view of another type.
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", RoundImageView.class);
    target.cbIsselected = finder.findRequiredViewAsType(source, R.id.cb_isselected, "field 'cbIsselected'", CheckBox.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rlItem = finder.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivHeadpho = null;
    target.cbIsselected = null;
    target.tvNickname = null;
    target.rlItem = null;

    this.target = null;
  }
}
