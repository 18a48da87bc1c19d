/*
 * Answers every payment request later, on the main thread: the result is posted to the main
 * looper, so the callback runs after pay returns. It always receives status "6001" with a fixed
 * message, never "9000".
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Alipay app payment (stand-in: billing). The Alipay SDK and app are not part of this build, so
 * no order can be paid: every payment answers on the main thread with result status "6001"
 * (not paid, the status Alipay gives when the payment did not complete) and its message. Only
 * "9000" would mean paid.
 */
public class AlipayHelper {

    public static void pay(Activity activity, String orderInfo, final ResultCallback7 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult("6001", "支付未完成");
            }
        });
    }
}
