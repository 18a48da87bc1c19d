/*
 * A label-input panel that inflates view_keyboard_label and binds its views with ButterKnife. When
 * the soft keyboard is reported shown, it moves up by the keyboard height plus the input row's
 * height. onViewReady moves it back to 0 and posts a show_change_live_label event. reset and
 * requestInputFocus hide or show the soft input for et_label.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;

import unnamed.LiveRoomData;
import org.greenrobot.eventbus.EventBus;
import unnamed.ActivityUtil;

public class LabelEmoticonsKeyBoard extends AutoHeightLayout {

    /** 输入框 */
    @BindView(R.id.et_label)
    public EditText et_label;
    /** 内容区域 */
    @BindView(R.id.ll_content)
    public LinearLayout ll_content;
    @BindView(R.id.iv_finish_label)
    public ImageView iv_finish_label;
    /** 输入框区 */
    @BindView(R.id.rl_et_label)
    public RelativeLayout rl_et_label;

    protected boolean interceptBack = false;
    protected LayoutInflater mInflater;

    public LabelEmoticonsKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The views must be inflated into this layout before ButterKnife binds the fields, and
        // initView runs afterwards so that subclasses see bound views.
        ButterKnife.bind(this, mInflater.inflate(R.layout.view_keyboard_label, this));
        initView();
    }

    protected void initView() {
        initChildViews();
    }

    protected void initChildViews() { }

    @Override
    public void onKeyboardShown(int height) {
        super.onKeyboardShown(height);
        // With duration 0 the move is immediate; a keyboard 800 px tall and an input row 120 px
        // tall give a translation of -920.
        animate().translationY(- height - rl_et_label.getHeight())
                .setDuration(0)
                .start();
        et_label.setFocusable(true);
        et_label.setFocusableInTouchMode(true);
        // Places the cursor after any existing text so that typing appends to it.
        et_label.setSelection(et_label.getText().length());
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        animate().translationY(0)
                .setDuration(0)
                .start();
        // The event is posted only after the panel has been moved back to its resting position.
        EventBus.getDefault().post(new LiveRoomData("show_change_live_label"));
    }

    @Override
    public void onKeyboardHeightChanged(int height) {

    }

    public void reset() {
        ActivityUtil.hideSoftInput(et_label);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {

            // When interceptBack is set it swallows exactly one back press and then clears itself;
            // otherwise the event is dispatched normally.
            if (interceptBack) {
                interceptBack = false;
                return true;
            } else {
                return super.dispatchKeyEvent(keyEvent);
            }
        } else {
            return super.dispatchKeyEvent(keyEvent);
        }
    }

    public void requestInputFocus () {
        ActivityUtil.showSoftInput(et_label);
    }
}
