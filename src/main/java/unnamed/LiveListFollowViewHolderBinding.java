/*
 * ButterKnife binding for the follow-list view holder nested in the live-list fragment. The
 * constructor resolves nine required views, including the root layout, and stores them on the
 * target; unbind nulls each of them and then its own target reference, so only one unbind is
 * allowed.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveListFragment;

public class LiveListFollowViewHolderBinding<T extends LiveListFragment.LiveFollowListViewHolder> implements Unbinder {
  protected T target;

  public LiveListFollowViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The item's root layout is bound too, unlike the similar follow-list holder binding.
    target.root = finder.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
    target.tv_pk = finder.findRequiredViewAsType(source, R.id.tv_pk, "field 'tv_pk'", TextView.class);
    target.tv_name = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.img_cover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", ImageView.class);
    target.tv_living = finder.findRequiredViewAsType(source, R.id.tv_living, "field 'tv_living'", TextView.class);
    target.tv_live_type = finder.findRequiredViewAsType(source, R.id.tv_live_type, "field 'tv_live_type'", TextView.class);
    target.iv_hour = finder.findRequiredViewAsType(source, R.id.iv_hour, "field 'iv_hour'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, since target became null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.root = null;
    target.iv_rob_envelopes = null;
    target.tv_pk = null;
    target.tv_name = null;
    target.iv_sex = null;
    target.img_cover = null;
    target.tv_living = null;
    target.tv_live_type = null;
    target.iv_hour = null;

    // Dropped last, after every view field is released.
    this.target = null;
  }
}
