package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;

import butterknife.ButterKnife;
import unnamed.ActivityUtil;
import unnamed.EmoticonPageSetAdapter;

/**
 * The chat input bar: text field (or the hold-to-talk button in voice mode), send button, and the
 * buttons that open the panels shown in the place of the soft keyboard: emoticons (key 1), gifts
 * (key 2), pictures (key 3) and more (key 7). The chat screen adds the panel views with setFuncView.
 */
public class QqEmoticonsKeyBoard extends AutoHeightLayout implements FuncLayout.OnFuncStateListener {
    public static final int FUNC_TYPE_EMOTICON = 1;
    public static final int FUNC_TYPE_GIFT = 2;
    public static final int FUNC_TYPE_PIC = 3;
    public static final int FUNC_TYPE_MORE = 7;

    public EmoticonsEditText etChat;
    public Button btnSend;
    public TextView btnTalk;
    public Button btnVoice;
    public Button btnEmoticon;
    public Button btnPlus;
    public ImageView btn_sendgifts;
    public ImageView btnImage;
    public ImageView btnCallVideo;
    public ImageView btn_call_audio;
    public ImageView btnQuickreply;
    public FuncLayout lyKvml;
    public LinearLayout llAllbottom;

    protected EmoticonPageSetAdapter pageSetAdapter;
    protected boolean voiceMode;

    public QqEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.view_keyboard_qq, this);
        ButterKnife.bind(this, root);
        initView();
    }

    protected void initView() {
        lyKvml.addOnFuncStateListener(this);
        btnTalk.setVisibility(GONE);
        btnSend.setVisibility(GONE);
        etChat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean hasText = !TextUtils.isEmpty(s);
                btnSend.setVisibility(hasText ? VISIBLE : GONE);
                btnPlus.setVisibility(hasText ? GONE : VISIBLE);
            }
        });
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public TextView getBtnTalk() {
        return btnTalk;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    /** Adds the panel shown for key (see FUNC_TYPE_*). */
    public void setFuncView(int key, View view) {
        lyKvml.addFuncView(key, view);
        if (view instanceof SimpleQqGridView && pageSetAdapter != null) {
            ((SimpleQqGridView) view).setAdapter(pageSetAdapter);
        }
    }

    /** The emoticon pages of the emoticon panel. */
    public void setAdapter(EmoticonPageSetAdapter adapter) {
        this.pageSetAdapter = adapter;
        View view = findFuncView(FUNC_TYPE_EMOTICON);
        if (view instanceof SimpleQqGridView) {
            ((SimpleQqGridView) view).setAdapter(adapter);
        }
    }

    private View findFuncView(int key) {
        for (int i = 0; i < lyKvml.getChildCount(); i++) {
            View child = lyKvml.getChildAt(i);
            if (key == FUNC_TYPE_EMOTICON && child instanceof SimpleQqGridView) {
                return child;
            }
        }
        return null;
    }

    public void setFuncStateListener(FuncLayout.OnFuncStateListener listener) {
        lyKvml.addOnFuncStateListener(listener);
    }

    public void setBtnTalkOnTouchListener(OnTouchListener listener) {
        btnTalk.setOnTouchListener(listener);
    }

    /** Closes the soft keyboard and every panel. */
    public void reset() {
        ActivityUtil.hideSoftKeyboard(etChat);
        lyKvml.hideAllFuncView();
    }

    public void showGiftPanel() {
        toggleFuncView(FUNC_TYPE_GIFT);
    }

    protected void toggleFuncView(int key) {
        if (voiceMode) {
            setVoiceMode(false);
        }
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    protected void setVoiceMode(boolean voice) {
        voiceMode = voice;
        btnTalk.setVisibility(voice ? VISIBLE : GONE);
        etChat.setVisibility(voice ? GONE : VISIBLE);
        btnVoice.setBackgroundResource(voice ? R.drawable.inputting_icon_keyboard : R.drawable.btn_voice_normal);
    }

    public void btn_voice() {
        if (voiceMode) {
            setVoiceMode(false);
            ActivityUtil.showSoftKeyboard(etChat);
        } else {
            reset();
            setVoiceMode(true);
        }
    }

    public void btn_emoticon() {
        toggleFuncView(FUNC_TYPE_EMOTICON);
    }

    public void btn_plug() {
        toggleFuncView(FUNC_TYPE_MORE);
    }

    public void btn_sendgifts() {
        showGiftPanel();
    }

    public void btn_image() {
        toggleFuncView(FUNC_TYPE_PIC);
    }

    /** Video call button; the chat screen sets the handler that starts the call. */
    public void btn_camera() {
        reset();
    }

    /** Voice call button; the chat screen sets the handler that starts the call. */
    public void btn_call_audio() {
        reset();
    }

    /** Quick reply button (system users); the chat screen sets the handler. */
    public void btnQuickreply() {
        reset();
    }

    @Override
    public void onKeyboardShown(int height) {
        super.onKeyboardShown(height);
        lyKvml.updateHeight(height);
        if (!lyKvml.isOnlyShowSoftKeyboard()) {
            lyKvml.hideAllFuncView();
        }
    }

    @Override
    public void onKeyboardHidden() {
        super.onKeyboardHidden();
        if (lyKvml.isOnlyShowSoftKeyboard()) {
            lyKvml.setVisibility(false);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        lyKvml.updateHeight(height);
    }

    @Override
    public void onFuncChanged(int key) {
    }

    @Override
    public void onFuncReset() {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && lyKvml.isShown() && !lyKvml.isOnlyShowSoftKeyboard()) {
            reset();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
