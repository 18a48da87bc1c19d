/*
 * Binds the row views of an AnchorListDialog.LiveDevpteInfoViewHolder to its fields: the rank icon
 * and number, the avatar, the nickname, the two RoundButton labels, the PK button and its status
 * text. unbind sets each of those fields back to null. The constructor looks up every view in
 * source by id and fails when any one is missing, so the row layout must contain all nine ids.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.zego.dialog.AnchorListDialog;

public class AnchorListHolderBinding<T extends AnchorListDialog.LiveDevpteInfoViewHolder> implements Unbinder {
  protected T target;

  public AnchorListHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.imgTopIcon = finder.findRequiredViewAsType(source, R.id.img_top_icon, "field 'imgTopIcon'", ImageView.class);
    target.txtTopNumber = finder.findRequiredViewAsType(source, R.id.txt_top_number, "field 'txtTopNumber'", TextView.class);
    target.layoutTopIcon = finder.findRequiredViewAsType(source, R.id.layout_top_icon, "field 'layoutTopIcon'", FrameLayout.class);
    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvLady = finder.findRequiredViewAsType(source, R.id.tv_lady, "field 'tvLady'", RoundButton.class);
    target.tvMan = finder.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", RoundButton.class);
    target.btnPk = finder.findRequiredViewAsType(source, R.id.btn_pk, "field 'btnPk'", RelativeLayout.class);
    target.pkStatus = finder.findRequiredViewAsType(source, R.id.pk_status, "field 'pkStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTopIcon = null;
    target.txtTopNumber = null;
    target.layoutTopIcon = null;
    target.rivHeadpho = null;
    target.nickname = null;
    target.tvLady = null;
    target.tvMan = null;
    target.btnPk = null;
    target.pkStatus = null;

    // target is cleared last so that the binder no longer refers to the holder, even while the
    // binder itself is still referenced.
    this.target = null;
  }
}
