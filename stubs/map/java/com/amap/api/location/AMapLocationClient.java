// Stand-in (plain) for AMap's AMapLocationClient, which locates through the device and AMap's servers: there are no
// AMap servers here, so each startLocation() reports, on the main thread, the device's own last known fix (Android's
// LocationManager, the newest of the enabled providers) with the address Android's Geocoder gives for it, or a result
// without a fix (error code 13, "no fix") when the device has none.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private final Context context;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        // Each call posts one result only, whereas AMap keeps reporting at the set interval until
        // stopLocation when once location is off; apart from isOnceLocation, no option is read, so
        // the interval, mode, address and cache settings change nothing.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    if (option.isOnceLocation()) {
                        started = false;
                    }
                    listener.onLocationChanged(locate());
                }
            }
        });
    }

    /** The device's newest last known fix with its Geocoder address (empty parts when it has none), else error 13. */
    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        for (String provider : manager.getProviders(true)) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (fix == null || last.getTime() > fix.getTime())) fix = last;
        }
        if (fix == null) {
            return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "the device has no location fix");
        }
        Address address = null;
        if (Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) address = found.get(0);
            } catch (IOException e) {
                // no geocoding service: the fix goes out without an address
            }
        }
        return new AMapLocation(fix.getLatitude(), fix.getLongitude(), address);
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
