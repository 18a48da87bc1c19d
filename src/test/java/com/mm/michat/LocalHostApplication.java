/*
 * Before the app's own start-up runs, writes this machine's loopback address into the app's
 * private preferences under the stored host key, with commit so the value is on disk first.
 */
package com.mm.michat;

import com.mm.michat.app.MiChatApplication;

import java.net.InetAddress;

import unnamed.PreferenceStore;

/**
 * The host's part before the app starts: the app's own stored host setting points at the backend replacement on this
 * machine's loopback address, as a host pushed earlier would have been stored. Everything else is MiChatApplication.
 */
public class LocalHostApplication extends MiChatApplication {
    @Override
    public void onCreate() {
        getSharedPreferences(PreferenceStore.PREFS_NAME, MODE_PRIVATE).edit()
                .putString(PreferenceStore.hostKey, InetAddress.getLoopbackAddress().getHostAddress()).commit();
        // Runs after the write, so the start-up already reads the loopback host.
        super.onCreate();
    }
}
