/*
 * Binds the personal trends fragment's one EasyRecyclerView field from source by id and nulls it
 * on unbind. The lookup throws if the view is missing or has another type, and calling unbind
 * twice throws.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalTrendsFragment;

public class PersonalTrendsFragmentBinder<T extends PersonalTrendsFragment> implements Unbinder {
    protected T target;

    public PersonalTrendsFragmentBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.easyrecyclerview = finder.findRequiredViewAsType(source, R.id.easyrecyclerview, "field 'easyrecyclerview'", EasyRecyclerView.class);


    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.easyrecyclerview = null;


        this.target = null;
    }
}
