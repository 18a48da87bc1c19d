package unnamed;

/**
 * A tab title of a CommonNavigator (MagicIndicator), told when its page is selected or left, and how far its page
 * has come in or gone out while paging (percent 0 to 1).
 */
public interface PagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
