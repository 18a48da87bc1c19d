// Stand-in (plain) for Alipay's H5PayActivity, the Alipay web payment page: no payment can be made here, so the page
// closes at once with RESULT_CANCELED (unpaid).
package com.alipay.sdk.app;

import android.app.Activity;
import android.os.Bundle;

public class H5PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
