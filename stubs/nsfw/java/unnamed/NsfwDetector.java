package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Stand-in (plain) for the native image classifier (NSFW model engine). No engine or model is
 * shipped: the detector never becomes ready (status 0) and scores every frame 0.
 */
public class NsfwDetector {

    public static final NsfwDetector instance = new NsfwDetector();

    public void init(Context context, String modelPath, Boolean useGPU, int cpuThreads) {
    }

    public int getStatus() {
        return 0;
    }

    public Float predict(Bitmap bitmap) {
        return 0f;
    }
}
