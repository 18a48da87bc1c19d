/*
 * Shows a one-line incoming-message banner at the top of the screen as a window added straight
 * through the WindowManager, fed by static fields that hold the latest message, nickname and user
 * id. show stores those fields and restarts the countdown timer. Only on a call while hidden does
 * it also inflate the view through createView and add it. updateContent rewrites the texts of the
 * view already inflated. The banner leaves through hide, reached from a touch, the back key or the
 * timer, and hide stops the timer. All state is static, so a single banner is tracked at a time.
 */
package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;

import java.util.Timer;
import java.util.TimerTask;

public class PopWindowTipUtils {
    private static final String LOG_TAG = "PopWindowTipUtils";

    private static Context mContext;
    private static WindowManager mWindowManager;
    private static View mView;
    private static View view;
    private static String nickName = "";
    private static String userId = "";
    private static String recvMessage = "";
    private static String currentTime = "";
    private static Timer dismissTimer;
    public static int defaultDuration = 5;
    /**
     * Set true by show before the view is added and false by hide after removal; it keeps a second
     * view from being added.
     */
    public static Boolean shown = false;
    /**
     * Countdown lowered once per timer tick; startTimer and stopTimer set it back to
     * defaultDuration.
     */
    private static int remainingSeconds = defaultDuration;

    public static void show(Context context, String msg,String nickname ,String userid) {
        recvMessage = msg;
        nickName = nickname;
        userId = userid;
        // The timer restarts before the shown check, so a repeat call while visible only resets
        // the countdown. The texts on screen stay as they were unless updateContent is called.
        startTimer();
        if (shown) {
            Log.i(LOG_TAG, "return cause already shown");
            return;
        }
        shown = true;
        Log.i(LOG_TAG, "showPopupWindow");
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mView = createView(context);
        final WindowManager.LayoutParams params =
                new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT);

        // These assignments replace the type and flags given to the constructor, so the window
        // ends up toast-type with FLAG_LAYOUT_IN_SCREEN as its only flag.
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        params.format = PixelFormat.TRANSLUCENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is a fixed 65 dp, turned into pixels by DensityUtils; the width spans the screen.
        params.height = DensityUtils.dp2px(MiChatApplication.instance(), 65.0F);
        params.gravity = Gravity.TOP;
        mWindowManager.addView(mView, params);
        Log.i(LOG_TAG, "add view");
    }

    public static void hide() {
        Log.i(LOG_TAG, "hide " + shown + ", " + mView);
        // Removal needs both a view and the shown mark. Once the first of the timer, a touch or
        // the back key has hidden the banner, later calls do nothing.
        if (shown && mView != null) {
            Log.i(LOG_TAG, "hidePopupWindow");
            mWindowManager.removeView(mView);
            shown = false;
            stopTimer();
        }
    }

    public static boolean isShow() {
        return shown;
    }

    public static void updateContent(String msg,String nickname ,String userid) {
        nickName = nickname;
        recvMessage = msg;
        userId = userid;
        // view is set only once createView has run. Before the first show, this call just stores
        // the values for the next inflation.
        if (view != null) {
            TextView recv_mess = (TextView) view.findViewById(R.id.recv_msg);
            TextView nick_name = (TextView) view.findViewById(R.id.nick_name);

            TextViewHelper.setText(recv_mess, recvMessage);
            // The message text is already updated at this point; a null nickname or user id leaves
            // the name line as it was.
            if(nickName == null){
                return;
            }if(userId == null){
                return;
            }
            // An empty nickname falls back to the user id, e.g. nickname "" and id 123 give the
            // name line "123 :".
            if(nickName.equals("")){
                nick_name.setText(userId + " :");
            }else{
                nick_name.setText(nickName + " :");
            }

        }
    }

    private static View createView(final Context context) {

        Log.i(LOG_TAG, "setUp view current_time = " + currentTime + " current_recv_msg =" + recvMessage);
        // Inflated with no parent; the layout params passed to addView in show decide its size.
        view = LayoutInflater.from(context).inflate(R.layout.pop_window_tip, null);
        TextView recv_mess = (TextView) view.findViewById(R.id.recv_msg);
        TextView nick_name = (TextView) view.findViewById(R.id.nick_name);

        TextViewHelper.setText(recv_mess, recvMessage);
        // A null nickname leaves the name line at its layout value; an empty one shows the user id
        // instead, as in updateContent.
        if (nickName != null) {
            if (nickName.equals("")) {
                nick_name.setText(userId + " :");
            } else {
                nick_name.setText(nickName + " :");
            }
        }

        final View popupWindow = view.findViewById(R.id.popup_window);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                Log.i(LOG_TAG, "onTouch");
                // x and y are taken relative to the banner view and tested against popup_window's
                // global visible rect. A hit opens the chat for the current userId after hiding;
                // any other touch only hides.
                int x = (int) e.getX();
                int y = (int) e.getY();
                Rect rect = new Rect();
                popupWindow.getGlobalVisibleRect(rect);
                if (rect.contains(x, y)) {
                    hide();
                    ChatNavigation.openChatByUserId(userId, PickerDialogFactory.tipViewType );
                    Log.i(LOG_TAG, "关闭 m_userId = "+userId);
                } else {
                    hide();
                }
                Log.i(LOG_TAG, "onTouch : " + x + ", " + y + ", rect: " + rect);
                // Returning false leaves the touch event unconsumed.
                return false;
            }
        });

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key hides the banner and consumes the event; every other key passes
                // through.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    hide();
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * 展示完成后自动隐藏，计时器
     */
    public static void startTimer() {
        // 重新开始计时前取消上一个计时器
        if (dismissTimer != null) {
            dismissTimer.cancel();
        }
        // A new Timer each time, because a cancelled java.util.Timer cannot schedule tasks again.
        dismissTimer = new Timer();
        remainingSeconds = defaultDuration;
        // First tick after 100 ms, then one every 1000 ms.
        dismissTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                remainingSeconds--;

                // In the foreground, the first tick (count 4) already hides the banner. Otherwise
                // it waits for 0: with the default 5, ticks at 0.1, 1.1, 2.1, 3.1 and 4.1 s give
                // 4, 3, 2, 1, 0, and the last one hides.
                if (ForegroundTracker.getInstance().isForeground() && remainingSeconds > 0) {
                    hide();
                } else if (remainingSeconds <= 0) {
                    hide();
                }
                Log.i(LOG_TAG, "显示剩余时间 = " + remainingSeconds);
            }
        }, 100, 1000);
    }

    /**
     * 展示完成后自动隐藏，停止计时器
     */
    public static void stopTimer() {
        // The null check makes the call a no-op when no timer runs; resetting the count readies
        // the next start.
        if (dismissTimer != null) {
            dismissTimer.cancel();
            dismissTimer = null;
            remainingSeconds = defaultDuration;
        }
    }

}
