/*
 * Single-method interface for handing an integer mode to an implementer.
 */
package unnamed;

public interface ModeSetter {
    void setMode(int mode);

}
