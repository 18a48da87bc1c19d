// Stand-in (plain) for AMap's AMapLocationListener: receives location results.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
