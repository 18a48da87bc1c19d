/*
 * Shows a centred dialog with an optional top image, a small state icon, a title, HTML-formatted
 * content and up to two buttons. Every constructor inflates the layout and binds the click
 * handlers, so all setters work before show(). bindDialogData applies a whole data bean by calling
 * those setters in turn. onStart resizes the window each time the dialog is shown, using the
 * height given to setHeight. The left button only dismisses the dialog; the right button runs the
 * confirm listener or, if there is none, passes the stored right tag to UrlHandler, and then
 * dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.common.entity.BeanTwoButtonWithImgDialog;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.home.ui.widget.RoundImageView;

public class TwoButtonImageDialog extends Dialog {

    private Context context;
    private LayoutInflater inflater;
    private View view;

    private TextView commitView;
    private AlxUrlRoundButton commitRoundButton;

    private TextView contentView;
    private TextView tvTitle;

    private ImageView smallImage;
    private RelativeLayout topImageLayout;
    private RoundImageView topImage;

    /**
     * Target handed to UrlHandler by the right button, used only when no confirm listener is set;
     * null or empty means the button just dismisses.
     */
    private String rightTag;

    /**
     * Window height in dp; the default 0, or any negative value, makes the window wrap its
     * content.
     */
    private int height;

    public TwoButtonImageDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public TwoButtonImageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }

    protected TwoButtonImageDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        adjustWindowSize();
    }

    /**
     * Runs from every onStart, so a value passed to setHeight takes effect the next time the
     * dialog is shown. Width is 80% of the screen width in pixels, for example 1080 px gives 864
     * px; a height of 200 dp becomes 600 px at density 3.
     */
    private void adjustWindowSize() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams windowLP = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // A transparent window background leaves only the inflated layout to draw the dialog's
        // visible background.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        windowLP.dimAmount = 0.2f;
        windowLP.width = (int) (dm.widthPixels * 0.8);
        windowLP.alpha = 1f; // 透明度
        windowLP.dimAmount = 0.6f; // 黑暗度
        if (height > 0) {
            windowLP.height = DensityUtil.dp2px(context, height);
        } else {
            windowLP.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        windowLP.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(windowLP);
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Called from every constructor, so every view field is set before any public setter can run.
     * bindClickListeners and the button setters tolerate a null lookup for either button.
     */
    private void initView() {
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        view = inflater.inflate(R.layout.dialog_twobuttonwithimg, null);
        setContentView(view);

        topImageLayout = (RelativeLayout) view.findViewById(R.id.layout_topImg);
        topImage = (RoundImageView) view.findViewById(R.id.topImg);
        smallImage = (ImageView) view.findViewById(R.id.img_small);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        contentView = (TextView) view.findViewById(R.id.tv_content);
        commitView = (TextView) view.findViewById(R.id.tv_commit);
        commitRoundButton = (AlxUrlRoundButton) view.findViewById(R.id.tv_commit_round);

        bindClickListeners();
    }

    /**
     * When set, this takes precedence over rightTag in the right button's click handler.
     */
    private OnConfirmListener confirmListener;

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Parses the message as HTML so that tags in it render as styling; null or empty hides the
     * view. Any exception is printed and the view keeps its previous state.
     */
    public void setMessage(String message) {
        try {
            if (!StringUtils.isEmpty(message)) {
                contentView.setText(Html.fromHtml(message));
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        }catch (Exception e ){
            e.printStackTrace();
        }

    }

    /**
     * Requests the image at high priority, skipping the memory cache but caching on disk, with a
     * default head drawable on error. The top layout is made visible right after the load is
     * requested; a null or empty URL hides the whole top image area.
     */
    public void loadTopImage(String topImageUrl) {
        try {
            if (!StringUtils.isEmpty(topImageUrl)) {
                ImageLoader.with(this.getContext())
                        .load(topImageUrl)
                        .priority(Priority.HIGH)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.head_default)
                        .into(topImage);
                topImageLayout.setVisibility(View.VISIBLE);
            } else {
                topImageLayout.setVisibility(View.GONE);
            }
        }catch (Exception e ){
            e.printStackTrace();
        }

    }

    /**
     *
     * @param state  0默认 1选中 选中状态
     */
    public void setSmallImageState(int state) {
        // Values outside 0 and 1, such as 2, hide the icon rather than raising an error.
        try {
            if (state == 1) {
                smallImage.setVisibility(View.VISIBLE);
                smallImage.setBackgroundResource(R.drawable.icon_normal_select);
            } else if (state == 0) {
                smallImage.setVisibility(View.VISIBLE);
                smallImage.setBackgroundResource(R.drawable.icon_normal);
            } else {
                smallImage.setVisibility(View.GONE);
            }
        }catch (Exception e ){
            e.printStackTrace();
        }

    }

    /**
     * This overloads rather than overrides Dialog.setTitle(CharSequence): a String argument picks
     * this method, which writes to the layout's own title view, not the window title. Null or
     * empty hides that view.
     */
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
    }


    /**
     * Either button may be null after the lookup, so each listener is attached only if its view
     * exists.
     */
    private void bindClickListeners() {
        if (commitView != null) {
            commitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }

        if (commitRoundButton != null) {
            commitRoundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener wins: when both a listener and rightTag are set, rightTag is
                    // ignored. The dialog dismisses itself in every case.
                    if (confirmListener != null) {
                        confirmListener.onConfirm();
                    } else if (!TextUtils.isEmpty(rightTag)) {
                        UrlHandler.handleUrl(rightTag,getContext());
                    }
                    dismiss();
                }
            });
        }
    }


    /**
     * 传值构造对话框
     * @param beanDialog
     */
    public void bindDialogData(BeanTwoButtonWithImgDialog beanDialog){
        // A null bean leaves the dialog unchanged. Each setter handles its own null or empty
        // field, so a partly filled bean simply hides or keeps the matching views.
        if(beanDialog!=null){

            //顶部图片
            loadTopImage(beanDialog.imgurl);
            //顶部小图片
            setSmallImageState(beanDialog.state);
            //设置title
            setTitle(beanDialog.title);
            //设置内容
            setMessage(beanDialog.content);

            //是否显示左边按钮
            setLeftButtonVisible(beanDialog.showLeftBtn);
            //是否显示右边按钮
            setRightButtonVisible(beanDialog.showRightBtn);

            //是否可以取消对话框
            setDialogCancelable(beanDialog.isCancel);

            //设置确定按钮的内容
            setConfirmText(beanDialog.confirm_button);

            //设置右边按钮的跳转标签
            setRightTag(beanDialog.rightTag);

            //当左右按钮都存在的时候
            if(beanDialog.showLeftBtn&&beanDialog.showRightBtn){
                // A 12 dp gap on each inner side gives 24 dp between the buttons, for example 72
                // px at density 3. Margins are only added here and never reset, so rebinding with
                // a single button keeps the earlier margins.
                int sideMargin = DensityUtil.dp2px(getContext(),12f);
                //左边按钮设置右边的间隔
                LinearLayout.LayoutParams leftParam = (LinearLayout.LayoutParams) commitView.getLayoutParams();
                leftParam.rightMargin = sideMargin;
                commitView.setLayoutParams(leftParam);

                //右边按钮设置左边的间隔
                LinearLayout.LayoutParams rightParam = (LinearLayout.LayoutParams) commitRoundButton.getLayoutParams();
                rightParam.leftMargin  = sideMargin;
                commitRoundButton.setLayoutParams(rightParam);
            }

        }
    }

    /**
     * 设置是否显示左边按钮
     */
    public void setLeftButtonVisible(boolean visible) {
        if (commitView != null) {
            commitView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 设置是否显示右边按钮
     */
    public void setRightButtonVisible(boolean visible) {
        if (commitRoundButton != null) {
            commitRoundButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * 设置对话框是否可以取消
     */
    public void setDialogCancelable(boolean flag) {
        // Delegates to Dialog.setCancelable; false stops the back key from cancelling the dialog.
        setCancelable(flag);
    }

    public void setConfirmText(String content){
        // Null or empty text keeps the label the button already has, whether it came from the
        // layout or from an earlier call.
        if(commitRoundButton!=null&&!TextUtils.isEmpty(content)){
            commitRoundButton.setText(content);
        }
    }

    public void setRightTag(String tag) {
        this.rightTag = tag;
    }

    /**
     * Callback for the right button; the dialog dismisses itself after onConfirm returns, so
     * implementations do not need to call dismiss.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }

}
