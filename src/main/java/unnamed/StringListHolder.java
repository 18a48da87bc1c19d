/*
 * Copies a string array into a new ArrayList element by element and keeps the order, so {"a","b"}
 * gives the list [a, b].
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

// 存放string集合的数组
public class StringListHolder {

    public List<String> list = new ArrayList<>();

    public StringListHolder(String[] labelListArr) {
        if (null != list) {
            list.clear();
        }

        // A null array returns early, which leaves list empty rather than null.
        if (null == labelListArr) {
            return;
        }

        for (int i = 0; i < labelListArr.length; i++) {
            list.add(labelListArr[i]);
        }
    }
}
