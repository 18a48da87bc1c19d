/*
 * ButterKnife binding for the live-list item holder of the live-list fragment, with the same
 * fourteen views as the follow-list info binding. The constructor finds each required view in the
 * source by resource id and assigns it to the target field; a missing id or wrong view type fails
 * right there. unbind nulls all fourteen fields and then its own target, so each instance supports
 * one bind and one unbind.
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
import com.mm.michat.liveroom.fragment.LiveListFragment;

public class LiveListInfoViewHolderBinding<T extends LiveListFragment.LiveListInfoViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards signals that the bindings were cleared.
   */
  protected T target;

  public LiveListInfoViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text only labels the field in the failure message if the view is absent.
    target.iv_rob_envelopes = finder.findRequiredViewAsType(source, R.id.iv_rob_envelopes, "field 'iv_rob_envelopes'", ImageView.class);
    target.iv_pk = finder.findRequiredViewAsType(source, R.id.iv_pk, "field 'iv_pk'", ImageView.class);
    target.imgHead = finder.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.txtNickname = finder.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
    // Both age/sex buttons are required even though they are separate views with separate ids.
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
    // Reading the local copy, this rejects a repeat unbind with an exception.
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

    // Cleared after the fields so that the check above catches later calls.
    this.target = null;
  }
}
