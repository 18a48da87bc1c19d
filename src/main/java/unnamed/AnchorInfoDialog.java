/*
 * Shows a centered confirmation dialog with a message and two text buttons, and reports which
 * button was tapped to an AuthSection callback. Constructors and the chained setters fill the
 * message, label and color fields. onCreate inflates the layout and calls initView, which reads
 * those fields once, so later setter calls do not reach views already built. A button tap does not
 * dismiss the dialog itself; the callback receives the dialog so it can close it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.michat.R;

public class AnchorInfoDialog extends Dialog implements View.OnClickListener {

    private TextView contentView, titleView;
    private TextView btnSubmit, btnCancel;

    /**
     * Null unless the four-argument constructor is used, in which case button taps do nothing.
     */
    private AuthSection listener;
    private Context mContext;
    private String content;
    private String submitText;
    private String cancelText;

    /**
     * These strings go to Color.parseColor, so they must be in a form it accepts, such as
     * "#RRGGBB" or a color name, or initView throws IllegalArgumentException; null or empty keeps
     * the layout's color.
     */
    private String cancelTextColor;
    private String submitTextColor;
    private String contentTextColor;

    /**
     * Called for the two buttons, with confirm true for submit and false for cancel.
     */
    public interface AuthSection {
        void onClick(Dialog dialog, boolean confirm);
    }


    public AnchorInfoDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public AnchorInfoDialog(@NonNull Context context, int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    public AnchorInfoDialog(@NonNull Context context, int themeResId, String content, AnchorInfoDialog.AuthSection listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    protected AnchorInfoDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    /**
     * The setters return this for chaining and only take effect if called before the dialog is
     * first shown, because initView copies their values into the views once.
     */
    public AnchorInfoDialog setCancelText(String cancelText){
        this.cancelText = cancelText;
        return this;
    }

    public AnchorInfoDialog setSubmitText(String submitText){
        this.submitText = submitText;
        return this;
    }

    public AnchorInfoDialog setCancelTextColor(String colorText){
        this.cancelTextColor=colorText;
        return this;
    }
    public AnchorInfoDialog setSubmitTextColor(String colorText){
        this.submitTextColor=colorText;
        return this;
    }

    public AnchorInfoDialog setContentTextColor(String colorText){
        this.contentTextColor=colorText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_permission_dialog);
        // initView later sets this back to true, so the dialog can in the end be closed by
        // touching outside it.
        setCanceledOnTouchOutside(false);
        initView();

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics(); // 获取屏幕解析度

        // The width is 90% of the screen width, truncated; on a 1080-pixel-wide screen lp.width =
        // (int) 972.0 = 972.
        lp.width = (int) (d.widthPixels * 0.9); // 宽度设置为屏幕的0.9
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度自适应

        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
    }

    private void initView() {
        contentView = (TextView) findViewById(R.id.content);
        titleView = (TextView) findViewById(R.id.title);

        btnSubmit = (TextView) findViewById(R.id.submit);
        btnSubmit.setOnClickListener(this);

        btnCancel = (TextView) findViewById(R.id.cancel);
        btnCancel.setOnClickListener(this);

        setCanceledOnTouchOutside(true);

        // The content is set even when it is null or empty, which leaves the message blank; a
        // button keeps the layout's label unless a non-empty label was given.
        contentView.setText(content);
        if(!TextUtils.isEmpty(submitText)){
            btnSubmit.setText(submitText);
        }

        if(!TextUtils.isEmpty(cancelText)){
            btnCancel.setText(cancelText);
        }

        if(!TextUtils.isEmpty(cancelTextColor)){
            btnCancel.setTextColor(Color.parseColor(cancelTextColor));
        }

        if(!TextUtils.isEmpty(submitTextColor)){
            btnSubmit.setTextColor(Color.parseColor(submitTextColor));
        }

        if(!TextUtils.isEmpty(contentTextColor)){
            contentView.setTextColor(Color.parseColor(contentTextColor));
        }
    }

    @Override
    public void onClick(View view) {
        // Taps on any other view id are ignored.
        switch (view.getId()) {
            case R.id.submit:
                if (listener != null) {
                    listener.onClick(this, true);
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onClick(this, false);
                }
                break;
        }
    }
}
