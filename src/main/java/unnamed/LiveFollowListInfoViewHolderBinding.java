/*
 * ButterKnife binding for a live-list item holder inside the follow-list fragment. The constructor
 * resolves fourteen views from the source by resource id and assigns each to the matching field of
 * the target; findRequiredViewAsType fails at once if an id is absent or the view has another
 * type. unbind reverses this by nulling every bound field and then dropping its own target
 * reference, so one binding instance serves a single bind-unbind cycle.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.liveroom.fragment.LiveFollowListFragment;

public class LiveFollowListInfoViewHolderBinding<T extends LiveFollowListFragment.LiveListInfoViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  public LiveFollowListInfoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted string only names the field in the error message raised when the view is missing.
    target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
    target.iv_pk = finder.findRequiredViewAsType(source, R.id.iv_pk, "field 'iv_pk'", ImageView.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    // The women and men variants are separate views with separate ids, and both must exist in the
    // layout.
    target.txtAgeSexWomen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_women, "field 'txtAgeSexWomen'", RoundButton.class);
    target.txtAgeSexMen = finder.findRequiredViewAsType(source, R.id.txt_age_sex_men, "field 'txtAgeSexMen'", RoundButton.class);
    target.txtLiveNumber = finder.findRequiredViewAsType(source, R.id.txt_live_number, "field 'txtLiveNumber'", TextView.class);
    target.txtLocationCity = finder.findRequiredViewAsType(source, R.id.txt_location_city, "field 'txtLocationCity'", TextView.class);
    target.layoutLocation = finder.findRequiredViewAsType(source, R.id.layout_location, "field 'layoutLocation'", LinearLayout.class);
    target.layoutTop = finder.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.imgCover = finder.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", ImageView.class);
    target.txtLiveTitle = finder.findRequiredViewAsType(source, R.id.txt_live_title, "field 'txtLiveTitle'", TextView.class);
    target.txtLiving = finder.findRequiredViewAsType(source, R.id.txt_living, "field 'txtLiving'", TextView.class);
    target.txtLiveType = finder.findRequiredViewAsType(source, R.id.txt_live_type, "field 'txtLiveType'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind; the check reads the local copy taken just above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_rob_envelopes = null;
    target.iv_pk = null;
    target.imgHead = null;
    target.txtNickname = null;
    target.txtAgeSexWomen = null;
    target.txtAgeSexMen = null;
    target.txtLiveNumber = null;
    target.txtLocationCity = null;
    target.layoutLocation = null;
    target.layoutTop = null;
    target.imgCover = null;
    target.txtLiveTitle = null;
    target.txtLiving = null;
    target.txtLiveType = null;

    // Cleared last so that any later unbind hits the guard above.
    this.target = null;
  }
}
