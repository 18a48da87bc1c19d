/*
 * Returns START_STICKY from every start, so the system recreates the service after killing it, and
 * returns null from onBind so nothing can bind; it does no other work.
 */
package com.mm.michat.chat.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Core background service started at launch (ServiceStarter) and by the periodic job; it keeps
 * the process alive and asks to be restarted when the system stops it.
 */
public class CoreService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
