/*
 * Binds the row views of a FollowFragment.FriendInfoViewHolder: avatar, nickname, three
 * RoundButton badges, signature, item layout and follow controls. The constructor looks up each of
 * the eleven views by id in source and throws if any is missing or has the wrong type. No click
 * listeners are installed here, so the binder holds only the target. unbind nulls all eleven
 * fields and then the target, and a second call throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.ui.fragment.FollowFragment;

public class FollowHolderBinder<T extends FollowFragment.FriendInfoViewHolder> implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated call is detected.
   */
  protected T target;

  public FollowHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // This CircleImageView is the chat widget class, not the framework one used by FollowDialog,
    // so the layout must declare the matching type or castView fails.
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.layoutHeadpho = finder.findRequiredViewAsType(source, R.id.layout_headpho, "field 'layoutHeadpho'", RelativeLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
    target.tvFaceAuth = finder.findRequiredViewAsType(source, R.id.tv_face_auth, "field 'tvFaceAuth'", RoundButton.class);
    target.txtSignature = finder.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
    target.layoutItme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layoutItme'", RelativeLayout.class);
    target.ivIconFollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconFollow'", ImageView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.llFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rivHeadpho = null;
    target.layoutHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target.tvFaceAuth = null;
    target.txtSignature = null;
    target.layoutItme = null;
    target.ivIconFollow = null;
    target.tvFollow = null;
    target.llFollow = null;

    // Clearing the target last arms the guard above for a repeated call.
    this.target = null;
  }
}
