/*
 * Narrows the factory's holder type, so getViewHolder must return a ViewBinder2 page holder.
 */
package unnamed;

/**
 * The holder factory a banner (MZBannerView.setPages) takes, typed to the ViewBinder2 page
 * holders that the screens write.
 */
public interface ViewHolderProvider extends BannerHolderFactory<ViewBinder2> {

    @Override
    ViewBinder2 getViewHolder();
}
