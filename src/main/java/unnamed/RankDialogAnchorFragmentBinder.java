/*
 * Binds the anchor rank dialog's views into the fragment's fields and routes clicks on the
 * rush-rank button to the fragment's onViewClick. The constructor looks up each view from source
 * and fails if a required one is missing or has the wrong type. unbind reverses this by nulling
 * every field and removing the click listener. It may run only once per binder.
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
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.fragment.RankDialogAnchorFragment;

public class RankDialogAnchorFragmentBinder<T extends RankDialogAnchorFragment> implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Kept apart from target.rb_rush_rank so that unbind can still reach the view to clear its
   * listener after that field is nulled.
   */
  private View rushRankView;

  public RankDialogAnchorFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.iv_ranking = finder.findRequiredViewAsType(source, R.id.iv_ranking, "field 'iv_ranking'", ImageView.class);
    target.tv_ranking = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tv_ranking'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_value = finder.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.ll_rush_rank = finder.findRequiredViewAsType(source, R.id.ll_rush_rank, "field 'll_rush_rank'", LinearLayout.class);
    // The untyped view is fetched first so that the same instance both fills the RoundButton field
    // and receives the listener.
    View view = finder.findRequiredView(source, R.id.rb_rush_rank, "field 'rb_rush_rank' and method 'onViewClick'");
    target.rb_rush_rank = finder.castView(view, R.id.rb_rush_rank, "field 'rb_rush_rank'", RoundButton.class);
    rushRankView = view;
    // Clicks pass through ButterKnife's debouncing listener, which filters rapid repeats, and then
    // reach target.onViewClick with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_anchor_disparity_value = finder.findRequiredViewAsType(source, R.id.tv_anchor_disparity_value, "field 'tv_anchor_disparity_value'", TextView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.txt_devote = finder.findRequiredViewAsType(source, R.id.txt_devote, "field 'txt_devote'", TextView.class);
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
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
    target.rb_rush_rank = null;
    target.tv_anchor_disparity_value = null;
    target.tv_title = null;
    target.txt_devote = null;
    target.recycler_view = null;

    // Removing the listener drops the anonymous class's hold on target, so the button no longer
    // keeps the fragment reachable.
    rushRankView.setOnClickListener(null);
    rushRankView = null;

    this.target = null;
  }
}
