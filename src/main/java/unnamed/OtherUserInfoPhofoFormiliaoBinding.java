/*
 * Wires OtherUserInfoPhofoFormiliao's photo list and its container. The constructor looks up both
 * views in source by id and stores them in the fragment's fields. unbind clears both fields and
 * then the binder's own target. Because target is cleared last, unbind works only once, and a
 * second call throws IllegalStateException.
 */
package unnamed;

import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoPhofoFormiliao;

/**
 * Binds the views of OtherUserInfoPhofoFormiliao (ButterKnife 8.2 shape).
 */
public class OtherUserInfoPhofoFormiliaoBinding<T extends OtherUserInfoPhofoFormiliao> implements Unbinder {
  protected T target;

  public OtherUserInfoPhofoFormiliaoBinding(final T target, Finder finder, Object source) {
    this.target = target;


    // findRequiredViewAsType fails if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.easyrectclerviewPhoto = finder.findRequiredViewAsType(source, R.id.easyrectclerview_photo, "field 'easyrectclerviewPhoto'", EasyRecyclerView.class);
    target.viewgroup = finder.findRequiredViewAsType(source, R.id.rlviewgroup, "field 'viewgroup'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewPhoto = null;
    target.viewgroup = null;


    this.target = null;
  }
}
