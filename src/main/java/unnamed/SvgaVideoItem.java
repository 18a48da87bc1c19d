// Stand-in (renderer): the loaded SVGA animation of the animation library under the app's name;
// it keeps the file's key and bytes, undecoded.
package unnamed;

/**
 * Holds the key the loader was given (a cache key, a URL's text or an asset name) and the whole
 * file as one byte array.
 */
public class SvgaVideoItem {
    private final String key;
    private final byte[] data;

    public SvgaVideoItem(String key, byte[] data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    /**
     * Returns the array itself, so a caller's changes show in the item.
     */
    public byte[] getData() {
        return data;
    }
}
