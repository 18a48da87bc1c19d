/*
 * Subclass of GlideUrl whose only addition is getUrl, the string form from toStringUrl.
 */
package unnamed;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * An image address for Glide (its GlideUrl) that the OkHttp loader reads back with getUrl.
 */
public class UrlModel extends GlideUrl {

    public UrlModel(String url) {
        super(url);
    }

    public String getUrl() {
        return toStringUrl();
    }
}
