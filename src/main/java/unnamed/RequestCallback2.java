/*
 * Wraps an optional WeReq so that callers can run a request and cancel it through one object.
 */
package unnamed;

import com.webank.mbank.wehttp2.WeReq;

public abstract class RequestCallback2<T> {

    private WeReq request;

    public RequestCallback2(){}

    public RequestCallback2(WeReq request) {
        this.request = request;
    }

    public abstract void execute(WeReq.Callback<T> callback);

    /**
     * Does nothing when no request was given, which is the case for localError instances.
     */
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }

    //Reports a local error to the callback without sending a request
    public static <T> RequestCallback2<T> localError(int code, String msg) {
        return new RequestCallback2<T>() {
            @Override
            public void execute(WeReq.Callback<T> cb) {
                // The failure is reported at once on the calling thread, with a null request, the
                // LOCAL error type, and no exception.
                cb.onFailed(null, WeReq.ErrType.LOCAL, code, msg, null);
            }
        };
    }

}
