/*
 * Dialog showing a head image, nickname, age and price text, with a submit button that carries a
 * video-call icon and a cancel button. The constructors only store values; the views are found and
 * filled in onCreate, so the stored fields must be set before the first show. Both buttons hand
 * this dialog to the VideoCallFeeListener, which decides whether to dismiss it, because onClick
 * never calls dismiss itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

public class VideoCallFeeDialog extends Dialog implements View.OnClickListener{
    private Context mContext;
    private String nickname;
    private String age;
    private String price;
    private String headUrl;

    CircleImageView imgHead;
    TextView txtNickname;
    TextView priceText;
    TextView ageText;
    private TextView submitButton;

    VideoCallFeeListener callback;

    /**
     * Leaves every display field and the callback null, so the layout's default text shows and
     * neither button does anything.
     */
    public VideoCallFeeDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Only the nickname is stored; with no callback, taps on either button do nothing.
     */
    public VideoCallFeeDialog(Context context, int themeResId,String nickname) {
        super(context, themeResId);

        this.mContext = context;
        this.nickname = nickname;
    }

    public VideoCallFeeDialog(Context context, int themeResId,String nickname, String age, String price, String headUrl, VideoCallFeeListener callFeeListener) {
        super(context, themeResId);
        this.mContext = context;
        this.nickname = nickname;

        this.age = age;
        this.price = price;
        this.headUrl = headUrl;
        this.callback = callFeeListener;
    }

    /**
     * The price text comes from the model's prompt field. shortVideoModel must not be null, since
     * its fields are read here directly.
     */
    public VideoCallFeeDialog(Context context, int themeResId, ShortVideoModel shortVideoModel, VideoCallFeeListener callFeeListener) {
        super(context, themeResId);
        this.mContext = context;
        this.nickname = shortVideoModel.nickname;

        this.age = shortVideoModel.age;
        this.price = shortVideoModel.prompt;
        this.headUrl = shortVideoModel.smallheadpho;
        this.callback = callFeeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shorevideo_feenotice);
        // Touches outside the dialog are ignored, so it closes only through a button or the back
        // key.
        setCanceledOnTouchOutside(false);
        initView();
    }

    void initView() {

        imgHead = (CircleImageView) findViewById(R.id.img_head);
        txtNickname = (TextView) findViewById(R.id.txt_nickname);

        priceText = (TextView) findViewById(R.id.txt_price);
        ageText = (TextView) findViewById(R.id.txt_age);

        submitButton = (TextView) findViewById(R.id.txt_submit);
        submitButton.setOnClickListener(this);

        TextView cancelButton = (TextView) findViewById(R.id.txt_cancel);
        cancelButton.setOnClickListener(this);

        // Each view is overwritten only when its value is non-empty; otherwise the layout's own
        // text remains.
        if (!StringUtils.isEmpty(nickname)) {
            txtNickname.setText(nickname);
        }
        if (!StringUtils.isEmpty(price)) {
            priceText.setText(price);
        }
        if (!StringUtils.isEmpty(age)) {
            ageText.setText("年龄: " + age);
        }
        if (!StringUtils.isEmpty(headUrl)) {
            loadHeadImage(headUrl, imgHead);
        }

        if (submitButton != null) {
            // Bounds are set by hand because setCompoundDrawables, unlike its WithIntrinsicBounds
            // variant, draws nothing for a drawable without bounds.
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.call_video_icon);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            // The 42 is raw pixels, not dp, and this call also sets the top, right and bottom
            // padding to 0.
            submitButton.setPadding(42, 0, 0, 0);
            submitButton.setCompoundDrawables(drawableLeft, null, null, null);
        }

        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Integer division runs before the addition; for example, a width of 1080 gives 1080 * 2 /
        // 3 + 120 = 840.
        lp.width = DisplayUtils2.getScreenWidth(getContext()) * 2 / 3 + 120;
        this.getWindow().setAttributes(lp);
    }

    /**
     * Requests a placeholder, high priority and no animation, skips the memory cache, and keeps
     * only the transformed result on disk. Any exception is printed and swallowed, so the image
     * view may keep its previous content.
     */
    private void loadHeadImage(String headImgUrl, ImageView headImage) {
        try {
            ImageLoader.with(headImage.getContext())
                    .load(headImgUrl)
                    .placeholder(R.drawable.head_default)
                    .priority(Priority.HIGH)
                    .dontAnimate()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(headImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id; the callback receives this dialog so it can dismiss it.
        switch (view.getId()) {
            case R.id.txt_submit:
                if (callback != null) {
                    callback.onSubmit(this);
                }
                break;
            case R.id.txt_cancel:
                if (callback != null) {
                    callback.onCancel(this);
                }
                break;
            // cb_hint and every other id take no action.
            case R.id.cb_hint:
            default:
                break;
        }
    }
    public interface VideoCallFeeListener {
        void onSubmit(Dialog dialog);
        void onCancel(Dialog dialog);
    }

}
