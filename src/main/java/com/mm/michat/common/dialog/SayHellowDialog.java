/*
 * Centred dialog for greeting another user. It shows three quick-reply buttons, a free-text field
 * limited to 32 GB18030 bytes, and a button that sends the user's own profile card. Each send
 * starts QuickSendServer with an Intent carrying the target user id, a type of 0 for text or 1 for
 * a card, and either the message with its mode or the profile. Quick replies come from three
 * random entries of MiChatApplication.cachedFilterList when it holds more than three. Otherwise
 * they come from a preference table, which each free-text send shifts down by one slot.
 */
package com.mm.michat.common.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.common.widget.BaseCenterDialog;
import com.mm.michat.personal.model.PersonalInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ChatConstants;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.ImageLoader;
import unnamed.HostConfig;
import unnamed.ApiResponse2;
import unnamed.ApiRequest2;

@SuppressLint("ValidFragment")
public class SayHellowDialog extends BaseCenterDialog {

    @BindView(R.id.iv_close)
    public ImageView ivClose;
    @BindView(R.id.iv_clean)
    public ImageView ivClean;
    @BindView(R.id.iv_headpho)
    public CircleImageView ivHeadpho;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.rb_send_card)
    public RoundButton rbSendCard;
    @BindView(R.id.rb_oftenone)
    public RoundButton rbOftenone;
    @BindView(R.id.rb_oftentwo)
    public RoundButton rbOftentwo;
    @BindView(R.id.rb_oftenthree)
    public RoundButton rbOftenthree;
    @BindView(R.id.et_sayhellow)
    public EditText etSayhellow;
    @BindView(R.id.rb_sendmessage)
    public RoundButton rbSendmessage;
    Unbinder unbinder;
    PreferenceStore prefs;
    private String userid;
    private String nickname;
    private String headUrl;
    /**
     * Passed through unchanged with every text send; the four-argument constructor replaces this
     * default.
     */
    private String mode = "2";
    private List<String> content = new ArrayList<>();
    private String defaultone;

    private String defaulttwo;

    private String defaultthree;

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_sayhellow;
    }

    public SayHellowDialog() {

    }

    public SayHellowDialog(String userid, String nickname, String headUrl, String mode) {
        this.userid = userid;
        this.nickname = nickname;
        this.headUrl = headUrl;
        this.mode = mode;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        prefs = new PreferenceStore("defaultmessage");
        // The list must hold more than three entries, so a list of exactly three falls back to the
        // stored defaults.
        if (!(MiChatApplication.cachedFilterList == null) && MiChatApplication.cachedFilterList.size() > 3) {
            content = randomSubList(MiChatApplication.cachedFilterList, 3);
            rbOftenone.setText(content.get(0));
            rbOftentwo.setText(content.get(1));
            rbOftenthree.setText(content.get(2));
        } else {
            defaultone = prefs.getString("defaultone", "你好`");
            rbOftenone.setText(defaultone);
            defaulttwo = prefs.getString("defaulttwo", "能认识你吗？");
            rbOftentwo.setText(defaulttwo);
            defaultthree = prefs.getString("defaultthree", "很高兴能认识你!");
            rbOftenthree.setText(defaultthree);
        }
        rbSendCard.setText("把我的资料推送给她");
        if (!StringUtils.isEmpty(nickname)) {
            tvNickname.setText(nickname);
        }
        if (!StringUtils.isEmpty(headUrl)) {
            ImageLoader.with(this)
                    .load(headUrl).asBitmap().dontAnimate().priority(Priority.HIGH)
                    .placeholder(R.drawable.head_default)
                    .into(ivHeadpho);
        }
        // Text that would push the field past 32 bytes is rejected whole by lengthFilter, not cut
        // short.
        etSayhellow.setFilters(new InputFilter[]{lengthFilter});
        etSayhellow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(etSayhellow.getText())) {
                    ivClean.setVisibility(View.GONE);
                } else {
                    ivClean.setVisibility(View.VISIBLE);
                }
                // Sets the text colour back to black on every edit.
                etSayhellow.setTextColor(Color.BLACK);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


    }


    /**
     * Every branch except clearing the text and an empty send falls through to the dismiss call
     * below.
     */
    @OnClick({R.id.rb_send_card, R.id.rb_oftenone, R.id.rb_oftenthree, R.id.rb_oftentwo, R.id.rb_sendmessage, R.id.iv_clean, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_send_card:
                // The stored user info is an API response string whose data part is parsed into
                // PersonalInfo. If nothing is stored, no card is sent, but the dialog still
                // closes.
                String userinfo = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.UserInfoUrls.USER_INFO_KEY, "");
                if (!StringUtils.isEmpty(userinfo)) {
                    ApiResponse2 respon = ApiRequest2.parseResponse(userinfo);
                    PersonalInfo personal = new Gson().fromJson(respon.getData(), PersonalInfo.class);
                    sendQuickCard(userid, 1, personal);
                }
                break;
            case R.id.rb_oftenone:
                String message = rbOftenone.getText().toString();
                sendQuickMessage(userid, 0, message, mode);
                break;
            case R.id.rb_oftentwo:
                message = rbOftentwo.getText().toString();
                sendQuickMessage(userid, 0, message, mode);
                break;
            case R.id.rb_oftenthree:
                message = rbOftenthree.getText().toString();
                sendQuickMessage(userid, 0, message, mode);
                break;
            case R.id.rb_sendmessage:
                String hellow = etSayhellow.getText().toString();
                if (!StringUtils.isEmpty(hellow)) {
                    // The typed text becomes the first default, and the old first and second
                    // defaults move down to second and third. The old third is dropped.
                    prefs.saveString("defaultone", hellow);
                    prefs.saveString("defaulttwo", defaultone);
                    prefs.saveString("defaultthree", defaulttwo);
                    sendQuickMessage(userid, 0, hellow, mode);
                } else {
                    ToastUtil.postShortToast("请输入打招呼内容");
                    // Returns before dismissing, so the user can still type a greeting.
                    return;
                }
                break;
            case R.id.iv_clean:
                etSayhellow.setText("");
                return;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
        dismiss();
    }


    /**
     * 快速发送消息
     */
    void sendQuickMessage(String userId, int type, String message, String mode) {
        Context context;
        // Falls back to the application context when the dialog is detached, so the service can
        // still be started.
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.instance();
        }
        Intent intent = new Intent(context, QuickSendServer.class);
        intent.putExtra(QuickSendServer.EXTRA_SERVICE_USER_ID, userId);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, type);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_CONTENT, message);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_MODE, mode);
        context.startService(intent);
    }

    /**
     * 推送名片
     */
    void sendQuickCard(String userId, int type, PersonalInfo personal) {
        Context context;
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.instance();
        }
        Intent intent = new Intent(context, QuickSendServer.class);
        intent.putExtra(QuickSendServer.EXTRA_SERVICE_USER_ID, userId);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, type);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_CARD, personal);
        context.startService(intent);
    }

    /**
     * 从列表中随机取出count个不重复位置的元素
     */
    public static List randomSubList(List list, int count) {
        // Returns the input list itself, not a copy, when it has fewer than count elements.
        if (list.size() < count) {
            return list;
        }
        Random random = new Random();
        List usedIndexes = new ArrayList<>();
        List result = new ArrayList<>();
        // Rejection sampling: an index that was already used is drawn again by undoing i. For
        // example, with size 5 and count 3, the draws 2, 2, 4, 0 give elements 2, 4 and 0. The
        // loop ends because count never exceeds size here.
        for (int i = 0; i < count; i++) {
            int nextInt = random.nextInt(list.size());
            if (!usedIndexes.contains(nextInt)) {
                usedIndexes.add(Integer.valueOf(nextInt));
                result.add(list.get(nextInt));
            } else {
                i--;
            }
        }
        return result;
    }

    /**
     * 限制输入长度 中文两个字符 英文1个至于32个
     */
    InputFilter lengthFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Counts the whole current text, including any selected range being replaced. In
                // GB18030, ASCII takes 1 byte and common Chinese characters take 2.
                int destLen = dest.toString().getBytes("GB18030").length;//获取字符个数(一个中文算2个字符)
                int sourceLen = source.toString().getBytes("GB18030").length;
                // For example, "你好" is 4 bytes, so pasting 15 more Chinese characters (30 bytes)
                // makes 34 and is rejected, while 14 characters (28 bytes) exactly fill 32 and are
                // allowed.
                if ((destLen + sourceLen) > 32) {//32表示字节长度上限
                    return "";
                } else if(source.length()<1&&dend-dstart>=1) {
                    return "";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // If the encoding is not available, every input is rejected.
                return "";
            }
            return source;
        }
    };



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in initView.
        unbinder.unbind();
    }

}
