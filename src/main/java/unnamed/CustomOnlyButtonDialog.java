/*
 * Shows a single-button notice dialog with a title, a content text and one commit button,
 * configured by chained setters. onCreate reads the outside-touch flag and all texts once, so the
 * setters must run before the dialog is first shown. A tap on the button is reported to
 * CustomOnlyButtonListener, which is left to dismiss the dialog.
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
import com.mm.michat.common.widget.AlxUrlTextView;

public class CustomOnlyButtonDialog extends Dialog implements View.OnClickListener {
    private CustomOnlyButtonListener listener;
    private Context mContext;

    private String title;
    private String button_name;
    private String contentText;
    /**
     * Read only in onCreate. It is false by default, so outside taps keep the dialog open.
     */
    boolean cancelOnTouchOutside = false;//是否外部区域可点击消除本dialog
    private String buttonColor;

    private TextView commitButton;
    private TextView titleView;
    private AlxUrlTextView contentView;

    public CustomOnlyButtonDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * The only constructor that sets a listener; without one, the commit button does nothing.
     */
    public CustomOnlyButtonDialog(Context context, int theme, String contentText, CustomOnlyButtonListener listener) {
        super(context, theme);
        this.mContext = context;
        this.contentText = contentText;
        this.listener = listener;
    }
    public CustomOnlyButtonDialog(Context context, int theme, String contentText) {
        super(context, theme);
        this.mContext = context;
        this.contentText = contentText;
    }

    /**
     * Protected, so only subclasses and same-package code can build the dialog with Dialog's
     * cancel flag and cancel listener.
     */
    protected CustomOnlyButtonDialog(Context context, boolean flag, DialogInterface.OnCancelListener listener) {
        super(context, flag, listener);
        this.mContext = context;
    }

    public CustomOnlyButtonDialog setTitleText(String text) {
        this.title = text;
        return this;
    }
    public CustomOnlyButtonDialog setContentText(String text) {
        this.contentText = text;
        return this;
    }

    public CustomOnlyButtonDialog setButtonName(String name) {
        this.button_name  = name;
        return this;
    }
    public CustomOnlyButtonDialog setCancelOnTouchOutside(boolean cancel){
        cancelOnTouchOutside = cancel;
        return  this;
    }
    public  CustomOnlyButtonDialog setButtonColor(String color){
        buttonColor = color;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_only_button_dialog);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        initView();
    }
    private void initView() {

        contentView = (AlxUrlTextView) findViewById(R.id.content);
        titleView = (TextView) findViewById(R.id.title);
        commitButton = (TextView) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        // Each text replaces the layout default only when non-empty, so an empty contentText keeps
        // the layout's content text.
        if(!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if(!TextUtils.isEmpty(contentText)){
            contentView.setText(contentText);
        }
        if (!TextUtils.isEmpty(button_name)){
            commitButton.setText(button_name);
        }
        // buttonColor must be a Color.parseColor string such as "#333333". An unparseable value
        // throws IllegalArgumentException during onCreate.
        if(!TextUtils.isEmpty(buttonColor))
            commitButton.setTextColor(Color.parseColor(buttonColor));

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id) {
            // Reports the tap without dismissing, passing the dialog so the listener can close it.
            case R.id.btn_commit:
                if(listener != null) {
                    listener.onClick(this);
                }
                break;
        }

    }
    public static interface CustomOnlyButtonListener {
        public void onClick(Dialog dlg);
    }
}
