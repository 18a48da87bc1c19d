/*
 * Tracks the screen state by turning the screen-on, screen-off and user-present broadcasts into
 * the codes 1, 0 and 2. Each code is written to the shared static MiChatApplication.isScreenOn and
 * posted on the default EventBus as a ScreenStateEvent carrying the same code. Screen-on also
 * sends a "finish" broadcast. Screen-off and user-present each call into CallInterceptManager. Any
 * other action is ignored.
 */
package com.mm.michat.common.BroadcastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mm.michat.app.MiChatApplication;

import unnamed.CallInterceptManager;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;
import unnamed.ScreenStateEvent;

public class ScreenBroadcastReceiver extends BroadcastReceiver {
    /**
     * Set on each broadcast and read only right after, inside the same onReceive call.
     */
    private String action = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        action = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
            MiChatApplication.isScreenOn = 1;
            Logger2.d("TokenListener", "isScreenOn == " + MiChatApplication.isScreenOn);
            // The implicit "finish" broadcast reaches any receiver registered for that bare action
            // string; only the screen-on branch sends it.
            Intent broadCast = new Intent("finish");
            context.sendBroadcast(broadCast);
            EventBus.getDefault().post(new ScreenStateEvent(1));

            ErrorLogger.log("ScreenBroadcastReceiver", "onReceive 开屏");
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) { // 锁屏
            MiChatApplication.isScreenOn = 0;
            // Runs before the ScreenStateEvent is posted, so the lock check is started before
            // EventBus subscribers learn of the lock.
            CallInterceptManager.checkCallWhenScreenLocked();
            EventBus.getDefault().post(new ScreenStateEvent(0));
            Logger2.d("TokenListener", "isScreenOn == " + MiChatApplication.isScreenOn);
            ErrorLogger.log("ScreenBroadcastReceiver", "onReceive 锁屏");
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
            MiChatApplication.isScreenOn = 2;
            Logger2.d("TokenListener", "isScreenOn == " + MiChatApplication.isScreenOn);
            // On unlock the call goes through the CallInterceptManager instance with the text
            // "screen_on", not through the static check used on screen-off.
            CallInterceptManager.getInstance().onScreenEvent("screen_on");
            EventBus.getDefault().post(new ScreenStateEvent(2));
            ErrorLogger.log("ScreenBroadcastReceiver", "onReceive 解锁");
        }
    }
}
