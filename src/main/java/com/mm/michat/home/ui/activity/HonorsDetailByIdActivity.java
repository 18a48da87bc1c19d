/*
 * Shows one honor identified by a user id and an honor id, both read from the intent, by hosting a
 * single HonorsDetailFragment. If either id is empty, a toast is shown and the screen closes
 * before any fragment is added.
 */
package com.mm.michat.home.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import android.support.v4.app.FragmentTransaction;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.home.ui.fragment.HonorsDetailFragment;

import unnamed.ActivityTracker;
import unnamed.ToastUtil;

public class HonorsDetailByIdActivity extends GiftBaseActivity {

    /**
     * Tag under which the single fragment is added to the fragment manager.
     */
    private static final String TAG = "base_center_dialog";
    String userid;//查询用户的用户id
    String honorid;//荣誉编号
    Unbinder unbinder;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        honorid = getIntent().getStringExtra("honorid");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_honorsdetail_onefragment;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The honor id is checked first, so when both ids are empty only this toast appears.
        if (TextUtils.isEmpty(honorid)) {
            ToastUtil.postLongToast("数据有误");
            finish();
            return;
        }
        if (TextUtils.isEmpty(userid)) {
            ToastUtil.postLongToast("用户数据为空");
            finish();
            return;
        }
        try {
            // No honor object is passed, only the honor id, unlike the paged activity, which
            // passes each honor and an empty id.
            HonorsDetailFragment fragment = HonorsDetailFragment.newInstance(null, userid, honorid);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.layout_honors_fragment, fragment, TAG);
            // Commits even if the activity state has already been saved, at the cost of the
            // transaction being lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.iv_title_goback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_goback:
                finish();
                break;
        }
    }

    @Override
    protected void onStop(){
        super.onStop();
        // Removes this activity from the tracker on every stop.
        ActivityTracker.untrack(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) unbinder.unbind();
    }
}
