/*
 * Holds one mutable boolean flag that is given at construction and replaced by setFlag, and isFlag
 * always returns the latest value.
 */
package unnamed;

public class FlagStateMirror {
    private boolean flag;

    public FlagStateMirror(boolean flag) {
        this.flag = flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

}
