/*
 * Pairs a name with an on/off switch, both public and mutable.
 */
package unnamed;

/**
 * 状态
 */
public class NamedFlag {

    public String name;//名称

    public boolean active;//开还是关

    public NamedFlag(String name, boolean active) {
        this.name = name;
        this.active = active;
    }

}
