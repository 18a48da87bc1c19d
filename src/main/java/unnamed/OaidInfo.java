package unnamed;

/**
 * The OAID record that com.bun.miitmdid.a.a keeps in its IdCache; its native code fills it.
 */
public class OaidInfo {
}
