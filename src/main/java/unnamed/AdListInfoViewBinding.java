/*
 * Binds a live ad list holder's banner: the constructor finds the required adbanner view in source
 * and stores it on the target, and unbind clears it.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.adapter.LiveAdListInfoViewHolder;

public class AdListInfoViewBinding<T extends LiveAdListInfoViewHolder> implements Unbinder {
    protected T target;

    public AdListInfoViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.adBanner = finder.findRequiredViewAsType(source, R.id.adbanner, "field 'adBanner'", MZBannerView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end of unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.adBanner = null;

        this.target = null;
    }
}
