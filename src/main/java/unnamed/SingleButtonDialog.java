/*
 * Dialog with a title, an optional subtitle and one submit button, which reports the tap to a
 * SubmitClickListener. Callers set the optional parts through the chaining setters before the
 * dialog is first shown. initView reads those fields once from onCreate, so later changes do not
 * reach the views. The listener receives the dialog itself and decides whether to dismiss it,
 * because the dialog does not close on submit by itself.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mm.michat.R;

public class SingleButtonDialog extends Dialog implements View.OnClickListener {
    public boolean stopped = false;
    private TextView txt_title, subTitleView;
    private TextView submitView;
    private String submitText;
    private String submitColor;
    private String title;
    private String content;
    private Context mContext;

    private SubmitClickListener clickListener;
    private static SingleButtonDialog instance;
    boolean subTitleHidden = false;

    /**
     * With this constructor the title, content and listener stay null, so the title shows empty
     * text and a submit tap does nothing.
     */
    public SingleButtonDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SingleButtonDialog(Context context, int themeResId, String title, String content, SubmitClickListener listener) {
        super(context, themeResId);
        mContext = context;
        this.title = title;
        this.content = content;
        clickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_single_button);
        setCanceledOnTouchOutside(false);
        stopped = true;
        initView();
    }

    public SingleButtonDialog setSubmitColor(String submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public SingleButtonDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public SingleButtonDialog setSubTitleHidden(boolean subTitleHidden) {
        this.subTitleHidden = subTitleHidden;
        return this;
    }

    private void initView() {
        txt_title = findViewById(R.id.txt_title);
        subTitleView = findViewById(R.id.txt_sub_title);
        submitView = findViewById(R.id.submit);
        if (subTitleHidden)
            subTitleView.setVisibility(View.GONE);
        submitView.setOnClickListener(this);
        setCanceledOnTouchOutside(true);
        txt_title.setText(title);
        // Empty or null content keeps whatever subtitle text the layout already has; the same
        // holds for the submit text and colour below.
        if (!TextUtils.isEmpty(content))
            subTitleView.setText(content);
        if (!TextUtils.isEmpty(submitText))
            submitView.setText(submitText);

        if (!TextUtils.isEmpty(submitColor))
            submitView.setTextColor(Color.parseColor(submitColor));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.submit) {
            // The second argument passed to the listener is always true here.
            if (clickListener != null)
                clickListener.onClick(this, true);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
    }

    public interface SubmitClickListener {
        void onClick(Dialog dialog, boolean flag);
    }
}
