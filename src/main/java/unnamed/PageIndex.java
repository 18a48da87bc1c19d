/*
 * Carries one public, mutable int that receivers read directly.
 */
package unnamed;

/** Posted by the verification screens to tell which step to go on with (-1 closes them). */
public class PageIndex {
    public int index;

    public PageIndex(int index) {
        this.index = index;
    }
}
