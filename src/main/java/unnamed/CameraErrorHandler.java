/*
 * Callback contract that receives each reported camera exception, possibly null.
 */
package unnamed;

import com.webank.mbank.wecamera.error.CameraException;

public interface CameraErrorHandler {
    void onError(CameraException e);
}
