/*
 * ButterKnife binding for the follow-list view holder of the follow-list fragment. The constructor
 * looks up eleven required views in the source and writes them into the target's fields, failing
 * at once if any id is missing or of another type. unbind nulls those same fields and then its own
 * target, so it may run only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;

public class LiveFollowListViewHolderBinding<T extends LiveFollowListFragment.LiveFollowListViewHolder> implements Unbinder {
  /**
   * Set by the constructor; unbind sets it to null, which is how repeat calls are detected.
   */
  protected T target;

  public LiveFollowListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
    // This holder binds a text view for the pk badge, where the info holder binding uses an image
    // view.
    target.tv_pk = finder.findRequiredViewAsType(source, R.id.tv_pk, "field 'tv_pk'", TextView.class);
    target.img_head = finder.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", CircleImageView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.img_cover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_status = finder.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
    target.tv_living = finder.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
    target.tv_live_type = finder.findRequiredViewAsType(source, R.id.tv_live_type, "field 'tv_live_type'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_rob_envelopes = null;
    target.tv_pk = null;
    target.img_head = null;
    target.tv_name = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.img_cover = null;
    target.tv_title = null;
    target.rl_status = null;
    target.tv_living = null;
    target.tv_live_type = null;

    // Cleared only after every field, so the guard above trips on any later call.
    this.target = null;
  }
}
