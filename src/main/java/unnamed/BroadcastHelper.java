/*
 * Lazily creates one shared helper around the application-wide LocalBroadcastManager, through
 * which callers register receivers for in-process broadcasts.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * In-process broadcasts (LocalBroadcastManager) for the app's own events.
 */
public class BroadcastHelper {

    private static BroadcastHelper instance;
    private final LocalBroadcastManager manager;

    private BroadcastHelper(Context context) {
        // Using the application context keeps the singleton from holding the Activity that first
        // called getInstance.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized BroadcastHelper getInstance(Context context) {
        // Later calls ignore their context and return the first instance.
        if (instance == null) {
            instance = new BroadcastHelper(context);
        }
        return instance;
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }


}
