// Stand-in (plain) for the Shanyan one-key login page: the carrier sign-in is not available here, so this page is
// never opened and the reference to the open page (field a, name kept as the app uses it) stays null.
package com.chuanglan.shanyan_sdk.view;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ShanYanOneKeyActivity extends Activity {

    public static WeakReference<ShanYanOneKeyActivity> a;
}
