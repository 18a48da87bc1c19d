/*
 * Holds the application context and the render callback for the Zego engine's external capture.
 * setRenderCallback can be called any time after construction and replaces any earlier callback.
 */
package unnamed;

import android.content.Context;

import com.zego.zegoavkit2.ZegoVideoCaptureFactory;

/**
 * The app's external camera source for the Zego engine (ZegoApiManager.setupExternalCapture).
 * It keeps the application context and the callback that is told when a beauty renderer is
 * ready for the captured frames.
 */
public class CaptureFactory extends ZegoVideoCaptureFactory {

    private final Context context;
    private ZegoApiManager.RenderCallback renderCallback;

    public CaptureFactory(Context context) {
        this.context = context;
    }

    public void setRenderCallback(ZegoApiManager.RenderCallback renderCallback) {
        this.renderCallback = renderCallback;
    }
}
