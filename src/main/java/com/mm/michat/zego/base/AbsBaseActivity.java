/*
 * Base activity that fixes the startup order for its subclasses. It inflates the layout from
 * getLayoutId and binds views with ButterKnife. It then calls initView, sets up the shared
 * helpers, and calls initData, initListener and onViewReady in that order.
 */
package com.mm.michat.zego.base;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class AbsBaseActivity extends AppCompatActivity {
    protected Handler mHandler;
    protected Resources mResources;
    protected ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initView runs before initBase, so mResources, mHandler and progressDialog are still null
        // inside it; use them from initData onward.
        initView(savedInstanceState);
        initBase();
        initData(savedInstanceState);
        initListener(savedInstanceState);
        onViewReady(savedInstanceState);
    }

    private void initBase() {
        mResources = getResources();
        mHandler = new Handler();
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener(Bundle savedInstanceState);

    protected abstract void onViewReady(Bundle savedInstanceState);
}
