/*
 * Finds the easyrectclerview EasyRecyclerView in source through Butter Knife's Finder and stores
 * it in the fragment's field; unbind nulls that field and the target reference.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserPhotoItemFragment;

public class UserPhotoItemFragmentBinding<T extends UserPhotoItemFragment> implements Unbinder {
    protected T target;

    public UserPhotoItemFragmentBinding(T target, Finder finder, Object source) {
        this.target = target;

        // The description string names the field in the error that is raised when the view is
        // missing or has the wrong type.
        target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.easyrectclerview = null;

        this.target = null;
    }
}
