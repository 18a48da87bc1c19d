/*
 * Butter Knife binder for a GiftWallRankListAdapter. The constructor looks up eight views by id in
 * source and stores them in the target's fields, and unbind sets those fields back to null. The
 * target reference itself records whether binding is active, so unbind must follow construction
 * and can run only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.GiftWallRankListAdapter;

public class GiftWallRankListBinder<T extends GiftWallRankListAdapter> implements Unbinder {
  protected T target;

  public GiftWallRankListBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the given class, and the quoted
    // text names the field in that error.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.nickname = null;
    target.tv_value = null;

    // Clearing target makes a second unbind call reach the exception above.
    this.target = null;
  }
}
