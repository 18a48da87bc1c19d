/*
 * Holds one mutable boolean flag that is set at construction and changed only through setFlag.
 */
package unnamed;

public class FlagState2 {
    private boolean flag;

    public FlagState2(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
