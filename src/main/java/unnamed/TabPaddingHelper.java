/*
 * Sets a pager title view's right padding from the number of tab titles, zeroing the other sides.
 */
package unnamed;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TabPaddingHelper {

    public static void applyPadding(SimplePagerTitleView view, List<String> tabTitles) {
        if (view == null || tabTitles == null || tabTitles.size() == 0) return;

        // Four tabs get 80, five get 60, six or more get 40; one to three tabs leave padding
        // untouched.
        if (tabTitles.size() == 4)
            view.setPadding(0, 0, 80, 0);
        else if (tabTitles.size() == 5)
            view.setPadding(0, 0, 60, 0);
        else if (tabTitles.size() >= 6)
            view.setPadding(0, 0, 40, 0);
    }
}
