/*
 * Wraps one public, mutable string that the constructor sets.
 */
package unnamed;

public class ListItemTextData {

    public String data;

    public ListItemTextData(String data) {
        this.data = data;
    }
}
