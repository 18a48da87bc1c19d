/*
 * Receives the pager's three scroll callbacks plus a list of the tabs' PositionData. From these it
 * can place itself under the tab given by position and offset.
 */
package unnamed;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The indicator under a navigator's tabs: told the tabs' positions and the pager's scrolling.
 */
public interface PagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
