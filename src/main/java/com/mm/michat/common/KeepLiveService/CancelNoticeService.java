/*
 * Each start command does one job and then stops. On API 19 to 24 the service puts a notification
 * under the shared id into the foreground, and one second later leaves the foreground, removing
 * it, and stops. On every other version it stops at once.
 */
package com.mm.michat.common.KeepLiveService;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.mm.michat.R;

import unnamed.KeepAliveManager2;

/**
 * Removes the keep-alive notification of a foreground service (API 18-24): it takes the same
 * notification id into the foreground, then leaves the foreground and stops, which removes the
 * notification while the first service stays in the foreground.
 */
public class CancelNoticeService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Both bounds are exclusive, so only API 19 to 24 takes this branch.
        if (Build.VERSION.SDK_INT > 18 && Build.VERSION.SDK_INT < 25) {
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.drawable.app_logo);
            startForeground(KeepAliveManager2.NOTIFICATION_ID, builder.build());
            // onStartCommand runs on the main thread, so this Handler posts to the main looper and
            // the runnable runs there after 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // true removes the notification as the service leaves the foreground.
                    stopForeground(true);
                    stopSelf();
                }
            }, 1000);
        } else {
            stopSelf();
        }
        // The system does not restart the service if it is killed.
        return START_NOT_STICKY;
    }
}
