/*
 * Binds nine views of a SayHellowActivity layout to the activity's fields by resource id, and
 * clears them again on unbind. No click listeners are attached here, so any handling of the
 * buttons or the close icon happens in the activity itself. Construction comes first; unbind may
 * run once, after which target is null and a further call throws.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.activity.SayHellowActivity;

public class SayHellowActivityBinder<T extends SayHellowActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is null afterwards.
   */
  protected T target;

  public SayHellowActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted field name is used in that error message.
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    target.rbOftenone = finder.findRequiredViewAsType(source, R.id.rb_oftenone, "field 'rbOftenone'", RoundButton.class);
    target.rbOftentwo = finder.findRequiredViewAsType(source, R.id.rb_oftentwo, "field 'rbOftentwo'", RoundButton.class);
    target.rbOftenthree = finder.findRequiredViewAsType(source, R.id.rb_oftenthree, "field 'rbOftenthree'", RoundButton.class);
    target.ivHeadpho = finder.findRequiredViewAsType(source, R.id.iv_headpho, "field 'ivHeadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rbSendCard = finder.findRequiredViewAsType(source, R.id.rb_send_card, "field 'rbSendCard'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSayhellow = null;
    target.rbSendmessage = null;
    target.rbOftenone = null;
    target.rbOftentwo = null;
    target.rbOftenthree = null;
    target.ivHeadpho = null;
    target.tvNickname = null;
    target.ivClose = null;
    target.rbSendCard = null;

    // target is cleared last, after every field, which marks these bindings as released.
    this.target = null;
  }
}
