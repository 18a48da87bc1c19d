/*
 * Plain holder with public fields and no behaviour; callers read and write them directly.
 */
package unnamed;

/**
 * A picture or video of a trend being written: its url (empty for a local file), the local path
 * shown ("label": the compressed, cropped or cover path) and whether it is picked.
 */
public class ImageItem {

    public String url;
    public String label;
    public boolean selected;
}
