/*
 * Reacts to connectivity-change broadcasts by posting NetworkStateEvent(true) on EventBus whenever
 * NetworkUtil reports a usable network. A lost connection posts nothing, so subscribers hear only
 * that the network is available.
 */
package com.mm.michat.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.mm.michat.utils.NetworkUtil;

import org.greenrobot.eventbus.EventBus;
import unnamed.NetworkStateEvent;

public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("RecommendFragment","NetworkStateEvent onReceive");
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Checks the current state through NetworkUtil rather than reading the broadcast's
            // extras.
            if (NetworkUtil.isNetworkAvailable()) {
                Log.i("RecommendFragment","NetworkStateEvent onReceive222222");
                EventBus.getDefault().post(new NetworkStateEvent(true));
            }
        }
    }
}
