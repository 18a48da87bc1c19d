/*
 * Puts an image into an ImageView according to the scheme of its address, as parsed by
 * ImageBase.Scheme. One shared instance holds the application context, so later calls that pass
 * other contexts reuse it. Files, assets and resources are decoded on the calling thread, while
 * web addresses go to ImageLoader.with.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.mm.michat.chat.ui.keyboard.utils.imageloader.ImageBase;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads emoticon and page-set icons given as ImageBase addresses: "drawable://name" (a drawable or
 * mipmap of the app, by name), "assets://path", "file://path", or a web address (through Glide).
 */
public class EmoticonImageLoader {
    /**
     * volatile so that the double-checked locking in getLoader publishes a fully built instance.
     */
    private static volatile EmoticonImageLoader instance;
    private final Context context;

    private EmoticonImageLoader(Context context) {
        // The application context is kept so that the long-lived shared instance does not hold on
        // to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static EmoticonImageLoader getLoader(Context context) {
        if (instance == null) {
            synchronized (EmoticonImageLoader.class) {
                if (instance == null) {
                    instance = new EmoticonImageLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * IOException comes only from the assets branch, when the path cannot be opened; an unknown
     * scheme leaves the view unchanged.
     */
    public void displayImage(String uri, ImageView imageView) throws IOException {
        switch (ImageBase.Scheme.ofUri(uri)) {
            case HTTP:
            case HTTPS:
                ImageLoader.with(imageView.getContext()).load(uri).into(imageView);
                break;
            case FILE: {
                // decodeFile returns null for a missing or unreadable file, and setting a null
                // bitmap clears the view.
                Bitmap bitmap = BitmapFactory.decodeFile(ImageBase.Scheme.FILE.crop(uri));
                imageView.setImageBitmap(bitmap);
                break;
            }
            case ASSETS: {
                InputStream in = context.getAssets().open(ImageBase.Scheme.ASSETS.crop(uri));
                try {
                    imageView.setImageBitmap(BitmapFactory.decodeStream(in));
                } finally {
                    in.close();
                }
                break;
            }
            case DRAWABLE: {
                String name = ImageBase.Scheme.DRAWABLE.crop(uri);
                int resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
                // A drawable of that name wins, and mipmap is tried only when none exists; a name
                // found in neither leaves the view untouched.
                if (resId == 0) {
                    resId = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
                }
                if (resId != 0) {
                    imageView.setImageResource(resId);
                }
                break;
            }
            default:
                break;
        }
    }
}
