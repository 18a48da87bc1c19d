/*
 * Looks up the subtitle and the mini-program pay button itself, before FastActivity's setup runs,
 * so both fields are already assigned when the shared initView uses them.
 */
package com.mm.michat.home.ui.activity;

import com.mm.michat.R;

/**
 * The VIP variant of FastActivity, on the same layout. Its binding leaves out the subtitle and the
 * mini-program pay button, which FastActivity uses, so they are looked up here.
 */
public class FastVipActivity extends FastActivity {

    @Override
    protected void initView() {
        tvTitle2 = findViewById(R.id.tv_title2);
        rbWxxiaochengxupay = findViewById(R.id.rb_wxxiaochengxupay);
        super.initView();
    }
}
