/*
 * Routes camera exceptions to one process-wide handler held in a static field, and falls back to
 * printing the stack trace when no handler is set.
 */
package unnamed;

import android.util.Log;

import com.webank.mbank.wecamera.error.CameraException;

public class CameraErrorReporter {
    private static CameraErrorHandler handler;
    /**
     * Ready-made handler that logs the type and message, then the stack trace; report uses it only
     * after it is passed to setHandler.
     */
    public static CameraErrorHandler defaultCallback = new CameraErrorHandler() {
        private static final String TAG = "CameraErrorCallback";

        @Override
        public void onError(CameraException e) {
            if (e != null) {
                Log.e(TAG, String.format("camera exception: type=%s,msg=%s", e.type(), e.getMessage()));
                e.printStackTrace();
            }
        }
    };

    public static void report(CameraException e) {
        if (handler != null) {
            handler.onError(e);
        } else {
            if (e != null) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置自定义错误回调
     */
    public static void setHandler(CameraErrorHandler errorHandler) {
        handler = errorHandler;
    }

}
