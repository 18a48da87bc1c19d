/*
 * Binds the personal photo fragment's one EasyRecyclerView field from source by id and nulls it on
 * unbind. The lookup throws if that view is missing or mistyped, and a second unbind throws
 * because target is already null.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalPhotoFragment;

public class PersonalPhotoFragmentBinder<T extends PersonalPhotoFragment> implements Unbinder {
    protected T target;

    public PersonalPhotoFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;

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
