/*
 * Fills the four view fields of a gift row holder from its row's views when constructed, and
 * clears them again in unbind so the holder drops its references to those views. Unbind may run
 * only once per binder.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoFormiliao;

public class GiftsViewHolderBinder2<T extends OtherUserInfoFormiliao.GiftsViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws, naming the quoted field, if the id is missing or its view has another
     * type, so a layout mismatch fails here rather than later as a null field.
     */
    public GiftsViewHolderBinder2(T target, Finder finder, Object source) {
        this.target = target;

        target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", ImageView.class);
        target.ivNewgift = finder.findRequiredViewAsType(source, R.id.iv_newgift, "field 'ivNewgift'", ImageView.class);
        target.tvGiftname = finder.findRequiredViewAsType(source, R.id.tv_giftname, "field 'tvGiftname'", TextView.class);
        target.rbGiftnum = finder.findRequiredViewAsType(source, R.id.rb_giftnum, "field 'rbGiftnum'", RoundButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.roundimageview = null;
        target.ivNewgift = null;
        target.tvGiftname = null;
        target.rbGiftnum = null;

        this.target = null;
    }
}
