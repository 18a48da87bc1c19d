/*
 * Holds one mutable boolean, set at construction and read directly from the public field.
 */
package unnamed;

/**
 * 前后台切换标志
 */
public class BackgroundFlag {
    public boolean background;

    public BackgroundFlag(boolean background) {
        this.background = background;
    }
}
