/*
 * Carries a List of strings by reference; the caller's list is stored as is.
 */
package unnamed;

import java.util.List;

public class ListHolder {

    public List<String> list;

    public ListHolder(List<String> list) {
        this.list = list;
    }

}
