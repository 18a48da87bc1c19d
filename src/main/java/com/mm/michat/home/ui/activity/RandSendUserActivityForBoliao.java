/*
 * Shows the first nine of a list of recommended users in nine fixed slots, where users.get(i)
 * always sits in slots[i]. Each user's isselect flag is the only record of selection. showUsers
 * sets it true, a slot tap flips it, and send reads it to collect the ids passed to
 * QuickSendServer together with the greeting chosen in the spinner. reload swaps in a fresh batch
 * from RandomUserRequest and redraws through showUsers, so each new batch starts fully selected.
 * Users past the ninth are never shown, toggled or sent.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.widget.RandSendView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataCallback;
import unnamed.RandomUserRequest;
import unnamed.ToastUtil;

/**
 * "Say hi" in the boliao look: up to nine recommended users in a circle of slots (all chosen at
 * first; a tap on a slot toggles it), a greeting picked from RandSendUserActivity's list, one send
 * button for the chosen users (QuickSendServer type 4) and "换一批" for another set; the close
 * button leaves. Extras as RandSendUserActivity.
 */
public class RandSendUserActivityForBoliao extends MichatBaseActivity {

    public RoundButton rbSendmessage;
    public Spinner niceSpinner;
    public RelativeLayout spinnerLayout;
    public TextView txtChangeRecommand;
    public RoundButton rbClose;
    public RandSendView rsvUsercenter;
    public RandSendView rsvUsertop;
    public RandSendView rsvUserlefttop;
    public RandSendView rsvUserrighttop;
    public RandSendView rsvUserleft;
    public RandSendView rsvUserright;
    public RandSendView rsvUserrightbottom;
    public RandSendView rsvUserbottom;
    public RandSendView rsvUserleftbottom;

    private final List<RandSendUserBean.RandSendUser> users = new ArrayList<>();
    /**
     * Index order fixes which user lands where: slot 0, the center, takes the first user, and slot
     * 8 takes the ninth.
     */
    private RandSendView[] slots;
    /**
     * Set while a batch request is running, so repeated taps on the change link start only one
     * request. Both callbacks clear it.
     */
    private boolean loading;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_randsenduser_boliao;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing extra or null data leaves every slot empty, and send then asks the user to
        // pick someone.
        RandSendUserBean bean = getIntent().getParcelableExtra(RandSendUserActivity.EXTRA_USERS);
        if (bean != null && bean.data != null) {
            users.addAll(bean.data);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        slots = new RandSendView[]{rsvUsercenter, rsvUsertop, rsvUserlefttop, rsvUserrighttop, rsvUserleft,
                rsvUserright, rsvUserrightbottom, rsvUserbottom, rsvUserleftbottom};
        // send uses the spinner's current item as the message text, so the spinner must hold
        // Strings for the cast there.
        ArrayAdapter<String> greetingAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, RandSendUserActivity.GREETINGS);
        greetingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        niceSpinner.setAdapter(greetingAdapter);
        rbClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rbSendmessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        txtChangeRecommand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        showUsers();
    }

    /**
     * Fills slots by index and clears the rest. With five users, slots 0 to 4 show and are
     * checked, and slots 5 to 8 get setUser(null, null). With twelve users, only the first nine
     * are touched.
     */
    void showUsers() {
        for (int i = 0; i < slots.length; i++) {
            if (i < users.size()) {
                RandSendUserBean.RandSendUser user = users.get(i);
                user.isselect = true;
                slots[i].setUser(user.smallheadpho, user.nickname);
                slots[i].setChecked(true);
            } else {
                slots[i].setUser(null, null);
            }
        }
    }

    /**
     * Matches the clicked view by identity against the filled slots only. With three users, a tap
     * on slot 4 finds nothing and changes nothing.
     */
    public void onViewClicked(View view) {
        for (int i = 0; i < slots.length && i < users.size(); i++) {
            if (slots[i] == view) {
                RandSendUserBean.RandSendUser user = users.get(i);
                user.isselect = !user.isselect;
                slots[i].setChecked(user.isselect);
            }
        }
    }

    private void send() {
        // Uses the same bound as showUsers, and leaves out selected users whose id is empty.
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < slots.length && i < users.size(); i++) {
            if (users.get(i).isselect && !TextUtils.isEmpty(users.get(i).userid)) {
                ids.add(users.get(i).userid);
            }
        }
        // If nothing is selected, or only users without ids are, the page stays open with a
        // prompt.
        if (ids.isEmpty()) {
            ToastUtil.showShortToastCenter(this, "请至少选择一位用户");
            return;
        }
        Intent intent = new Intent(this, QuickSendServer.class);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, 4);
        intent.putStringArrayListExtra(QuickSendServer.EXTRA_QUICK_MANY_USER_LIST, ids);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_MANY_USER_TEXT, (String) niceSpinner.getSelectedItem());
        // The page closes only when startService returns. If it throws, the page stays so the send
        // can be tried again.
        try {
            startService(intent);
            ToastUtil.showShortToastCenter(this, "打招呼成功");
        } catch (Exception e) {
            ToastUtil.showShortToastCenter(this, "发送失败，请稍后再试");
            return;
        }
        finish();
    }

    private void reload() {
        if (loading) {
            return;
        }
        loading = true;
        new RandomUserRequest().loadRandomUsers(new DataCallback<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean bean) {
                loading = false;
                // The flag is cleared before this check, so a late or empty reply still frees the
                // link. An empty batch keeps the current users and their selection.
                if (isFinishing() || bean == null || bean.data == null || bean.data.isEmpty()) {
                    return;
                }
                users.clear();
                users.addAll(bean.data);
                showUsers();
            }

            @Override
            public void onFail(int code, String msg) {
                loading = false;
                // A failure with no message shows nothing.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtil.showShortToastCenter(RandSendUserActivityForBoliao.this, msg);
                }
            }
        });
    }
}
