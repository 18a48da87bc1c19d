// Replacement (small, working) for MagicIndicator's IPagerNavigator: a tab strip that MagicIndicator hosts and
// feeds with the ViewPager's page events.
package net.lucode.hackware.magicindicator.abs;

/**
 * Lacks the library's notifyDataSetChanged.
 */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();
}
