/*
 * Stops the floating live window service through a lazily created singleton that holds no state;
 * stopService does nothing harmful when the service is not running.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.mm.michat.liveroom.service.FloatLiveWindowsService;

/** Stops the floating live window (FloatLiveWindowsService). */
public class FloatServiceManager {
    private static FloatServiceManager instance;

    public static FloatServiceManager getInstance() {
        if (instance == null) {
            instance = new FloatServiceManager();
        }
        return instance;
    }

    public void stopFloatService(Context context) {
        context.stopService(new Intent(context, FloatLiveWindowsService.class));
    }
}
