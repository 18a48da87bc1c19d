/*
 * Extends the shared keyboard base with the layout view_keyboard_qq and a voice mode. The
 * voiceMode flag decides whether the hold-to-talk button or the text field is visible, and
 * btn_voice switches it. Every panel toggle leaves voice mode first. The btn_* methods are the
 * click targets of the bar's buttons: the panel ones go through toggleFuncView, while the call and
 * quick-reply ones only close the soft keyboard and panels. The view fields are filled by binding
 * during the base constructor.
 */
package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;

import unnamed.ActivityUtil;
import unnamed.EmoticonPageSetAdapter;

/**
 * The chat input bar: text field (or the hold-to-talk button in voice mode), send button, and the
 * buttons that open the panels shown in the place of the soft keyboard: emoticons (key 1), gifts
 * (key 2), pictures (key 3) and more (key 7). The chat screen adds the panel views with setFuncView.
 */
public class QqEmoticonsKeyBoard extends QqEmoticonsKeyBoardBase {
    /**
     * Panel keys, where 1 (FUNC_TYPE_EMOTICON) comes from the base. Each key must match the one
     * used when that panel's view was added with setFuncView.
     */
    public static final int FUNC_TYPE_GIFT = 2;
    public static final int FUNC_TYPE_PIC = 3;
    public static final int FUNC_TYPE_MORE = 7;

    public TextView btnTalk;
    public Button btnVoice;
    public Button btnPlus;
    public ImageView btn_sendgifts;
    public ImageView btn_call_audio;
    public LinearLayout llAllbottom;

    /**
     * True while the talk button stands in place of the text field; it starts false.
     */
    protected boolean voiceMode;

    public QqEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.view_keyboard_qq);
    }

    @Override
    protected void initView() {
        super.initView();
        // initView runs from the base constructor after binding, so btnTalk is already set here,
        // and the bar starts in text mode.
        btnTalk.setVisibility(GONE);
        etChat.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                // The first touch on an unfocused field makes it focusable again. Returning false
                // lets the field handle the touch as usual, so the cursor and soft keyboard still
                // come up.
                if (!etChat.isFocused()) {
                    etChat.setFocusable(true);
                    etChat.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
    }

    /** The plus button gives way to the send button while the field holds text. */
    @Override
    protected void onHasText(boolean hasText) {
        super.onHasText(hasText);
        btnPlus.setVisibility(hasText ? GONE : VISIBLE);
    }

    public TextView getBtnTalk() {
        return btnTalk;
    }

    /** The emoticon pages of the emoticon panel. */
    public void setAdapter(EmoticonPageSetAdapter adapter) {
        // The adapter is kept so that a grid added later through setFuncView gets it too, while a
        // grid already added gets it now.
        this.pageSetAdapter = adapter;
        View view = findFuncView(FUNC_TYPE_EMOTICON);
        if (view instanceof SimpleQqGridView) {
            ((SimpleQqGridView) view).setAdapter(adapter);
        }
    }

    /**
     * Only the emoticon key can be found. For any other key, or when no SimpleQqGridView child
     * exists yet, this returns null.
     */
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
        // Adds a listener next to the base's own, which stays registered.
        lyKvml.addOnFuncStateListener(listener);
    }

    public void setBtnTalkOnTouchListener(OnTouchListener listener) {
        btnTalk.setOnTouchListener(listener);
    }

    public void showGiftPanel() {
        toggleFuncView(FUNC_TYPE_GIFT);
    }

    /** Opening a panel leaves voice mode first. */
    @Override
    protected void toggleFuncView(int key) {
        if (voiceMode) {
            setVoiceMode(false);
        }
        super.toggleFuncView(key);
    }

    /**
     * Swaps the field and the talk button, and shows the keyboard icon on the voice button while
     * in voice mode so the same button leads back.
     */
    protected void setVoiceMode(boolean voice) {
        voiceMode = voice;
        btnTalk.setVisibility(voice ? VISIBLE : GONE);
        etChat.setVisibility(voice ? GONE : VISIBLE);
        btnVoice.setBackgroundResource(voice ? R.drawable.inputting_icon_keyboard : R.drawable.btn_voice_normal);
    }

    public void btn_voice() {
        // Leaving voice mode brings the soft keyboard up on the field, while entering it closes
        // the keyboard and all panels first.
        if (voiceMode) {
            setVoiceMode(false);
            ActivityUtil.showSoftKeyboard(etChat);
        } else {
            reset();
            setVoiceMode(true);
        }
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
}
