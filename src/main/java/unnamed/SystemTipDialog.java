/*
 * Builds a one-button tip dialog. Callers set the title, description, button text and colors
 * through chained setters and then show the dialog. onCreate inflates the layout and applies
 * whatever has been set. Values are only read in initView, so setters called after the dialog is
 * created have no visible effect. Tapping the button reports false to the optional listener and
 * then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

public class SystemTipDialog extends Dialog implements View.OnClickListener {
    /**
     * Optional: only the three-argument constructor sets it, and when it is null the callback is
     * simply skipped.
     */
    private OnCancelListener cancelListener;

    private Context mContext;
    private String title;//标题
    private String describe;//内容
    private String cancelText;//按钮文字

    /**
     * All color strings go to Color.parseColor, so they must be in a form it accepts, such as
     * "#RRGGBB". Any other value throws when the dialog is created.
     */
    private String titleColor;//标题颜色
    private String describeColor;//内容颜色
    private String cancelTextColor;//按钮文字颜色
    private String cancelBackgroundColor;//按钮背景颜色

    TextView tv_title,tv_describe,tv_cancel;

    public SystemTipDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public SystemTipDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public SystemTipDialog(Context context, int themeResId, OnCancelListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.cancelListener = listener;
    }
    public SystemTipDialog setTitleText(String title) {
        this.title = title;
        return this;
    }
    public SystemTipDialog setDescribe(String describe){
        this.describe = describe;
        return this;
    }

    public SystemTipDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public SystemTipDialog setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public SystemTipDialog setCancelTextColor(String cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
        return this;
    }

    public SystemTipDialog setDescribeColor(String describeColor) {
        this.describeColor = describeColor;
        return this;
    }
    public SystemTipDialog setCancelBackgroundColor(String color){
        this.cancelBackgroundColor = color;
        return this;
    }
    /**
     * Callback for the single button. This class always passes false as confirm.
     */
    public interface OnCancelListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_systemtip);
        // initView turns this back on at its end, so in effect a touch outside the dialog does
        // cancel it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView(){

        tv_title = (TextView) findViewById(R.id.tv_title);//标题
        tv_describe = (TextView) findViewById(R.id.tv_describe);
        tv_cancel = (TextView) this.findViewById(R.id.tv_cancel);//按钮文字


        // An empty or null value leaves the text or color from the layout in place. The same
        // applies to every check below.
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        if(!TextUtils.isEmpty(titleColor)){
            tv_title.setTextColor(Color.parseColor(titleColor));
        }
        if(!TextUtils.isEmpty(describe)){
            tv_describe.setText(describe);
        }
        if(!TextUtils.isEmpty(describeColor)){
            tv_describe.setTextColor(Color.parseColor(describeColor));
        }
        // Unlike the other checks this one has no braces, so only the setText line depends on it.
        if(!TextUtils.isEmpty(cancelText))
            tv_cancel.setText(cancelText);
        if(!TextUtils.isEmpty(cancelTextColor)){
            tv_cancel.setTextColor(Color.parseColor(cancelTextColor));
        }
        if(!TextUtils.isEmpty(cancelBackgroundColor)){

            // The button's background in the layout must be a GradientDrawable for this cast to
            // succeed. setColor then fills that drawable with the parsed color.
            GradientDrawable drawable = (GradientDrawable) tv_cancel.getBackground();
            drawable.setColor(Color.parseColor(cancelBackgroundColor));

        }

        tv_cancel.setOnClickListener(this);
        this.setCanceledOnTouchOutside(true);
    }


    @Override
    public void onClick(View v) {

        // Only the button id is handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if(cancelListener!=null){
                    // The listener runs before dismiss, so the dialog is still showing when it is
                    // called.
                    cancelListener.onClick(this, false);
                }
                this.dismiss();
                break;

        }
    }
}
