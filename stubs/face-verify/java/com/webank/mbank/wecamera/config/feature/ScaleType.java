// Stand-in (plain) for the WeBank camera library's ScaleType: how the preview fills its view.
package com.webank.mbank.wecamera.config.feature;

public enum ScaleType {
    CENTER_CROP,
    CENTER_INSIDE
}
