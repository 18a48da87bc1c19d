package com.bun.miitmdid.a;

import android.content.Context;

import org.json.JSONObject;

import unnamed.AaidInfo;
import unnamed.IdSupplier;
import unnamed.OaidInfo;
import unnamed.VaidInfo;

/**
 * Implemented in native code; class and native method names are bound through JNI.
 */
public class a implements IdSupplier {
    public IdCache idCache = new IdCache();

    public class IdCache {
        public AaidInfo aaidInfo;
        public OaidInfo oaidInfo;
        public VaidInfo vaidInfo;
    }

    private static native boolean a(a supplier, JSONObject json);

    private static native boolean b(a supplier, JSONObject json);

    private static native boolean c(a supplier, JSONObject json);

    private a() {
    }

    public static native a a(Context context);

    @Override
    public native String a();
}
