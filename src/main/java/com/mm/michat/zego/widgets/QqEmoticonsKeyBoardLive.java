package com.mm.michat.zego.widgets;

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

import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.SimpleQqGridView;
import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;

import butterknife.ButterKnife;
import unnamed.ActivityUtil;
import unnamed.EmoticonPageSetAdapter;

/**
 * The live-room variant of the chat keyboard (QqEmoticonsKeyBoard): a text line with emoticon and
 * send buttons (ll_right_layout), the row of picture / call / gift / quick-reply buttons and the
 * emoticon panel (ly_kvml). It has no press-to-talk button: btn_voice closes the panels and goes
 * back to typing.
 */
public class QqEmoticonsKeyBoardLive extends AutoHeightLayout implements FuncLayout.OnFuncStateListener {
    public static final int FUNC_TYPE_EMOTICON = 1;

    public EmoticonsEditText etChat;
    public Button btnEmoticon;
    public Button btnSend;
    public LinearLayout llRightLayout;
    public ImageView btnQuickreply;
    public ImageView btnSendgifts;
    public ImageView btnImage;
    public ImageView btnCallAudio;
    public ImageView btnCallVideo;
    public FuncLayout lyKvml;

    protected EmoticonPageSetAdapter pageSetAdapter;

    public QqEmoticonsKeyBoardLive(Context context, AttributeSet attrs) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(R.layout.view_keyboard_qq_live, this);
        ButterKnife.bind(this, root);
        initView();
    }

    protected void initView() {
        lyKvml.addOnFuncStateListener(this);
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
                btnSend.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public Button getBtnSend() {
        return btnSend;
    }

    /** Adds the panel shown for key (FUNC_TYPE_EMOTICON: the emoticon grid). */
    public void setFuncView(int key, View view) {
        lyKvml.addFuncView(key, view);
        if (view instanceof SimpleQqGridView && pageSetAdapter != null) {
            ((SimpleQqGridView) view).setAdapter(pageSetAdapter);
        }
    }

    /** The emoticon pages of the emoticon panel. */
    public void setAdapter(EmoticonPageSetAdapter adapter) {
        this.pageSetAdapter = adapter;
        for (int i = 0; i < lyKvml.getChildCount(); i++) {
            View child = lyKvml.getChildAt(i);
            if (child instanceof SimpleQqGridView) {
                ((SimpleQqGridView) child).setAdapter(adapter);
            }
        }
    }

    /** Closes the soft keyboard and every panel. */
    public void reset() {
        ActivityUtil.hideSoftKeyboard(etChat);
        lyKvml.hideAllFuncView();
    }

    public void btn_emoticon() {
        lyKvml.toggleFuncView(FUNC_TYPE_EMOTICON, isSoftKeyboardPop(), etChat);
    }

    public void btn_voice() {
        lyKvml.hideAllFuncView();
        ActivityUtil.showSoftKeyboard(etChat);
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
