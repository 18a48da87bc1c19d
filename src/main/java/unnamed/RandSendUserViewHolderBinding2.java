/*
 * Looks up four views of one list item (a `RoundImageView`, a `CheckBox`, a nickname `TextView`
 * and the item's `RelativeLayout`), assigns them to the nested view holder's fields, and nulls
 * them again on `unbind`.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivityK1;
import com.mm.michat.home.ui.widget.RoundImageView;

public class RandSendUserViewHolderBinding2<T extends RandSendUserActivityK1.RandSendUserViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so an item layout missing any of the four ids makes construction of
   * the binding throw.
   */
  public RandSendUserViewHolderBinding2(T target, Finder finder, Object source) {
    this.target = target;

    target.rivHeadpho = finder.findRequiredViewAsType(source, R.id.riv_headpho, "field 'rivHeadpho'", RoundImageView.class);
    target.cbIsselected = finder.findRequiredViewAsType(source, R.id.cb_isselected, "field 'cbIsselected'", CheckBox.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.rlItem = finder.findRequiredViewAsType(source, R.id.rl_item, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second `unbind`, since the first leaves `target` null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rivHeadpho = null;
    target.cbIsselected = null;
    target.tvNickname = null;
    target.rlItem = null;

    this.target = null;
  }
}
