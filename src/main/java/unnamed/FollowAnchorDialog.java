/*
 * Shows a bottom-anchored, full-width dialog with an anchor's round avatar, a name and a confirm
 * button. The caller passes the name and the avatar source to the constructor, and may register a
 * SureListener. onCreate sizes the window and then calls initView, which fills in the views. A tap
 * on the confirm button closes the dialog and then notifies the listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;

public class FollowAnchorDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private RoundButton rb_sure;
    private CircleImageView cir_head;
    private TextView tv_name;
    private String userName;
    private String anchor_head;
    private SureListener sureListener;

    public interface SureListener {
        void onSure();
    }

    public void setSureListener(SureListener sureListener) {
        this.sureListener = sureListener;
    }

    /**
     * The name and avatar are only stored here; they are applied in initView once the layout
     * exists.
     */
    public FollowAnchorDialog(Context context, int themeResId, String userName, String anchor_head) {
        super(context, themeResId);
        this.mContext = context;
        this.userName = userName;
        this.anchor_head = anchor_head;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so the dialog window alone decides its size,
        // through the attributes set below.
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_follow_anchor, null));
        Window window = getWindow();
        if (null != window) {
            final View decorView = window.getDecorView();
            // Clearing the decor view's padding, together with MATCH_PARENT width, lets the
            // content reach both screen edges instead of sitting inside the theme's default inset.
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
        }
        // A tap outside the panel cancels it without calling the listener.
        setCanceledOnTouchOutside(true);

        // initView must follow setContentView, since its findViewById calls search the content set
        // just above.
        initView();
    }

    private void initView() {
        cir_head = (CircleImageView) findViewById(R.id.cir_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        rb_sure = (RoundButton) findViewById(R.id.rb_sure);

        LiveRoomUtils.loadImage(anchor_head,cir_head);

        // A null or empty name leaves whatever text the layout gives tv_name.
        if (!TextUtils.isEmpty(userName))
            tv_name.setText(userName);

        rb_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the id is checked, so any view routed here closes it.
        // Only rb_sure is wired to this method, and with no listener set a tap just closes the
        // dialog.
        dismiss();
        switch (view.getId()) {
            case R.id.rb_sure:
                if (sureListener != null) {
                    sureListener.onSure();
                }
                break;
        }
    }
}
