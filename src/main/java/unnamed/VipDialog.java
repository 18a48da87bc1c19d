package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.widget.OvalImageView;

/**
 * Centered dialog inflated from R.layout.vip_dialog with a "go VIP" button and a close icon.
 */
public class VipDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String title = "";
    /**
     * title and content are stored by their setters, but onCreate never binds them to a view.
     */
    String content = " ";

    private TextView gotoVipButton;
    private ImageView close;
    private OvalImageView avatarView;

    public interface ClickCallback {
        void onClick(Dialog dialog, boolean confirmed);
    }

    private ClickCallback callback;
    int resId;

    /**
     * Only this constructor sets callback; with the other two, the VIP button does nothing.
     */
    public VipDialog(Context context, int themeResId, int resid, ClickCallback callback) {
        super(context, themeResId);
        this.mContext = context;
        this.resId = resid;
        this.callback = callback;
    }

    public VipDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
    }

    public VipDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    /**
     * Returns this so calls can be chained.
     */
    public VipDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public VipDialog setContent(String content) {
        this.content = content;
        return this;
    }

    void reserved() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_dialog, null);
        setContentView(view);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The width is 85% of the screen, so on a 1080-pixel-wide display it is 918 px.
        params.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.85);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        getWindow().setGravity(Gravity.CENTER);
        // The dialog cannot be dismissed by tapping outside it, so it can only be left through the
        // close icon or the callback.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        gotoVipButton = (TextView) findViewById(R.id.rb_gotovip);
        gotoVipButton.setOnClickListener(this);
        close = (ImageView) findViewById(R.id.close);
        close.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_gotovip:
                if (callback != null) {
                    // The dialog stays open here; the callback is given the dialog so it can
                    // dismiss it.
                    callback.onClick(VipDialog.this, true);
                }
                break;
            case R.id.close:
                dismiss();
                break;

            default:
                break;
        }
    }

}
