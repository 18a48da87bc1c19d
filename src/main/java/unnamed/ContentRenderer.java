package unnamed;

import android.widget.ImageView;

/**
 * Loads the pictures of the chat rows: the screen that builds the message adapter decides how an
 * avatar or a picture uri is shown (a drawable name, a url through the image loader …).
 */
public interface ContentRenderer {

    /** An avatar or a small picture of a row. */
    void loadImage(ImageView view, String uri);

    /** A picture shown fitted in the middle of its row (photo messages). */
    void loadCenterImage(ImageView view, String uri);
}
