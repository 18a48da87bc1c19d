/*
 * Shows a full-width bottom-sheet menu of moderation actions for a live room: history, mute, kick,
 * appoint or revoke admin, and cancel. The constructor stores the admin flag and the visibility
 * choice, onCreate inflates the layout, sizes the window and then wires the views, and each tap
 * closes the dialog before reporting the chosen action to the listener set through setListener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.michat.R;

public class LiveManagerDialog extends Dialog implements View.OnClickListener {

    private TextView historyView;
    private TextView forbiddenView; //禁言
    private TextView kickView; // 踢出房间
    private TextView operateAdminView;// 任命/撤销 管理员
    private TextView tv_cancel;
    /**
     * Optional and read only at tap time, so it may be set before or after show; while it is null,
     * taps just dismiss.
     */
    private OnManagerActionListener listener;
    private Context mContext;
    /**
     * Only the exact string "1" counts as admin; null or any other value gives the appoint label.
     */
    private String is_housekeeper;// 是否是管理员, "1" 为管理员
    private boolean showOperateAdmin;// 是否显示 任命/撤销 管理员,  true-显示, false-不显示

    public LiveManagerDialog(Context context, int themeResId, String is_housekeeper, boolean showOperateAdmin ) {
        super(context, themeResId);
        this.mContext = context;
        this.is_housekeeper = is_housekeeper; // 是否是管理员, "1" 为管理员
        this.showOperateAdmin = showOperateAdmin; // 是否显示 任命/撤销 管理员,  true-显示, false-不显示
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_live_manager, null));
        Window window = getWindow();
        if (window != null) {
            // Clearing the decor view padding lets the MATCH_PARENT width reach both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            window.setAttributes(lp);
        }
        // An outside tap closes the dialog without calling any listener method, unlike the cancel
        // button.
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * Must run after setContentView, since the ids are looked up in the inflated
     * dialog_live_manager layout.
     */
    private void initView() {
        historyView = findViewById(R.id.tv_manager_history);
        forbiddenView = findViewById(R.id.tv_forbidden);
        kickView = findViewById(R.id.tv_kick);
        operateAdminView = findViewById(R.id.tv_operate_admin);
        tv_cancel = findViewById(R.id.tv_cancel);


        if("1".equals(is_housekeeper)) { // 是否是管理员, "1" 为管理员
            operateAdminView.setText("撤销管理员");
        }else {
            operateAdminView.setText("任命管理员");
        }

        // With GONE the appoint/revoke row takes no space and cannot be tapped, though its label
        // and click listener are still set above and below.
        if(showOperateAdmin) {//是否显示 任命/撤销 管理员,  true-显示, false-不显示
            operateAdminView.setVisibility(View.VISIBLE);
        }else {
            operateAdminView.setVisibility(View.GONE);
        }

        historyView.setOnClickListener(this);
        forbiddenView.setOnClickListener(this);
        kickView.setOnClickListener(this);
        operateAdminView.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dismissing first means every tap closes the dialog, even with no listener or an
        // unmatched id.
        dismiss();
        if (listener == null) return;
        switch (view.getId()) {
            case R.id.tv_manager_history:
                listener.onShowHistory();
                break;
            case R.id.tv_forbidden:
                listener.onForbidden();
                break;
            case R.id.tv_kick:
                listener.onKick();
                break;
            case R.id.tv_operate_admin:
                listener.onOperateAdmin();
                break;
            case R.id.tv_cancel:
                listener.onCancel();
                break;
            default:
                break;
        }
    }

    public void setListener(OnManagerActionListener listener) {
        this.listener = listener;
    }

    /**
     * One callback per button; onOperateAdmin carries no flag, so the receiver must know itself
     * whether it is appointing or revoking.
     */
    public interface OnManagerActionListener {
        void onShowHistory();

        void onForbidden();

        void onKick();

        void onCancel();

        void onOperateAdmin(); // 任命或者撤销管理员
    }

}
