/*
 * Groups an image URL, the ImageView it belongs to and a Bitmap into one object. The fields are
 * public and are also returned by plain getters, so callers may read or overwrite them directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class ImageRequest {

    public String url;
    public ImageView imageView;
    public Bitmap bitmap;

    public ImageRequest(String url, ImageView imageView, Bitmap bitmap) {
        this.url = url;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    public String getUrl() {
        return url;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
