/*
 * Shows a full-width message-entry panel pinned to the bottom of the screen, with a custom window
 * animation, and dismisses it on a touch outside. onCreate inflates the layout, sets it as the
 * content view, widens it to the display width, configures the window and then calls initView.
 * initView must run after setContentView, because it finds the text field through the dialog's
 * content, focuses it and asks the input method to show the keyboard.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.mm.michat.R;

@SuppressLint("ValidFragment")
public class BottomSendMsgDialog extends Dialog {

    public BottomSendMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    String TAG = getClass().getSimpleName();
    private Context mContext;
    EditText sendEdit;

    /**
     * 1、初始化界面参数，如 设置对话框宽高
     * 2、设置可否点击外部取消
     * 3、初始化view
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.bottom_send_msg, null);
        setContentView(view);

        // The params object exists only because setContentView above attached the view; reading it
        // before that call would yield null.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Width is taken in raw pixels from the display metrics, so on a 1080-pixel-wide screen
        // the panel is 1080 pixels wide.
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        view.setLayoutParams(layoutParams);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);    //外部点击取消

        initView();
    }

    void initView(){
        sendEdit = (EditText) findViewById(R.id.send_edit);
        // The input type carries only the multi-line flag, and setSingleLine(false) keeps the text
        // wrapping over several lines.
        sendEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE );
        sendEdit.setSingleLine(false);
        sendEdit.requestFocus();

        InputMethodManager mInputMethodManager = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 makes a plain request for the soft keyboard for the focused field.
        mInputMethodManager.showSoftInput(sendEdit,0);
    }

}
