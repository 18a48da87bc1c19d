/*
 * Shows toasts through one shared static Toast, either directly on the calling thread or through a
 * Handler bound to the main looper. The post methods pack their payload into a Message and send it
 * to mHandler. A plain string goes in a Bundle under "msg", an icon id under "imgResId" and a
 * string resource id in arg1. handleMessage then picks a private builder by the message's what
 * code, and that builder inflates a custom layout and shows it centered. Every showing path checks
 * the application instance first and shows nothing while it is null.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

public class ToastUtil {
    /**
     * Shared by every show method, so whichever ran last owns it. The custom-view methods create
     * it once and swap its view, while the makeText methods cancel it and replace it.
     */
    private static Toast toast;

    /**
     * What codes for mHandler, which handleMessage tests in one if-else chain, so they must stay
     * distinct. Codes 0 and 1 also equal Toast.LENGTH_SHORT and Toast.LENGTH_LONG, and
     * handleMessage passes them straight to showTextToast as the duration.
     */
    private static int whatShortToast = 0;
    private static int whatLongToast = 1;
    private static int whatBigImageToast = 5;
    private static int whatResToast = 3;
    private static int whatImageToast = 4;

    /**
     * Builds the centered custom text toast from a string resource id. Any exception from
     * inflating, setting the text or showing is caught and printed, so a bad id shows nothing
     * instead of failing inside handleMessage.
     */
    private static void showResToast(int resid) {
        try {
            if (MiChatApplication.instance() != null) {
                LayoutInflater inflater = LayoutInflater.from(MiChatApplication.instance());
                View toastView = inflater.inflate(R.layout.view_toast_text, null);
                TextView textView = (TextView) toastView.findViewById(R.id.toastText);
                textView.setText(resid);

                // The toast is created only on first use and reused afterwards. setView below puts
                // the freshly inflated view on it each time.
                if (toast == null)
                    toast = new Toast(MiChatApplication.instance());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(toastView);
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same custom centered layout as showResToast but takes a caller string and a
     * duration. The duration comes from the handler's what code: 0 for short, 1 for long.
     */
    private static void showTextToast(int duration, String msg) {
        try {
            if (MiChatApplication.instance() != null) {
                LayoutInflater inflater = LayoutInflater.from(MiChatApplication.instance());
                View toastView = inflater.inflate(R.layout.view_toast_text, null);
                TextView textView = (TextView) toastView.findViewById(R.id.toastText);
                textView.setText(msg);

                if (toast == null)
                    toast = new Toast(MiChatApplication.instance());
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(duration);
                toast.setView(toastView);

                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a toast built by makeText has a text view for setText, so an existing shared toast is
     * cancelled and replaced by a new one from makeText.
     */
    public static void showShortToast(String shortToast) {
        if (MiChatApplication.instance() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.instance(), shortToast, Toast.LENGTH_SHORT);
            } else {
                toast.cancel();
                toast = Toast.makeText(MiChatApplication.instance(), shortToast, Toast.LENGTH_SHORT);
            }

            toast.show();
        }
    }

    /**
     * Inflates the layout with both text and icon and fills both from the arguments. It is reached
     * from handleMessage for what code 4 and has no catch of its own.
     */
    static void showImageToast(String text, int imgRes) {
        if (MiChatApplication.instance() != null) {
            LayoutInflater inflater = LayoutInflater.from(MiChatApplication.instance());
            View toastView = inflater.inflate(R.layout.view_toast, null);

            TextView textView = (TextView) toastView.findViewById(R.id.toastText);
            ImageView imageView = (ImageView) toastView.findViewById(R.id.toastImg);
            textView.setText(text);
            imageView.setImageResource(imgRes);

            if (toast == null)
                toast = new Toast(MiChatApplication.instance());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        }
    }

    /**
     * Works like showImageToast but inflates the big layout; handleMessage reaches it for what
     * code 5.
     */
    static void showBigImageToast(String text, int imgRes) {
        if (MiChatApplication.instance() != null) {
            LayoutInflater inflater = LayoutInflater.from(MiChatApplication.instance());
            View toastView = inflater.inflate(R.layout.view_toast_big, null);

            TextView textView = (TextView) toastView.findViewById(R.id.toastText);
            ImageView imageView = (ImageView) toastView.findViewById(R.id.toastImg);
            textView.setText(text);
            imageView.setImageResource(imgRes);

            if (toast == null)
                toast = new Toast(MiChatApplication.instance());
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastView);
            toast.show();
        }
    }

    /**
     * Because this handler is bound to the main looper, handleMessage runs on the UI thread
     * whichever thread sent the message. Each branch reads the fields its matching post method
     * wrote, so the keys "msg" and "imgResId" must match on both sides. A what code not listed
     * here is ignored.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == whatShortToast) {
                if (MiChatApplication.instance() != null) {
                    String postShortMsg = msg.getData().getString("msg");
                    // whatShortToast is 0, the value of Toast.LENGTH_SHORT, so the same number
                    // serves as the duration.
                    showTextToast(whatShortToast, postShortMsg);
                }
            } else if (msg.what == whatLongToast) {
                if (MiChatApplication.instance() != null) {
                    String postLongMsg = msg.getData().getString("msg");
                    // whatLongToast is 1, the value of Toast.LENGTH_LONG, so the toast shows for
                    // the long duration.
                    showTextToast(whatLongToast, postLongMsg);
                }
            } else if (msg.what == whatResToast) {
                if (MiChatApplication.instance() != null) {
                    // The resource id arrives in arg1 rather than in a Bundle, matching what
                    // postResToast writes.
                    int resid = msg.arg1;
                    showResToast(resid);
                }
            } else if (msg.what == whatImageToast) {
                if (MiChatApplication.instance() != null) {
                    showImageToast(msg.getData().getString("msg"), msg.getData().getInt("imgResId"));
                }
            } else if (msg.what == whatBigImageToast) {
                if (MiChatApplication.instance() != null) {
                    showBigImageToast(msg.getData().getString("msg"), msg.getData().getInt("imgResId"));
                }
            }
        }
    };

    public static void postResToast(int resid) {
        // obtainMessage takes a Message from the pool with mHandler already as its target.
        // sendMessage queues it at the back, so toasts posted in order are handled in order.
        Message msg = mHandler.obtainMessage();
        msg.arg1 = resid;
        msg.what = whatResToast;
        mHandler.sendMessage(msg);
    }

    public static void postImageToast(String text, int imgRes) {
        Message msg = mHandler.obtainMessage();
        // The text and the icon id go in a Bundle under "msg" and "imgResId", the keys
        // handleMessage reads for what code 4.
        Bundle bundle = new Bundle();
        bundle.putString("msg", text);
        bundle.putInt("imgResId", imgRes);
        msg.setData(bundle);

        msg.what = whatImageToast;
        mHandler.sendMessage(msg);
    }

    public static void postBigImageToast(String text, int imgRes) {
        Message msg = mHandler.obtainMessage();
        // Uses the same keys as postImageToast, but what code 5 below selects the big layout.
        Bundle bundle = new Bundle();
        bundle.putString("msg", text);
        bundle.putInt("imgResId", imgRes);
        msg.setData(bundle);

        msg.what = whatBigImageToast;
        mHandler.sendMessage(msg);
    }

    /** The same short toast under the name some screens use. */
    public static void show(String msg) {
        postShortToast(msg);
    }

    /** The same toast with an icon as postImageToast. */
    public static void showWithIcon(String text, int imgRes) {
        postImageToast(text, imgRes);
    }

    /**
     * Holds the elapsed realtime of the last isRapidRepeat call and stays 0 until the first call.
     * One value is shared by every caller, whatever the interval each passes.
     */
    private static long lastRepeatCheck;

    /**
     * True when the previous call came less than intervalMs ago, so a burst of requests runs once.
     */
    public static synchronized boolean isRapidRepeat(int intervalMs) {
        // elapsedRealtime counts from boot and is not moved by wall-clock changes.
        long now = android.os.SystemClock.elapsedRealtime();
        // The first call always returns false because lastRepeatCheck is still 0. Example: with
        // intervalMs 500, last 1000 and now 1300, the gap of 300 is below 500, so the result is
        // true. The timestamp still moves to 1300, so calls arriving every 300 ms keep returning
        // true.
        boolean repeat = lastRepeatCheck > 0 && now - lastRepeatCheck < intervalMs;
        lastRepeatCheck = now;
        return repeat;
    }

    public static void postShortToast(String msg) {
        Message message = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        // The message text is carried in the Bundle under "msg".
        message.setData(bundle);

        // Code 0 both routes the message and becomes Toast.LENGTH_SHORT in showTextToast.
        message.what = whatShortToast;
        mHandler.sendMessage(message);
    }

    public static void postLongToast(String msg) {
        Message message = mHandler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);

        // Code 1 both routes the message and becomes Toast.LENGTH_LONG in showTextToast.
        message.what = whatLongToast;
        mHandler.sendMessage(message);
    }

    /**
     * An existing shared toast is cancelled and replaced, so top gravity and the short duration
     * always apply.
     */
    static void showTopShortToast(String msg) {
        if (MiChatApplication.instance() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.instance(), msg, Toast.LENGTH_SHORT);
                // Gravity is set on every new toast because the one from makeText does not carry
                // over the top placement of the one it replaces.
                toast.setGravity(Gravity.TOP, 0, 0);
            } else {
                toast.cancel();
                toast = Toast.makeText(MiChatApplication.instance(), msg, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
            }
            toast.show();
        }
    }

    /**
     * An existing shared toast is cancelled and replaced, so the long duration always applies.
     */
    static void showLongToast(String msg) {
        if (MiChatApplication.instance() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.instance(), msg, Toast.LENGTH_LONG);
            } else {
                toast.cancel();
                toast = Toast.makeText(MiChatApplication.instance(), msg, Toast.LENGTH_LONG);
            }
            toast.show();
        }
    }

    /**
     * Works like showTopShortToast but with the long duration. The shared toast is cancelled and
     * rebuilt so that the top gravity applies.
     */
    public static void showTopLongToast(String msg) {
        if (MiChatApplication.instance() != null) {
            if (toast == null) {
                toast = Toast.makeText(MiChatApplication.instance(), msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
            } else {
                toast.cancel();
                toast = Toast.makeText(MiChatApplication.instance(), msg, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.TOP, 0, 0);
            }
            toast.show();
        }
    }

    /**
     * Runs postLongToast on the activity's UI thread. The toast still passes through mHandler, so
     * it appears centered in the custom layout. activity must be non-null, and any exception is
     * logged through Logger2.e with only its message.
     */
    public static void showLongToastCenter(Activity activity, String msg) {
        try {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    postLongToast(msg);
                }
            });
        } catch (Exception e) {
            Logger2.e("showLongToastCenter, e:" + e.getMessage());
        }
    }

    /**
     * Does the same as showLongToastCenter with the short duration. It does nothing when activity
     * is null.
     */
    public static void showShortToastCenter(Activity activity, String msg) {
        if (activity != null) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        postShortToast(msg);
                    }
                });
            } catch (Exception e) {
                Logger2.e("showShortToastCenter, e:" + e.getMessage());
            }
        }
    }

    /**
     * Posts a string-resource toast from the activity's UI thread. activity must be non-null
     * because runOnUiThread is called on it directly.
     */
    public static void showResToastOnActivity(Activity activity, int resid) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                postResToast(resid);
            }
        });
    }
}
