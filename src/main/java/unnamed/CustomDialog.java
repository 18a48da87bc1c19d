/*
 * Builds a general two-button confirm dialog with an optional title bar and close icon. Its
 * content, button labels, colors and text sizes are set through chained setters. The layout is
 * inflated once in onCreate, but views are looked up and configured in onStart, so the current
 * setter values are applied again each time the dialog starts. Taps go to CustomDialogListener:
 * cancel reports false and then dismisses, submit reports true and leaves dismissing to the
 * listener, and the close icon dismisses without notifying anyone.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;

public class CustomDialog extends Dialog implements View.OnClickListener {
    private CustomDialogListener listener;
    private Context mContext;

    private String title;
    private String headerText;
    private String positiveName;
    private String negativeName;
    private String content;
    /**
     * Both default to false, so the close icon and the title bar stay hidden unless enabled.
     */
    private boolean showClose;
    private boolean showTitle;

    private String cancelColor;
    private String submitColor;
    private String contentColor;

    /**
     * Sizes are in scaled pixels, as TextView.setTextSize(float) takes them. The default 0, or any
     * negative value, keeps the layout size.
     */
    private int cancelTextSize;
    private int submitTextSize;
    private int contentTextSize;

    private String titleColor;

    private TextView submitButton;
    private TextView cancelButton;
    private ImageView close;
    private TextView contentView;
    private LinearLayout titleLayout;
    private TextView titleView;


    public CustomDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * This is the only way to set listener, since no setter exists. Dialogs built otherwise still
     * dismiss on cancel and close, but do nothing on submit.
     */
    public CustomDialog(Context context, int theme, String content, CustomDialogListener listener) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }
    public CustomDialog(Context context, int theme, String content) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
    }

    /**
     * Passes the cancelable flag and cancel listener straight to Dialog, leaving content and
     * listener unset.
     */
    public CustomDialog(Context context, boolean flag, DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        this.mContext = context;
    }

    public CustomDialog setTitleText(String text) {
        this.title = text;
        return this;
    }
    public CustomDialog setTitleColor(String color) {
        this.titleColor = color;
        return this;
    }
    public CustomDialog setHeaderText(String text) {
        this.headerText = text;
        return this;
    }

    public CustomDialog setPositiveName(String name) {
        this.positiveName  = name;
        return this;
    }

    public CustomDialog setNegativeName(String name) {
        this.negativeName  = name;
        return this;
    }


    public CustomDialog enableCloseButton() {
        this.showClose = true;
        return this;
    }

    public CustomDialog disableCloseButton() {
        this.showClose = false;
        return this;
    }
    public CustomDialog setCancelColor(String color) {
        this.cancelColor = color;
        return this;
    }


    public CustomDialog setSubmitColor(String color) {
        this.submitColor = color;
        return this;
    }

    public CustomDialog setContentColor(String color) {
        this.contentColor = color;
        return this;
    }

    public CustomDialog setContentTextSize(int textSize) {
        this.contentTextSize = textSize;
        return this;
    }

    public CustomDialog setCancelTextSize(int textSize) {
        this.cancelTextSize = textSize;
        return this;
    }

    public CustomDialog setSubmitTextSize(int textSize) {
        this.submitTextSize = textSize;
        return this;
    }
    public CustomDialog setShowTitle(boolean show) {
        this.showTitle = show;
        return this;
    }
    /**
     * Applies at once to the Dialog, but onStart sets outside-touch cancel to false each time the
     * dialog starts, and that later call decides the final behavior.
     */
    public CustomDialog setTouchOutsideCancelable(Boolean isTouchOutside) {
        setCanceledOnTouchOutside(isTouchOutside);
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, after any setTouchOutsideCancelable call, so outside taps do not
        // cancel a shown dialog.
        setCanceledOnTouchOutside(false);
        // Runs from onStart rather than onCreate, so setter changes also take effect when a hidden
        // dialog is shown again.
        initView();
    }

    private void initView() {
        titleLayout = (LinearLayout) findViewById(R.id.layout_title);
        contentView = (TextView) findViewById(R.id.content);
        titleView = (TextView) findViewById(R.id.title);
        submitButton = (TextView) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        close  =(ImageView) findViewById(R.id.close);
        close.setOnClickListener(this);
        // Content is always applied, even when empty, replacing any layout text. The labels and
        // title below replace the layout text only when non-empty.
        contentView.setText(content);
        if(!TextUtils.isEmpty(positiveName))  {
            submitButton.setText(positiveName);
        }
        if(!TextUtils.isEmpty(negativeName)) {
            cancelButton.setText(negativeName);
        }
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        // Visibility is set both ways so that disableCloseButton undoes an earlier
        // enableCloseButton the next time the dialog starts.
        if(showClose){
            close.setVisibility(View.VISIBLE);
        } else {
            close.setVisibility(View.GONE);
        }
        // Colors take Color.parseColor forms such as "#RRGGBB". An unparseable string throws
        // IllegalArgumentException out of onStart.
        if(!TextUtils.isEmpty(cancelColor)) {
            cancelButton.setTextColor(Color.parseColor(cancelColor));
        }
        if(!TextUtils.isEmpty(submitColor)) {
            submitButton.setTextColor(Color.parseColor(submitColor));
        }
        if(!TextUtils.isEmpty(contentColor)) {
            contentView.setTextColor(Color.parseColor(contentColor));
        }
        // A size of 16 shows 16sp text.
        if(contentTextSize > 0) {
            contentView.setTextSize(contentTextSize);
        }
        if(cancelTextSize > 0) {
            cancelButton.setTextSize(cancelTextSize);
        }
        if(submitTextSize > 0) {
            submitButton.setTextSize(submitTextSize);
        }
        if(showTitle) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Cancel notifies the listener before dismissing, so the listener still sees the dialog
        // showing. Submit does not dismiss, so the listener must call dlg.dismiss() to close it.
        switch(id) {
            case R.id.cancel:
                if(listener != null) {
                    listener.onClick(this, false);
                }
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
            case R.id.submit:
                if(listener != null) {
                    listener.onClick(this,true);
                }
                break;
        }

    }
    /**
     * Receives the dialog and true for submit or false for cancel. The close icon never reaches
     * it.
     */
    public static interface CustomDialogListener {
        public void onClick(Dialog dlg, boolean confirm);
    }
}
