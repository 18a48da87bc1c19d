/*
 * Wraps a single int in a mutable public field named index.
 */
package unnamed;

public class IndexHolder {
    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
