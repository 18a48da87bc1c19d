/*
 * Looks up the three views of one friend row (avatar image, row container and nickname text) and
 * stores them on the FriendInfoViewHolder target. unbind clears all three fields and the target,
 * so any further unbind throws.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.ui.fragment.LastTalkFriendFragment;

public class LastTalkFriendViewHolderBinding<T extends LastTalkFriendFragment.FriendInfoViewHolder> implements Unbinder {
  protected T target;

  public LastTalkFriendViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class;
    // the quoted text names the field in that error.
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.layout_itme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layout_itme'", RelativeLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivHeadpho = null;
    target.layout_itme = null;
    target.nickname = null;

    this.target = null;
  }
}
