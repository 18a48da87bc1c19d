/*
 * Two-button confirm dialog that shows a content string with a submit and a cancel button. Callers
 * construct it, optionally chain the text and colour setters, then show it; onCreate inflates the
 * layout and initView copies the stored strings and colours into the views once. Clicks on either
 * button go to the OnConfirmClickListener with true for submit and false for cancel. The dialog
 * never dismisses itself on a click, so the listener must dismiss it if it should close.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

public class MessageDialog extends Dialog implements View.OnClickListener {

    /**
     * Set only by the content constructors; with the other constructors it stays null and the
     * content view shows nothing.
     */
    private String content;
    private TextView titleView;
    private TextView contentView;
    private TextView submitView;
    private TextView cancelView;
    private OnConfirmClickListener listener;
    private String submitText;
    private String cancelText;

    /**
     * Colour strings are parsed with Color.parseColor in initView, so they must be a form it
     * accepts, such as "#RRGGBB".
     */
    private String cancelTextColor;
    private String submitTextColor;
    private String contentTextColor;

    private Context mContext;


    public MessageDialog(Context context,int themeResId, String content) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
    }

    /**
     * Leaves content and listener null, so the buttons do nothing when clicked.
     */
    protected MessageDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public MessageDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Setters store values and return this for chaining; they take effect only if called before
     * the dialog is first shown, because initView reads them once during onCreate.
     */
    public MessageDialog setCancelText(String text){
        this.cancelText = text;
        return this;
    }

    public MessageDialog setSubmitText(String text){
        this.submitText = text;
        return this;
    }

    public MessageDialog setCancelTextColor(String text){
        this.cancelTextColor = text;
        return this;
    }

    public MessageDialog setSubmitTextColor(String text){
        this.submitTextColor = text;
        return this;
    }

    public MessageDialog setContentTextColor(String text){
        this.contentTextColor = text;
        return this;
    }

    /**
     * Only constructor that sets the listener; with the others, button clicks are ignored.
     */
    public MessageDialog(Context context, int themeResId, String content, OnConfirmClickListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_sytle1);
        // initView runs after this and calls setCanceledOnTouchOutside(true), so the later call
        // decides the final behaviour.
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Needs setContentView to have run first, because every findViewById here returns null without
     * the inflated layout.
     */
    private void initView() {
        contentView = (TextView) findViewById(R.id.content);
        titleView = (TextView) findViewById(R.id.title);
        submitView = (TextView) findViewById(R.id.submit);
        submitView.setOnClickListener(this);
        cancelView = (TextView) findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);
        setCanceledOnTouchOutside(true);

        contentView.setText(content);

        // Empty or null texts keep whatever label the layout defines.
        if (!TextUtils.isEmpty(submitText))
            submitView.setText(submitText);

        if (!TextUtils.isEmpty(cancelText))
            cancelView.setText(cancelText);

        // Color.parseColor throws IllegalArgumentException on an unrecognised string, which would
        // abort onCreate.
        if (!TextUtils.isEmpty(cancelTextColor))
            cancelView.setTextColor(Color.parseColor(cancelTextColor));

        if (!TextUtils.isEmpty(submitTextColor))
            submitView.setTextColor(Color.parseColor(submitTextColor));

        if (!TextUtils.isEmpty(contentTextColor))
            contentView.setTextColor(Color.parseColor(contentTextColor));


    }

    /**
     * Ids other than cancel and submit fall through the switch without effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (listener != null)
                    listener.onClick(MessageDialog.this, false);
                break;
            case R.id.submit:
                if (listener != null)
                    listener.onClick(MessageDialog.this, true);
                break;
        }
    }


    /**
     * Receives the dialog so the handler can dismiss it; confirm is true for submit and false for
     * cancel.
     */
    public interface OnConfirmClickListener {
        void onClick(Dialog dialog, boolean confirm);
    }

}
