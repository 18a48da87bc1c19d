/*
 * Shows a confirmation dialog before a paid call, with the other user's avatar, nickname and the
 * cost that will be spent once the call connects. Constructor values are stored in fields and only
 * copied into the views by initView, which runs from onCreate, so changing them after the dialog
 * is first created does not update the screen. Submit and cancel taps go to the ActionListener,
 * which receives the dialog itself and must dismiss it. Tapping the avatar or nickname opens the
 * profile for the userId given through setUserId.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;

public class ConfirmPriceDialog extends Dialog implements View.OnClickListener{

    CircleImageView imgHead;
    TextView txtNickname;
    TextView txtPrice;
    TextView txtSubmit;
    TextView txtCancel;
    RelativeLayout layoutTop;
    TextView txtTitle;
    CheckBox cbHint;

    private Context mContext;
    ActionListener listener;
    private String headUrl;
    private String nickname;
    private String price;
    private String userId;

    /**
     * Full constructor. The shorter ones below leave price, headUrl and listener null, so the
     * price text and avatar keep their layout defaults and submit or cancel do nothing.
     */
    public ConfirmPriceDialog(Context context, int theme, String nickname, String price, String headUrl, ActionListener actionsListener) {
        super(context, theme);
        this.mContext = context;
        this.nickname = nickname;
        this.price = price;
        this.headUrl = headUrl;
        this.listener = actionsListener;
    }

    public ConfirmPriceDialog(Context context, int theme, String nickname) {
        super(context, theme);
        this.mContext = context;
        this.nickname = nickname;
    }

    public ConfirmPriceDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The value is read at click time, so it may be set after show, as long as it is set before
     * the user taps the avatar or nickname.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_new_dialog);
        // Only touches outside are blocked. The back key can still cancel the dialog unless the
        // caller changes that.
        setCanceledOnTouchOutside(false);
        initView();
    }

    void initView() {
        imgHead = (CircleImageView) findViewById(R.id.img_head);
        txtNickname = (TextView) findViewById(R.id.txt_nickname);
        txtPrice = (TextView) findViewById(R.id.txt_price);
        ((TextView) findViewById(R.id.txt_submit)).setOnClickListener(this);
        ((TextView) findViewById(R.id.txt_cancel)).setOnClickListener(this);
        // Empty values are skipped, so the layout's own text stays in place.
        if(!StringUtils.isEmpty(nickname)) {
            txtNickname.setText(nickname);
        }
        if(!StringUtils.isEmpty(price)) {
            txtPrice.setText("接通后你将消耗“"+price+"”");
        }
        if (!StringUtils.isEmpty(headUrl)) {
            loadHeadImage(headUrl, imgHead);
        }
        imgHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              UserInfoNavigator.openUserInfo(mContext,userId);
            }
        });
        txtNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UserInfoNavigator.openUserInfo(mContext,userId);
            }
        });
    }
    /**
     * Any exception from starting the load is printed and swallowed, so image loading cannot break
     * dialog setup. The memory cache is skipped, so every call goes to the disk cache or the
     * network.
     */
    public static void loadHeadImage(String headUrl, ImageView imageView) {
        try {
            ImageLoader.with(imageView.getContext()).load(headUrl).
                    placeholder(R.drawable.head_default).
                    priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).
                    into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {

        // The dialog never dismisses itself here; dismissal is left to the listener.
        switch(view.getId()){
            case R.id.cb_hint:

                break;

            case R.id.txt_submit:
                if (listener != null){
                    listener.onSubmit(this);
                }
                break;

            case R.id.txt_cancel:
                if (listener != null){
                    listener.onCancel(this);
                }
                break;

        }

    }


    public interface ActionListener {
        void onSubmit(Dialog dialog);
        void onCancel(Dialog dialog);
    }
}
