/*
 * Fills the view fields of an AdminNameListViewHolder from its item view and clears them again on
 * unbind. Every lookup uses Finder's required variants. If an item layout lacks any of the six
 * ids, or holds a view of another type under one of them, construction fails and the message
 * quotes that field's name.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.ui.AdminNameListActivity;

public class AdminNameListViewHolderBinding<T extends AdminNameListActivity.AdminNameListViewHolder>
    implements Unbinder {
  protected T target;

  public AdminNameListViewHolderBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.nickname = finder.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.rb_cancel = finder.findRequiredViewAsType(source, R.id.rb_cancel, "field 'rb_cancel'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the holder drop its references to the item views, so any of these
    // fields read after unbind gives null.
    target.cirheadpho = null;
    target.ll_age = null;
    target.iv_sex = null;
    target.nickname = null;
    target.tv_age = null;
    target.rb_cancel = null;

    this.target = null;
  }
}
