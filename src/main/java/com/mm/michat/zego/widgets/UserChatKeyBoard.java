/*
 * Builds the live-room chat input bar: a text field, emoticon panels, extra option rows and fan
 * medal panels, all bound by ButterKnife from live_layout_send_message. It reacts to the soft
 * keyboard callbacks of AutoHeightLayout. When the keyboard appears, the bar moves up by the
 * keyboard's height. When the keyboard hides, the bar either disappears or shows the medal chat
 * panel, depending on hideOnClose. reset sets that choice and hides the keyboard, and showKeyboard
 * opens the keyboard on send_edit.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.emoticons.widget.AnimEmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.AutoHeightLayout;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;

import unnamed.ActivityUtil;

public class UserChatKeyBoard extends AutoHeightLayout {
    /**
     * 键盘
     */
    @BindView(R.id.layout_send_message)
    public LinearLayout layout_send_message;
    @BindView(R.id.rl_emoticon)
    public RelativeLayout rl_emoticon;
    @BindView(R.id.iv_dan)
    public ImageView iv_dan;
    @BindView(R.id.iv_emoticon)
    public ImageView iv_emoticon;
    @BindView(R.id.send_edit)
    public EditText send_edit;
    @BindView(R.id.txt_send_msg)
    public TextView txt_send_msg;
    @BindView(R.id.view_epv)
    public EmoticonsFuncView view_epv;
    @BindView(R.id.view_eiv)
    public AnimEmoticonsIndicatorView view_eiv;
    @BindView(R.id.view_etv)
    public QqEmoticonsToolBarView view_etv;

    @BindView(R.id.ll_choose_dan)
    public LinearLayout ll_choose_dan;
    @BindView(R.id.ll_dan_dazzle)
    public LinearLayout ll_dan_dazzle;
    @BindView(R.id.ll_dan_normal)
    public LinearLayout ll_dan_normal;

    @BindView(R.id.tv_dan_dazzle)
    public TextView tv_dan_dazzle;
    @BindView(R.id.tv_dan_normal)
    public TextView tv_dan_normal;

    @BindView(R.id.fl_fans_medal)
    public FrameLayout fl_fans_medal;
    @BindView(R.id.view_medal_bg)
    public View view_medal_bg;
    @BindView(R.id.iv_fans_medal)
    public ImageView iv_fans_medal;
    @BindView(R.id.ll_fans_level)
    public LinearLayout ll_fans_level;
    @BindView(R.id.tv_fans_name)
    public TextView tv_fans_name;

    @BindView(R.id.ll_chat)
    public LinearLayout ll_chat;
    @BindView(R.id.ll_medal_chat)
    public LinearLayout ll_medal_chat;
    @BindView(R.id.fl_fans_medal_chat)
    public FrameLayout fl_fans_medal_chat;
    @BindView(R.id.view_medal_bg_chat)
    public View view_medal_bg_chat;
    @BindView(R.id.iv_fans_medal_chat)
    public ImageView iv_fans_medal_chat;
    @BindView(R.id.ll_fans_level_chat)
    public LinearLayout ll_fans_level_chat;
    @BindView(R.id.tv_fans_name_chat)
    public TextView tv_fans_name_chat;
    @BindView(R.id.tv_understand_medal)
    public TextView tv_understand_medal;

    @BindView(R.id.ll_anchor_medal)
    public LinearLayout ll_anchor_medal;
    @BindView(R.id.iv_medal_arrow)
    public ImageView iv_medal_arrow;
    @BindView(R.id.tv_medal_desc)
    public TextView tv_medal_desc;

    protected LayoutInflater mInflater;

    /**
     * When true, the next back key event is consumed and the flag is cleared.
     */
    protected boolean interceptBack = false;

    /**
     * Set by reset. True hides the whole bar when the keyboard closes; false keeps the bar and
     * opens the medal chat panel.
     */
    private boolean hideOnClose = true;

    public UserChatKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = mInflater.inflate(R.layout.live_layout_send_message, this);
        // Fields are bound before initView runs, so initExtraViews in subclasses can use them.
        ButterKnife.bind(this, rootView);
        initView();
    }

    protected void initView() {

        initExtraViews();
    }


    @Override
    public void onKeyboardShown(int height) {
        super.onKeyboardShown(height);
        // Collapses the medal panel while typing and resets its arrow icon.
        if (ll_medal_chat.getVisibility() == View.VISIBLE) {
            ll_medal_chat.setVisibility(View.GONE);
            iv_medal_arrow.setImageResource(R.drawable.right_arrow);
        }
        // A duration of 0 moves the bar up at once by the keyboard height, so no slide is visible.
        animate().translationY(-height).setDuration(0).start();
        // Lets the field take focus by touch and puts the cursor after any existing text.
        send_edit.setFocusable(true);
        send_edit.setFocusableInTouchMode(true);
        send_edit.setSelection(send_edit.getText().length());
        // Each time the keyboard shows, the default comes back, so reset(false) only affects the
        // next close.
        hideOnClose = true;
    }

    @Override
    public void onKeyboardHidden() {
        super.onKeyboardHidden();
        // Moves the bar back to its resting position at once.
        animate().translationY(0).setDuration(0).start();
        if (hideOnClose) {
            setVisibility(GONE);
        } else {
            ll_medal_chat.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKeyboardHeightChanged(int height) {

    }

    /**
     * reset(false) hides the keyboard but keeps the bar, and opens the medal panel when the hidden
     * callback arrives; reset(true) hides the bar along with the keyboard.
     */
    public void reset(boolean hide) {
        hideOnClose = hide;
        ActivityUtil.hideSoftKeyboard(send_edit);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK: {
                // The key-down event uses up the flag, so the matching key-up and any later back
                // presses reach super.
                if (interceptBack) {
                    interceptBack = false;
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public void showKeyboard() {
        ActivityUtil.showSoftKeyboard(send_edit);
    }

    /**
     * Empty in this class; it is a hook subclasses can override, and it runs after binding.
     */
    protected void initExtraViews() {

    }
}
