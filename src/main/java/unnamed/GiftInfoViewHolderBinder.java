package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundImageView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.PersonalTailorGiftActivity;

/**
 * Binds the six views of one gift list item. There are no click bindings, so unbind() only has to
 * null fields.
 */
public class GiftInfoViewHolderBinder<T extends PersonalTailorGiftActivity.GiftInfoViewHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a layout missing any of these ids, or holding a view of another
   * type, makes construction fail instead of leaving a null field.
   */
  public GiftInfoViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.rlTailorgiftitem = finder.findRequiredViewAsType(source, R.id.rl_tailorgiftitem, "field 'rlTailorgiftitem'", RelativeLayout.class);
    // ivGift must be a RoundImageView in the layout, not just any ImageView, or the typed lookup
    // fails.
    target.ivGift = finder.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", RoundImageView.class);
    target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
    target.cbIsselected = finder.findRequiredViewAsType(source, R.id.cb_isselected, "field 'cbIsselected'", CheckBox.class);
    target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
    target.tvGiftprice = finder.findRequiredViewAsType(source, R.id.tv_giftprice, "field 'tvGiftprice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because this.target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTailorgiftitem = null;
    target.ivGift = null;
    target.ivNewgift = null;
    target.cbIsselected = null;
    target.tvGiftname = null;
    target.tvGiftprice = null;

    this.target = null;
  }
}
