/*
 * Factory interface whose getViewHolder returns a BannerHolder subtype VH.
 */
package unnamed;

public interface BannerHolderFactory<VH extends BannerHolder> {

    VH getViewHolder();
}
