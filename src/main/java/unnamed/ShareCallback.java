/*
 * Callback base for WeChat payment outcomes; every method does nothing unless overridden, and the
 * two entry points fan out to their aliases.
 */
package unnamed;

import com.tencent.mm.opensdk.modelpay.PayResp;

/**
 * The outcome of a WeChat payment: success (with WeChat's response), an error code, a cancel,
 * or WeChat not being installed. The entry names ({@link #onSuccess}, {@link #onFail}) pass on to
 * the other names the screens override.
 */
public abstract class ShareCallback {

    public void onSuccess(PayResp resp) {
        // onComplete runs before onPayResult, so a subclass overriding both sees the response
        // twice.
        onComplete(resp);
        onPayResult(resp);
    }

    public void onComplete(PayResp resp) {
    }

    public void onPayResult(PayResp resp) {
    }

    public void onError(int errorCode) {
    }

    public void onCancel() {
    }

    /** WeChat is not installed. */
    public void onFail() {
        // Both not-installed hooks run, in this order.
        onNotInstalled();
        onWxNotInstalled();
    }

    public void onNotInstalled() {
    }

    public void onWxNotInstalled() {
    }
}
