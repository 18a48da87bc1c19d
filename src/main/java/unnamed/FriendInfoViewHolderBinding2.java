/*
 * Binds the ten view fields of a friend-info holder to views found by resource id in a source
 * object, and clears them again on unbind. The constructor looks up each view through the Finder
 * and casts it to the field's type, so a missing or mistyped view fails construction. unbind nulls
 * the same fields and drops its own reference to the holder, which makes the binding single-use.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.ui.activity.TalkFriendActivity;

public class FriendInfoViewHolderBinding2<T extends TalkFriendActivity.FriendInfoViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets this to null, and that is how a second unbind
   * call is detected.
   */
  protected T target;

  public FriendInfoViewHolderBinding2(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.iv_auth = finder.findRequiredViewAsType(source, R.id.iv_auth, "field 'iv_auth'", ImageView.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.layoutHeadpho = finder.findRequiredViewAsType(source, R.id.layout_headpho, "field 'layoutHeadpho'", RelativeLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
    target.txtIntimacy = finder.findRequiredViewAsType(source, R.id.txt_intimacy, "field 'txtIntimacy'", TextView.class);
    target.txtIntimacyStatus1 = finder.findRequiredViewAsType(source, R.id.txt_intimacy_status1, "field 'txtIntimacyStatus1'", RoundButton.class);
    target.txtIntimacyStatus2 = finder.findRequiredViewAsType(source, R.id.txt_intimacy_status2, "field 'txtIntimacyStatus2'", RoundButton.class);
    target.layoutItme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layoutItme'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_auth = null;
    target.rivHeadpho = null;
    target.layoutHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target.txtIntimacy = null;
    target.txtIntimacyStatus1 = null;
    target.txtIntimacyStatus2 = null;
    target.layoutItme = null;

    this.target = null;
  }
}
