/*
 * Fills the fields of a FollowerActivity.FriendInfoViewHolder with the views of one list item,
 * found by id in source, and clears them on unbind. source is typically the item's root view, so
 * each holder gets its own binding and each binding covers only its own item. The target fields
 * must be reachable from this package, and each must have the exact type requested.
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
import com.mm.michat.home.ui.activity.FollowerActivity;

public class FriendInfoViewHolderBinding4<T extends FollowerActivity.FriendInfoViewHolder> implements Unbinder {
  protected T target;

  /**
   * All eleven lookups happen here; a missing or mistyped view makes the Finder throw, leaving the
   * earlier fields set on the holder.
   */
  public FriendInfoViewHolderBinding4(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted names show up only in error messages, so iv_auth and layoutItme must match the
    // holder's field names, not the ids.
    target.iv_auth = finder.findRequiredViewAsType(source, R.id.iv_auth, "field 'iv_auth'", ImageView.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.layoutHeadpho = finder.findRequiredViewAsType(source, R.id.layout_headpho, "field 'layoutHeadpho'", RelativeLayout.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    // tvLady and tvMan are bound as RoundButton, so the item layout must use that widget for both
    // ids.
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
    target.txtSignature = finder.findRequiredViewAsType(source, R.id.txt_signature, "field 'txtSignature'", TextView.class);
    target.layoutItme = finder.findRequiredViewAsType(source, R.id.layout_itme, "field 'layoutItme'", RelativeLayout.class);
    target.ivIconFollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconFollow'", ImageView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.llFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if this binding was already unbound, instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_auth = null;
    target.rivHeadpho = null;
    target.layoutHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target.txtSignature = null;
    target.layoutItme = null;
    target.ivIconFollow = null;
    target.tvFollow = null;
    target.llFollow = null;

    // Dropping the holder reference lets a recycled or discarded item be collected.
    this.target = null;
  }
}
