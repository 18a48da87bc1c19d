/*
 * Both constants copy PackageConfig.configString018, so configString018 and aesKey always hold the
 * same string.
 */
package unnamed;

/** The IV that the client's AES calls use; the same value as PackageConfig.configString018. */
public class CryptoKeys {
    public static final String configString018 = PackageConfig.configString018;
    public static final String aesKey = PackageConfig.configString018;
}
