/*
 * Works like the gift row binder for an honor row holder: the constructor sets its image and name
 * fields from the row's views, and unbind nulls both and then its own target, after which a
 * further unbind throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoFormiliao;

public class HonorsViewHolderBinder2<T extends OtherUserInfoFormiliao.HonorsViewHolder> implements Unbinder {
    protected T target;

    /**
     * source is what finder searches for the ids; both ids must resolve to views of the stated
     * types or construction fails.
     */
    public HonorsViewHolderBinder2(T target, Finder finder, Object source) {
        this.target = target;

        target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
        target.tvHonorsname = finder.findRequiredViewAsType(source, R.id.tv_honorsname, "field 'tvHonorsname'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.roundimageview = null;
        target.tvHonorsname = null;

        this.target = null;
    }
}
