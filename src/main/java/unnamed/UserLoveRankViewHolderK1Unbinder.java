/*
 * Binds nine views of a UserLoveRankViewHolderK1 from source and releases them again. The
 * constructor looks up each view by resource id through the ButterKnife Finder and stores it on
 * the target. unbind sets the same fields back to null and then drops its own target reference.
 * Construction has to come first, and unbind may run only once per instance.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserLoveRankViewHolderK1;

public class UserLoveRankViewHolderK1Unbinder<T extends UserLoveRankViewHolderK1> implements Unbinder {
  /**
   * Holder whose fields are filled. It becomes null at the end of unbind, and that is how a
   * repeated unbind is detected.
   */
  protected T target;

  public UserLoveRankViewHolderK1Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // CircleImageView. The quoted string names the field in that error message, so it should
    // follow the field name.
    target.cirladyheadpho = finder.findRequiredViewAsType(source, R.id.cirladyheadpho, "field 'cirladyheadpho'", CircleImageView.class);
    target.cirmanheadpho = finder.findRequiredViewAsType(source, R.id.cirmanheadpho, "field 'cirmanheadpho'", CircleImageView.class);
    target.tvMannickname = finder.findRequiredViewAsType(source, R.id.tv_mannickname, "field 'tvMannickname'", TextView.class);
    target.tvLadynickname = finder.findRequiredViewAsType(source, R.id.tv_ladynickname, "field 'tvLadynickname'", TextView.class);
    target.rlLadypho = finder.findRequiredViewAsType(source, R.id.rl_ladypho, "field 'rlLadypho'", RelativeLayout.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.tv_fristrankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_fristrankcharmvalue, "field 'tv_fristrankcharmvalue'", TextView.class);
    target.tv_relationship = finder.findRequiredViewAsType(source, R.id.tv_relationship, "field 'tv_relationship'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of silently doing nothing, because the first call nulled
    // the target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirladyheadpho = null;
    target.cirmanheadpho = null;
    target.tvMannickname = null;
    target.tvLadynickname = null;
    target.rlLadypho = null;
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.tv_fristrankcharmvalue = null;
    target.tv_relationship = null;

    this.target = null;
  }
}
