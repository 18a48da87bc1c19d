package unnamed;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * The mark a CommonNavigator (MagicIndicator) draws under its tabs: it gets the tabs' positions after layout and
 * follows the ViewPager's page events.
 */
public interface PagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
