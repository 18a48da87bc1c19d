/*
 * Builds the bar from view_keyboard_discuss and hands the emoticon panel to its FuncLayout under
 * FUNC_TYPE_EMOTICON. Keyboard heights reported by AutoHeightLayout are passed on to that layout.
 * The emoticon button asks it to swap between the soft keyboard and the panel.
 */
package com.mm.michat.home.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.SimpleQqGridView;
import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsEditText;
import com.mm.michat.chat.ui.keyboard.widget.FuncLayout;

import unnamed.ActivityUtil;
import unnamed.EmoticonPageSetAdapter;

/**
 * The comment bar of a trend: the text field with its send button and the emoticon button that
 * swaps the soft keyboard for the emoticon panel. show() opens it with the soft keyboard, reset()
 * closes keyboard and panel.
 */
public class DiscussEmoticonsKeyBoard extends AutoHeightLayout {
    /**
     * Key of the emoticon panel in lyKvml; the same value must be used both to add it and to
     * toggle it.
     */
    public static final int FUNC_TYPE_EMOTICON = 1;

    /**
     * Set by the ButterKnife binding in the constructor and null before it.
     */
    public EmoticonsEditText etChat;
    public RoundButton btnSend;
    public ImageView ivEmoticon;
    public FuncLayout lyKvml;
    private SimpleQqGridView emoticonView;
    private Activity activity;

    public DiscussEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root puts the layout inside the bar, and binding must come next
        // so lyKvml is set before the panel is added to it.
        View root = LayoutInflater.from(context).inflate(R.layout.view_keyboard_discuss, this);
        ButterKnife.bind(this, root);
        emoticonView = new SimpleQqGridView(context);
        lyKvml.addFuncView(FUNC_TYPE_EMOTICON, emoticonView);
    }

    public EmoticonsEditText getEtChat() {
        return etChat;
    }

    public RoundButton getBtnSend() {
        return btnSend;
    }

    public void setAdapter(EmoticonPageSetAdapter adapter) {
        emoticonView.setAdapter(adapter);
    }

    /** Remembers the page the bar sits on. */
    public void init(Activity activity) {
        this.activity = activity;
    }

    /** Shows the bar with the soft keyboard on the text field. */
    public void show(Activity activity) {
        this.activity = activity;
        setVisibility(VISIBLE);
        // Focus comes first so the soft keyboard opens for the text field.
        etChat.requestFocus();
        ActivityUtil.showSoftKeyboard(etChat);
    }

    /** Closes the soft keyboard and the emoticon panel. */
    public void reset() {
        ActivityUtil.hideSoftKeyboard(etChat);
        lyKvml.hideAllFuncView();
    }

    /** The emoticon button: toggles the emoticon panel against the soft keyboard. */
    public void iv_emoticon() {
        // Tells the func layout whether the soft keyboard is up and which field it belongs to, so
        // it can choose between keyboard and panel.
        lyKvml.toggleFuncView(FUNC_TYPE_EMOTICON, isSoftKeyboardPop(), etChat);
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        // Keeps the func layout told of each newly measured soft keyboard height.
        lyKvml.updateHeight(height);
    }
}
