/*
 * Binds a RankAverageFragment to the current user's ranking summary and the ranking list. The
 * summary holds the position image and text, avatar, nickname, age row with a sex icon, score, and
 * a rush-rank row with a gap label and value; below it are a title, a devote label and the list.
 * One button, rb_user_rush_rank, has no field and only forwards clicks to the fragment's
 * onViewClick. The binder keeps that button so unbind can detach its listener after nulling all
 * fourteen fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.RankAverageFragment;

public class RankAverageFragmentBinder<T extends RankAverageFragment> implements Unbinder {
  protected T target;

  /**
   * Stored only for unbind; the fragment itself has no reference to this button.
   */
  private View rbUserRushRankView;

  /**
   * target is final because the anonymous click listener below captures it.
   */
  public RankAverageFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    // The avatar uses the framework CircleImageView, unlike OnlineUserHolderBinder, which uses the
    // chat module's class of the same simple name.
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.ll_rush_rank = finder.findRequiredViewAsType(source, R.id.ll_rush_rank, "field 'll_rush_rank'", LinearLayout.class);
    target.tv_user_disparity_text = finder.findRequiredViewAsType(source, R.id.tv_user_disparity_text, "field 'tv_user_disparity_text'", TextView.class);
    target.tv_user_disparity_value = finder.findRequiredViewAsType(source, R.id.tv_user_disparity_value, "field 'tv_user_disparity_value'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.txt_devote = finder.findRequiredViewAsType(source, R.id.txt_devote, "field 'txt_devote'", TextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
    // Since the button is only a click source, it is found without a type check; any view with
    // this id is accepted.
    View view = finder.findRequiredView(source, R.id.rb_user_rush_rank, "method 'onViewClick'");
    rbUserRushRankView = view;
    // Repeat clicks that arrive before the first one is handled are dropped, so onViewClick runs
    // once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Nulling the fields does not stop clicks; the listener is removed separately below, before
    // the target is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.iv_ranking = null;
    target.tv_ranking = null;
    target.cir_head = null;
    target.nickname = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.tv_value = null;
    target.ll_rush_rank = null;
    target.tv_user_disparity_text = null;
    target.tv_user_disparity_value = null;
    target.tv_title = null;
    target.txt_devote = null;
    target.recycler_view = null;

    // Without this, the captured listener would keep the fragment alive through the button after
    // unbind.
    rbUserRushRankView.setOnClickListener(null);
    rbUserRushRankView = null;

    this.target = null;
  }
}
