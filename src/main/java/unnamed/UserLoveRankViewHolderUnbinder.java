/*
 * Fills eleven view fields of a UserLoveRankViewHolder from source and clears them on unbind. Each
 * lookup goes through the ButterKnife Finder by resource id with a required class, so the layout
 * behind source must contain every listed id. unbind nulls the fields in the same order they were
 * set, then drops its own target reference so the holder is no longer reachable from here.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.shinebutton.PorterShapeImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserLoveRankViewHolder;

public class UserLoveRankViewHolderUnbinder<T extends UserLoveRankViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes, and the guard in unbind depends on this.
   */
  protected T target;

  public UserLoveRankViewHolderUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Both head photos are required to be PorterShapeImageView here, not CircleImageView as in the
    // K1 variant. A layout view of any other class makes this lookup throw.
    target.cirladyheadpho = finder.findRequiredViewAsType(source, R.id.cirladyheadpho, "field 'cirladyheadpho'", PorterShapeImageView.class);
    target.cirmanheadpho = finder.findRequiredViewAsType(source, R.id.cirmanheadpho, "field 'cirmanheadpho'", PorterShapeImageView.class);
    target.tvMannickname = finder.findRequiredViewAsType(source, R.id.tv_mannickname, "field 'tvMannickname'", TextView.class);
    target.tvLadynickname = finder.findRequiredViewAsType(source, R.id.tv_ladynickname, "field 'tvLadynickname'", TextView.class);
    target.rlManpho = finder.findRequiredViewAsType(source, R.id.rl_manpho, "field 'rlManpho'", RelativeLayout.class);
    target.rlLadypho = finder.findRequiredViewAsType(source, R.id.rl_ladypho, "field 'rlLadypho'", RelativeLayout.class);
    target.ivPaiming = finder.findRequiredViewAsType(source, R.id.iv_paiming, "field 'ivPaiming'", ImageView.class);
    // The field atvPaimingno is read from R.id.atv_paiming. Field and id spellings differ, so
    // renaming one does not rename the other.
    target.atvPaimingno = finder.findRequiredViewAsType(source, R.id.atv_paiming, "field 'atvPaimingno'", TextView.class);
    target.rlPaiming = finder.findRequiredViewAsType(source, R.id.rl_paiming, "field 'rlPaiming'", RelativeLayout.class);
    target.tvFristrankcharmtitle = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmtitle, "field 'tvFristrankcharmtitle'", TextView.class);
    target.tvFristrankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmvalue, "field 'tvFristrankcharmvalue'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, because the target is null only after a previous call
    // completed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirladyheadpho = null;
    target.cirmanheadpho = null;
    target.tvMannickname = null;
    target.tvLadynickname = null;
    target.rlManpho = null;
    target.rlLadypho = null;
    target.ivPaiming = null;
    target.atvPaimingno = null;
    target.rlPaiming = null;
    target.tvFristrankcharmtitle = null;
    target.tvFristrankcharmvalue = null;

    this.target = null;
  }
}
