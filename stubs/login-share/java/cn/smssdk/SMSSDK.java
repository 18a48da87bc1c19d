// Stand-in (plain) for Mob's SMSSDK, which sends verification codes by SMS or voice call through Mob's servers:
// there is no such service here, so every code request is answered to the registered handlers as a failed
// EVENT_GET_VERIFICATION_CODE (the event whose errors the app handles), with the SDK's error data: a Throwable whose
// message is {"status":..,"detail":..}.
package cn.smssdk;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {

    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int EVENT_SUBMIT_VERIFICATION_CODE = 3;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    /** The SDK's status for "service busy / unavailable". */
    private static final int STATUS_UNAVAILABLE = 600;

    private static final List<EventHandler> handlers = new ArrayList<>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    public static synchronized void unregisterEventHandler(EventHandler handler) {
        handlers.remove(handler);
    }

    public static void getVerificationCode(String country, String phone) {
        reportUnavailable();
    }

    public static void getVoiceVerifyCode(String country, String phone) {
        reportUnavailable();
    }

    private static void reportUnavailable() {
        String message;
        try {
            message = new JSONObject()
                    .put("status", STATUS_UNAVAILABLE)
                    .put("detail", "短信验证服务不可用")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        List<EventHandler> current;
        synchronized (SMSSDK.class) {
            current = new ArrayList<>(handlers);
        }
        // Handlers run at once on the caller's thread, inside getVerificationCode or
        // getVoiceVerifyCode, whereas the SDK calls afterEvent later from a background thread.
        for (EventHandler handler : current) {
            handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, new Throwable(message));
        }
    }
}
