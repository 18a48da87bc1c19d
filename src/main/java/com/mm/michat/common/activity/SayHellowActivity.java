/*
 * getIntentData fills the screen from the intent extras. initView then fills three phrase buttons,
 * either from the shared filter list or from three stored defaults, and wires every clickable view
 * to onClick. Each click builds a QuickSendServer intent: text through sendQuickMessage, or the
 * user's own profile card. The screen then closes; only an empty free-text send keeps it open. A
 * sent free text is also stored as the first default phrase, and the other stored phrases move
 * down one place.
 */
package com.mm.michat.common.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.personal.model.PersonalInfo;

import java.util.List;

import unnamed.ApiRequest2;
import unnamed.ApiResponse2;
import unnamed.ChatConstants;
import unnamed.HostConfig;
import unnamed.ImageLoader;
import unnamed.PreferenceStore;

/**
 * Say-hello screen for one user (extras "userid", "nickname", "headpho", "mode"): three greeting
 * phrases, a free text and "push my card"; each sends through QuickSendServer and closes the
 * screen, as SayHellowDialog does.
 */
public class SayHellowActivity extends MichatBaseActivity implements View.OnClickListener {

    public ImageView ivClose;
    public CircleImageView ivHeadpho;
    public TextView tvNickname;
    public RoundButton rbSendCard;
    public RoundButton rbOftenone;
    public RoundButton rbOftentwo;
    public RoundButton rbOftenthree;
    public EditText etSayhellow;
    public RoundButton rbSendmessage;

    private String userid;
    private String nickname;
    private String headUrl;
    /**
     * Replaced only by a non-empty "mode" extra; it goes with every text send but not with the
     * card.
     */
    private String mode = "2";
    /**
     * Holds the three default phrases under "defaultone", "defaulttwo" and "defaultthree"; it is
     * created in initView, before onClick can save to it.
     */
    private PreferenceStore prefs;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_sayhellow;
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        userid = getIntent().getStringExtra("userid");
        nickname = getIntent().getStringExtra("nickname");
        headUrl = getIntent().getStringExtra("headpho");
        if (!TextUtils.isEmpty(getIntent().getStringExtra("mode"))) {
            mode = getIntent().getStringExtra("mode");
        }
    }

    @Override
    protected void initView() {
        super.initView();
        prefs = new PreferenceStore("defaultmessage");
        // Needs more than three entries: with exactly three, or with none or a null list, the
        // stored defaults are shown instead.
        if (MiChatApplication.cachedFilterList != null && MiChatApplication.cachedFilterList.size() > 3) {
            // The list is raw, so each picked entry is turned into text with String.valueOf.
            List content = SayHellowDialog.randomSubList(MiChatApplication.cachedFilterList, 3);
            rbOftenone.setText(String.valueOf(content.get(0)));
            rbOftentwo.setText(String.valueOf(content.get(1)));
            rbOftenthree.setText(String.valueOf(content.get(2)));
        } else {
            rbOftenone.setText(prefs.getString("defaultone", "你好`"));
            rbOftentwo.setText(prefs.getString("defaulttwo", "能认识你吗？"));
            rbOftenthree.setText(prefs.getString("defaultthree", "很高兴能认识你!"));
        }
        rbSendCard.setText("把我的资料推送给她");
        if (!TextUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        if (!TextUtils.isEmpty(headUrl)) {
            ImageLoader.with(this).load(headUrl).placeholder(R.drawable.head_default).into(ivHeadpho);
        }
        // ivClose has no case of its own; its click falls to default and only reaches finish().
        ivClose.setOnClickListener(this);
        rbSendCard.setOnClickListener(this);
        rbOftenone.setOnClickListener(this);
        rbOftentwo.setOnClickListener(this);
        rbOftenthree.setOnClickListener(this);
        rbSendmessage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_send_card:
                // The card comes from the stored user-info JSON: its response data is read by Gson
                // into a PersonalInfo. When nothing is stored, nothing is sent, but the screen
                // still closes.
                String userinfo = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.UserInfoUrls.USER_INFO_KEY, "");
                if (!TextUtils.isEmpty(userinfo)) {
                    ApiResponse2 response = ApiRequest2.parseResponse(userinfo);
                    PersonalInfo personal = new Gson().fromJson(response.getData(), PersonalInfo.class);
                    Intent card = new Intent(this, QuickSendServer.class);
                    card.putExtra(QuickSendServer.EXTRA_SERVICE_USER_ID, userid);
                    // Type 1 carries the PersonalInfo card; sendQuickMessage uses type 0 with a
                    // text content.
                    card.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, 1);
                    card.putExtra(QuickSendServer.EXTRA_QUICK_SEND_CARD, personal);
                    startService(card);
                }
                break;
            case R.id.rb_oftenone:
            case R.id.rb_oftentwo:
            case R.id.rb_oftenthree:
                // Sends whatever text the tapped button shows, so cached filter phrases are sent
                // as they appear.
                sendQuickMessage(((TextView) view).getText().toString());
                break;
            case R.id.rb_sendmessage:
                String hello = etSayhellow.getText().toString();
                if (TextUtils.isEmpty(hello)) {
                    showShortToast("请输入打招呼内容");
                    // Returning here skips finish(), so the user can still type a greeting.
                    return;
                }
                // Shifts the defaults down one place before the typed text takes the first slot.
                // Shown "A", "B", "C" with typed "D" gives "D", "A", "B" next time, and "C" is
                // dropped. Phrases shown from the filter list are stored the same way.
                prefs.saveString("defaultthree", rbOftentwo.getText().toString());
                prefs.saveString("defaulttwo", rbOftenone.getText().toString());
                prefs.saveString("defaultone", hello);
                sendQuickMessage(hello);
                break;
            default:
                break;
        }
        // Every path that reaches the end of the switch closes the screen, including a card send
        // that found no stored info.
        finish();
    }

    /**
     * Starts QuickSendServer as a started service, so the send runs in the service after finish()
     * closes this screen.
     */
    private void sendQuickMessage(String message) {
        Intent intent = new Intent(this, QuickSendServer.class);
        intent.putExtra(QuickSendServer.EXTRA_SERVICE_USER_ID, userid);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, 0);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_CONTENT, message);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_MODE, mode);
        startService(intent);
    }
}
