/*
 * Finds the four views of one entry in the platform gift list and stores them on its view holder;
 * unbind nulls them again. No click listeners are attached, so unbind only clears fields and
 * target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PlatformGiftFragment;

public class OtherGiftsViewHolderBinder2<T extends PlatformGiftFragment.OtherGiftsViewHolder> implements Unbinder {
    protected T target;

    public OtherGiftsViewHolderBinder2(T target, Finder finder, Object source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not the named type,
        // so a layout mismatch fails when binding.
        target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
        target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
        target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
        target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", TextView.class);


    }

    @Override
    public void unbind() {
        T target = this.target;
        // A repeated unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.roundimageview = null;
        target.ivNewgift = null;
        target.tvGiftname = null;
        target.rbGiftnum = null;


        this.target = null;
    }
}
