/*
 * Binds the single photo view of a personal photo list entry to its view holder and clears it on
 * unbind; a second unbind throws because target is null after the first.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.PersonalPhotoFragment;

public class OtherPhotoViewHolderBinder<T extends PersonalPhotoFragment.OtherPhotoViewHolder> implements Unbinder {
    protected T target;

    public OtherPhotoViewHolderBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.ivPhoto = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);


    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.ivPhoto = null;


        this.target = null;
    }
}
