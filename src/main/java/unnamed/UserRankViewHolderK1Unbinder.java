/*
 * Binds ten views of a UserRankViewHolderK1 by resource id from source and releases them on
 * unbind. The constructor is the only place the fields are set. unbind nulls each field and then
 * its own target, after which the instance cannot be unbound again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.UserRankViewHolderK1;

public class UserRankViewHolderK1Unbinder<T extends UserRankViewHolderK1> implements Unbinder {
  /**
   * Kept so that unbind reaches the same holder the constructor filled. It is cleared at the end
   * of unbind.
   */
  protected T target;

  public UserRankViewHolderK1Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Throws if cirheadpho is absent under source or is not a CircleImageView. A layout change
    // that drops or retypes this view therefore fails at bind time rather than later.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tvRankcharmtitle = finder.findRequiredViewAsType(source, R.id.tv_rankcharmtitle, "field 'tvRankcharmtitle'", TextView.class);
    target.tvRankcharmvalue = finder.findRequiredViewAsType(source, R.id.tv_rankcharmvalue, "field 'tvRankcharmvalue'", TextView.class);
    target.ivRankupdown = finder.findRequiredViewAsType(source, R.id.iv_rankupdown, "field 'ivRankupdown'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reads the field once into a local, so the check and the nulling below act on the same
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.nickname = null;
    target.tvRankcharmtitle = null;
    target.tvRankcharmvalue = null;
    target.ivRankupdown = null;

    // Clearing this last makes any further unbind hit the exception above.
    this.target = null;
  }
}
