/*
 * Attaches the thirteen views of one friend list row to the fields of a FriendInfoViewHolder and
 * later detaches them. The constructor looks each view up by resource id inside source through the
 * Finder and stores it, typed, on the holder. unbind() then clears the same fields and drops its
 * own reference to the holder. Construction must come after the row's layout is inflated. unbind()
 * may run only once, since a second call finds target null and throws.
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
import com.mm.michat.home.ui.fragment.TalkFriendFragment;

public class FriendInfoViewHolderBinding<T extends TalkFriendFragment.FriendInfoViewHolder> implements Unbinder {
  /**
   * Holder being filled; it is non-null from construction until unbind() sets it to null, and that
   * null is what the repeat-unbind check reads.
   */
  protected T target;

  public FriendInfoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent from source or the view
    // is not of the given class; the quoted field name goes into that error message.
    target.imgTopIcon = finder.findRequiredViewAsType(source, R.id.img_top_icon, "field 'imgTopIcon'", ImageView.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.layoutHeadpho = finder.findRequiredViewAsType(source, R.id.layout_headpho, "field 'layoutHeadpho'", RelativeLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
    target.tvFaceAuth = finder.findRequiredViewAsType(source, R.id.tv_face_auth, "field 'tvFaceAuth'", RoundButton.class);
    target.txtIntimacy = finder.findRequiredViewAsType(source, R.id.txt_intimacy, "field 'txtIntimacy'", TextView.class);
    target.txtIntimacyStatus1 = finder.findRequiredViewAsType(source, R.id.txt_intimacy_status1, "field 'txtIntimacyStatus1'", RoundButton.class);
    target.txtIntimacyStatus2 = finder.findRequiredViewAsType(source, R.id.txt_intimacy_status2, "field 'txtIntimacyStatus2'", RoundButton.class);
    target.btnFollow = finder.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", RoundButton.class);
    target.layoutItme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layoutItme'", RelativeLayout.class);
    target.txtTopNumber = finder.findRequiredViewAsType(source, R.id.txt_top_number, "field 'txtTopNumber'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTopIcon = null;
    target.rivHeadpho = null;
    target.layoutHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target.tvFaceAuth = null;
    target.txtIntimacy = null;
    target.txtIntimacyStatus1 = null;
    target.txtIntimacyStatus2 = null;
    target.btnFollow = null;
    target.layoutItme = null;
    target.txtTopNumber = null;

    this.target = null;
  }
}
