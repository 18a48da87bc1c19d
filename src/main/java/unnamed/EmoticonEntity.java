/*
 * Holds two values fixed at construction, with no setters. iconUri is the address that
 * EmoticonAdapter passes to EmoticonImageLoader.displayImage.
 */
package unnamed;

/**
 * An emoticon of the keyboard: its picture (an image uri) and its text code, e.g. "[微笑]".
 */
public class EmoticonEntity {

    private String iconUri;
    private String content;

    public EmoticonEntity(String iconUri, String content) {
        this.iconUri = iconUri;
        this.content = content;
    }

    public String getIconUri() {
        return iconUri;
    }

    public String getContent() {
        return content;
    }
}
