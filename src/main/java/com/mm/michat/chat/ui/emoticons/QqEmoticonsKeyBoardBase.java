/*
 * Inflates the subclass's layout into itself, binds its views with Butter Knife, then calls
 * initView, all inside the constructor. A subclass override of initView therefore runs before the
 * subclass's own field initializers. It also listens to the panel host lyKvml and to the
 * soft-keyboard events of AutoHeightLayout: it keeps the panel height equal to the last keyboard
 * height and closes panels when the keyboard comes up. The back key closes an open panel before
 * the screen sees it.
 */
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

import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;

import butterknife.ButterKnife;
import unnamed.ActivityUtil;
import unnamed.EmoticonPageSetAdapter;

/**
 * What the chat keyboard (QqEmoticonsKeyBoard) and its live-room variant (QqEmoticonsKeyBoardLive)
 * share: the text field whose send button shows while it holds text, the panels shown in the place
 * of the soft keyboard (lyKvml) and the back key that closes them. Each subclass inflates its own
 * layout, bound by its own binding class.
 */
public abstract class QqEmoticonsKeyBoardBase extends AutoHeightLayout implements FuncLayout.OnFuncStateListener {
    public static final int FUNC_TYPE_EMOTICON = 1;

    public EmoticonsEditText etChat;
    public Button btnSend;
    public Button btnEmoticon;
    public ImageView btnImage;
    public ImageView btnCallVideo;
    public ImageView btnQuickreply;
    public FuncLayout lyKvml;

    protected EmoticonPageSetAdapter pageSetAdapter;

    protected QqEmoticonsKeyBoardBase(Context context, AttributeSet attrs, int layoutId) {
        super(context, attrs);
        View root = LayoutInflater.from(context).inflate(layoutId, this);
        // Binding must come before initView, which uses etChat, btnSend and lyKvml.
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
                // Runs after every edit, so onHasText gets true for any non-empty text, even a
                // lone space, and false once the field is cleared.
                onHasText(!TextUtils.isEmpty(s));
            }
        });
    }

    /** The send button shows while the field holds text. */
    protected void onHasText(boolean hasText) {
        btnSend.setVisibility(hasText ? VISIBLE : GONE);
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
        // A grid added after setAdapter receives the stored adapter here; one added before gets it
        // from the subclass's setAdapter.
        if (view instanceof SimpleQqGridView && pageSetAdapter != null) {
            ((SimpleQqGridView) view).setAdapter(pageSetAdapter);
        }
    }

    /** Closes the soft keyboard and every panel. */
    public void reset() {
        ActivityUtil.hideSoftKeyboard(etChat);
        lyKvml.hideAllFuncView();
    }

    protected void toggleFuncView(int key) {
        // Passes whether the soft keyboard is up, so lyKvml can decide how to swap keyboard and
        // panel, with etChat as the field it works against.
        lyKvml.toggleFuncView(key, isSoftKeyboardPop(), etChat);
    }

    public void btn_emoticon() {
        toggleFuncView(FUNC_TYPE_EMOTICON);
    }

    @Override
    public void onKeyboardShown(int height) {
        super.onKeyboardShown(height);
        // Panels take the keyboard's height, so switching between keyboard and panel keeps the
        // same height.
        lyKvml.updateHeight(height);
        // When the keyboard comes up while a panel is open, the panel is closed so the two are not
        // shown together.
        if (!lyKvml.isOnlyShowSoftKeyboard()) {
            lyKvml.hideAllFuncView();
        }
    }

    @Override
    public void onKeyboardHidden() {
        super.onKeyboardHidden();
        // If lyKvml was only standing in for the soft keyboard, it is hidden along with it; an
        // open panel stays.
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
        // A back press is consumed only while a real panel is shown, not just the keyboard space.
        // It closes everything and returns true, and other keys and states pass on as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
                && lyKvml.isShown() && !lyKvml.isOnlyShowSoftKeyboard()) {
            reset();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
