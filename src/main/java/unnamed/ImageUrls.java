/*
 * Extends ImageUrls2 with one public timestamp field and adds no behaviour.
 */
package unnamed;

/**
 * An uploaded photo (the sizes of {@link ImageUrls2}) sent as a chat message: the timestamp ties
 * it to the message it answers ("msgTimestamp" of the photo message).
 */
public class ImageUrls extends ImageUrls2 {

    public long timestamp;
}
