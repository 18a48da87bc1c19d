/*
 * Fills the nine view fields of a devote-list row holder from its layout and clears them again in
 * unbind, following the Butter Knife Unbinder contract. The constructor does every lookup at once
 * against the given source. unbind releases those references and marks the binding as spent, so it
 * may run at most once per instance.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.MyOneMedalDevoteListActivity;

public class DevotePersonViewHolderBinding<T extends MyOneMedalDevoteListActivity.DevotePersonViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup goes through findRequiredViewAsType, so a missing id or a view of another class
   * fails here, with the quoted field name in the message, rather than later as a null or cast
   * error.
   */
  public DevotePersonViewHolderBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_percent = finder.findRequiredViewAsType(source, R.id.tv_percent, "field 'tv_percent'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.nickname = null;
    target.tv_value = null;
    target.tv_percent = null;

    this.target = null;
  }
}
