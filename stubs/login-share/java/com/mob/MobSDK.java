// Stand-in (plain) for MobSDK's set-up calls: accepts the app key and the privacy-policy consent and does nothing.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context, String appKey, String appSecret) {
    }

    /**
     * The callback is never called, neither onComplete nor onFailure.
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
    }
}
