/*
 * Sets the only image field of a photo row holder from its view when constructed, and nulls it in
 * unbind, which throws if called a second time.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.OtherUserInfoPhofoFormiliao;
import com.mm.michat.home.ui.widget.RoundImageView;

public class PhotoViewHolderBinder2<T extends OtherUserInfoPhofoFormiliao.PhotoViewHolder> implements Unbinder {
    protected T target;

    public PhotoViewHolderBinder2(T target, Finder finder, Object source) {
        this.target = target;

        // Throws with the quoted field name if the id is absent or its view is not a
        // RoundImageView.
        target.roundimageview = finder.findRequiredViewAsType(source, R.id.roundimageview, "field 'roundimageview'", RoundImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.roundimageview = null;

        this.target = null;
    }
}
