/*
 * Shows a confirmation dialog saying that a phone number, QQ or WeChat login is already bound to
 * another account. It displays that account's avatar, nickname, ID and sex/age badge, and asks
 * whether to switch to it. The full constructor stores the account data and listener, while the
 * chained setters adjust button texts, colors and highlighting. onCreate reads all of these once
 * in initView, so they must be set before the dialog is first shown. Submit and cancel taps go to
 * AccountSwitchListener with a true or false flag, and the dialog does not dismiss itself for
 * either.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

public class AccountSwitchDialog extends Dialog implements View.OnClickListener{
    private AccountSwitchListener listener;
    private Context mContext;
    private boolean highlightSubmit = false;
    private String submitText;
    private String cancelText;
    private String headurl;
    private String nickname;
    private String userId;
    private String age;
    private String sex;
    private String username;
    /**
     * Defaults to phone binding, and the full constructor overwrites it. initView picks the prompt
     * by comparing it with "phone", "QQ" and "WX".
     */
    private String bindType = "phone";
    private CircleImageView avatarView;
    private TextView nicknameView;
    private TextView userIdView;
    private TextView contentView;
    private RoundButton womenButton;
    private RoundButton menButton;
    private String content;

    private String cancelColor;
    private String submitColor;
    private TextView submitButton;
    private TextView cancelButton;
    public AccountSwitchDialog(Context context) {
        super(context);
        this.mContext = context;
    }
    /**
     * The theme is passed to Dialog, and every other argument is only stored here. These fields
     * have no setters and are applied to views only in initView.
     */
    public AccountSwitchDialog(Context context,int theme, String bindType, String nickname, String headurl, String userId, String age, String sex, String username, AccountSwitchListener listener){
        super(context, theme);
        this.mContext = context;
        this.nickname = nickname;
        this.headurl = headurl;
        this.userId = userId;
        this.age  = age;
        this.sex = sex;
        this.username = username;
        this.listener = listener;
        this.bindType = bindType;
    }

    public AccountSwitchDialog setCancelText(String text) {
        this.cancelText = text;
        return this;
    }
    public AccountSwitchDialog setSubmitText(String text) {
        this.submitText = text;
        return this;
    }
    public AccountSwitchDialog setHighlightSubmit(boolean isHighlight) {
        this.highlightSubmit = isHighlight;
        return this;
    }
    public AccountSwitchDialog setCancelColor(String color) {
        this.cancelColor = color;
        return this;
    }


    public AccountSwitchDialog setSubmitColor(String color) {
        this.submitColor = color;
        return this;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_switch_dialog);
        // initView later calls setCanceledOnTouchOutside(true), and because that call runs after
        // this line it wins, so outside taps do cancel the dialog.
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * An exception from a view cast or a bad color string is caught below and printed. The setup
     * steps after the failing one are then skipped, leaving those views at their layout defaults.
     */
    private void initView() {
        try {
            contentView = (TextView) findViewById(R.id.content);
            submitButton = (TextView) findViewById(R.id.submit);
            cancelButton = (TextView) findViewById(R.id.cancel);
            avatarView = (CircleImageView)findViewById(R.id.img_headpho);
            nicknameView = (TextView)findViewById(R.id.txt_nickname);
            userIdView = (TextView)findViewById(R.id.txt_userId);
            womenButton = (RoundButton)findViewById(R.id.txt_age_sex_women);
            menButton = (RoundButton)findViewById(R.id.txt_age_sex_men);
            cancelButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            setCanceledOnTouchOutside(true);
            // Texts and colors replace the layout defaults only when non-empty. Colors use
            // Color.parseColor forms such as "#FF6600".
            if(!TextUtils.isEmpty(submitText)) {
                submitButton.setText(submitText);
            }
            if(!TextUtils.isEmpty(cancelText)) {
                cancelButton.setText(cancelText);
            }
            if(!TextUtils.isEmpty(cancelColor)) {
                cancelButton.setTextColor(Color.parseColor(cancelColor));
            }
            if(!TextUtils.isEmpty(submitColor)) {
                submitButton.setTextColor(Color.parseColor(submitColor));
            }
            if(highlightSubmit) {
                submitButton.setBackgroundResource(R.drawable.bg_dialog_right_primary);
            }
            LiveRoomUtils.loadImage(headurl,avatarView);
            if(nickname != null)
                nicknameView.setText(nickname);
            // Prefers username for the ID line and falls back to userId. A username "abc123" shows
            // "ID:abc123", while an empty username with userId "42" shows "ID:42".
            if(!StringUtils.isEmpty(username)) {
                userIdView.setText("ID:"+username);
            } else {
                if(userId != null)
                    userIdView.setText("ID:"+userId);

            }
            // Sex "1" shows only the men badge and "2" only the women badge, each carrying the age
            // when one is present. Any other value leaves both badges as the layout sets them.
            if(sex != null){
                if(sex.equals("1")){
                    menButton.setVisibility(View.VISIBLE);
                    womenButton.setVisibility(View.GONE);
                    if(!StringUtils.isEmpty(age))
                        menButton.setText(age);
                }
                if(sex.equals("2")){
                    womenButton.setVisibility(View.VISIBLE);
                    menButton.setVisibility(View.GONE);
                    if(!StringUtils.isEmpty(age))
                        womenButton.setText(age);
                }
            }

            // Builds the prompt for the channel that is already bound. A bindType other than these
            // three values leaves content unset.
            if(bindType.equals("phone")) {
                content = "该手机号已成功绑定下列账号,是否切换到已绑定账号。";
            } else if(bindType.equals("QQ")) {
                content = "该QQ已成功绑定下列账号,是否切换到已绑定账号。";
            } else if(bindType.equals("WX")) {
                content = "该微信已成功绑定下列账号,是否切换到已绑定账号。";
            }
            contentView.setText(content);
        } catch(Exception ex) {
            ex.printStackTrace();
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel and submit only report false and true to the listener, leaving dismissal to it.
        // The img_close case dismisses directly.
        switch(id) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.cancel:
                if(listener != null) {
                    listener.onClick(this, false);
                }
                break;
            case R.id.submit:
                if(listener != null) {
                    listener.onClick(this,true);
                }
                break;
        }

    }
    /**
     * Receives the dialog itself so the caller can dismiss it, plus true for submit and false for
     * cancel.
     */
    public static interface AccountSwitchListener {
        public void onClick(Dialog dlg, boolean confirm);
    }
}
