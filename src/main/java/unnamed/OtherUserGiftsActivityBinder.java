/*
 * Binds the single gift list view of an OtherUserGiftsActivity layout into its
 * easyrectclerviewGift field, and throws if the view is missing or not an EasyRecyclerView. Unbind
 * clears that field, and a second unbind throws because target is already null.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserGiftsActivity;

public class OtherUserGiftsActivityBinder<T extends OtherUserGiftsActivity> implements Unbinder {
  protected T target;

  public OtherUserGiftsActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerviewGift = finder.findRequiredViewAsType(source, R.id.easyrectclerview_gift, "field 'easyrectclerviewGift'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewGift = null;

    this.target = null;
  }
}
