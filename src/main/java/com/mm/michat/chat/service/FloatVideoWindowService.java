/*
 * Keeps at most one overlay view attached to the WindowManager and tracks it in floatView.
 * showFloatWindow builds and adds the view only when none is attached, and removeFloatWindow takes
 * it off and clears the field. The binder is the only way in. Both onUnbind and onDestroy remove
 * the view, and a tap on the view reopens the app's launch activity and then removes the view.
 */
package com.mm.michat.chat.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * Floating window for a minimized call. The call screen moves its task to the back and binds this
 * service; attachFloatWindow shows a small window over other apps, and tapping it brings the app
 * (and so the call screen) to the front again. The window goes away when the call screen unbinds.
 */
public class FloatVideoWindowService extends Service {
    private WindowManager windowManager;
    /**
     * Set only after addView succeeds, so a non-null value means the window is on screen; both
     * show and remove test it.
     */
    private View floatView;

    public class LocalBinder extends Binder {
        public FloatVideoWindowService getService() {
            return FloatVideoWindowService.this;
        }

        public void attachFloatWindow() {
            showFloatWindow();
        }
    }

    private final LocalBinder binder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        removeFloatWindow();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        removeFloatWindow();
        super.onDestroy();
    }

    void showFloatWindow() {
        // A second attachFloatWindow while the window is up adds nothing, so only one overlay
        // exists.
        if (floatView != null) {
            return;
        }
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        TextView view = new TextView(this);
        view.setText("通话中");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xCC000000);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (launch != null) {
                    // NEW_TASK is required because the activity is started from a service context
                    // rather than an activity.
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    startActivity(launch);
                }
                removeFloatWindow();
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Overlay windows use TYPE_APPLICATION_OVERLAY from Android O on; earlier releases take
        // TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to whatever is underneath and only touches on
        // the view itself reach it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.TOP | Gravity.END;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // If addView throws, the failure is only logged and floatView stays null, so a later
        // attach can try again.
        try {
            windowManager.addView(view, params);
            floatView = view;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void removeFloatWindow() {
        if (floatView != null && windowManager != null) {
            try {
                windowManager.removeView(floatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when removeView failed, so the next show builds a fresh view instead of
        // returning early.
        floatView = null;
    }
}
