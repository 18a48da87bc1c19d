/*
 * Finds the iv_photo ImageView in source through Butter Knife's Finder and stores it in the
 * holder's ivPhoto field; unbind nulls that field and the target reference.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.UserPhotoItemFragment;

public class OtherPhotoViewHolderBinding<T extends UserPhotoItemFragment.OtherPhotoViewHolder> implements Unbinder {
    protected T target;

    public OtherPhotoViewHolderBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // After the first unbind the target is null, so any second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivPhoto = null;

        this.target = null;
    }
}
