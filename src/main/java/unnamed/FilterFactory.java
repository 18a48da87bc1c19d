/*
 * Extends the Zego video filter factory and keeps, in a final field, the FaceUnity renderer it is
 * constructed with.
 */
package unnamed;

import com.faceunity.nama.FURenderer;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory;

/**
 * The app's video filter for the Zego engine (ZegoApiManager.setupExternalFilter): frames pass
 * through the FaceUnity renderer it was made with.
 */
public class FilterFactory extends ZegoVideoFilterFactory {

    private final FURenderer renderer;

    public FilterFactory(FURenderer renderer) {
        this.renderer = renderer;
    }
}
