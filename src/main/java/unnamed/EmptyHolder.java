/*
 * A class with no state whose only constructor just calls Object's.
 */
package unnamed;

public class EmptyHolder {
    public EmptyHolder() {
        super();
    }
}
