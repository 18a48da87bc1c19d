// Stand-in (plain): the app's native "sid" library is not available off the device. sed() gives
// no value, so CryptoUtils.combineAppInfo leaves that part out.
package com.mm.sid;

public class JniUtils {

    public String sed() {
        return "";
    }
}
