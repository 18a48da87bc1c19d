/*
 * Starts the device-identifier SDK and passes the OAID, VAID and AAID it reports to a callback.
 * init starts the SDK with this object as its listener. The SDK later calls OnSupport, which reads
 * the ids, shuts the supplier down and forwards them. The callback is fixed in the constructor; if
 * it is null, results are dropped.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class OaidHelper implements IIdentifierListener {


    private OaidCallback callback;

    public OaidHelper(OaidCallback callback) {
        this.callback = callback;
    }


    /**
     * Only starts the SDK and logs its return code. The ids arrive later through OnSupport, not
     * from this method.
     */
    public void init(Context context) {
        long timeStart = System.currentTimeMillis();
        int errorCode = initWithHelper(context);
        long timeFinish = System.currentTimeMillis();
        // Five specific codes get their own MiitHelper log line. Every code, including these, is
        // also written by the Log.d call below.
        if (errorCode == 1008612) {
            Logger.d("MiitHelper", "errorcode = " + "1008612");
        } else if (errorCode == 1008613) {
            Logger.d("MiitHelper", "errorcode = " + "1008613");
        } else if (errorCode == 1008611) {
            Logger.d("MiitHelper", "errorcode = " + "1008611");
        } else if (errorCode == 1008614) {
            Logger.d("MiitHelper", "errorcode = " + "1008614");
        } else if (errorCode == 1008615) {
            Logger.d("MiitHelper", "errorcode = " + "1008615");
        }
        Log.d(this.getClass().getSimpleName(), "return value: " + String.valueOf(errorCode));
    }

    private int initWithHelper(Context context) {
        // Registers this object as the listener whose OnSupport receives the ids.
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    private int initWithSdk(Context context) {
        return new MdidSdk().InitSdk(context, this);
    }


    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        try {
            // A null supplier yields no ids, and the callback is not invoked.
            if (_supplier == null) {
                Logger.d("MiitHelper", "_supplier = " + "null");
                return;
            }
            // All three ids are read before shutDown. An exception from the supplier or the
            // callback is caught and ignored, so the callback is then skipped or left unfinished.
            String oaid = _supplier.getOAID();
            String vaid = _supplier.getVAID();
            String aaid = _supplier.getAAID();
            //获取数据成功，交给回调
            _supplier.shutDown();
            if (callback != null) {
                callback.onResult(oaid, vaid, aaid);
            }
        } catch (Exception e) {
            //获取数据失败，忽略
        }
    }


    public interface OaidCallback {
        void onResult(@NonNull String oaid, String vaid, String aaid);
    }
}
