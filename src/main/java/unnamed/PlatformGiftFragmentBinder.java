/*
 * Binds the platform gift fragment's one gift EasyRecyclerView from source by id and clears it on
 * unbind. A missing or mistyped view makes the lookup throw, and a repeated unbind throws because
 * target is null.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PlatformGiftFragment;

public class PlatformGiftFragmentBinder<T extends PlatformGiftFragment> implements Unbinder {
    protected T target;

    public PlatformGiftFragmentBinder(T target, Finder finder, Object source) {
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
