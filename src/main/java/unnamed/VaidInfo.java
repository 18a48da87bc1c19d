package unnamed;

/**
 * The VAID record that com.bun.miitmdid.a.a keeps in its IdCache; its native code fills it.
 */
public class VaidInfo {
}
