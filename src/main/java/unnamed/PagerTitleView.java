/*
 * Told about selection and about scroll progress between tabs, with leftToRight giving the
 * direction. index and totalCount tell a title where it sits among all tabs.
 */
package unnamed;

/**
 * A tab title of a navigator, told when it becomes selected or deselected and while the pager
 * scrolls towards (enter) or away from (leave) it.
 */
public interface PagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
