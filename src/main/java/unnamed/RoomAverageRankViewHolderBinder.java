/*
 * Connects the nine view fields of a RoomAverageRankViewHolder to views found by id in source:
 * avatar, age and sex group, rank icon and text, nickname, value and an up/down icon. Finder fails
 * at once on a missing or mistyped view. unbind nulls each field and the target, and it can run
 * only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.RoomAverageRankViewHolder;

public class RoomAverageRankViewHolderBinder<T extends RoomAverageRankViewHolder> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. While it is null, a further unbind throws.
   */
  protected T target;

  public RoomAverageRankViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted field names appear only in Finder's error text.
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    // Here the field name differs from its id: ivRankupdown is bound to R.id.iv_rankupdown.
    target.ivRankupdown = finder.findRequiredViewAsType(source, R.id.iv_rankupdown, "field 'ivRankupdown'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Detects a second unbind on the same binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.nickname = null;
    target.tv_value = null;
    target.ivRankupdown = null;

    // Releases the holder so its views can be collected.
    this.target = null;
  }
}
