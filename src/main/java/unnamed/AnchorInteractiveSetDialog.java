/*
 * Bottom-anchored dialog from which the host opens a rules page, toggles linking, or opens an
 * AnchorListDialog from the PK button. onCreate sizes and places the window, then initView wires
 * all three controls to onClick, which dispatches by view id. The link toggle asks the server
 * first through LiveApi, and only then updates the shared LiveConstants.liveCodeOneB, the button
 * label and a status message to the room.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.zego.dialog.AnchorListDialog;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import org.json.JSONObject;

public class AnchorInteractiveSetDialog extends Dialog implements View.OnClickListener {

    TextView introduceText;

    RoundButton linkSwitchButton;

    RoundButton pkSwitchButton;

    String TAG = getClass().getSimpleName();

    private Context mContext;
    /**
     * Address of the rules page opened by the introduce text, taken from the constructor's link
     * argument.
     */
    String url = "";

    public AnchorInteractiveSetDialog(Context context, int themeResId, String link) {
        super(context, themeResId);
        this.mContext = context;
        this.url = link;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.anchor_interactive_set, null);
        setContentView(contentView);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        // Width fills the screen and height is a share of the screen height: 1920 px tall gives
        // 0.55 × 1920 = 1056, while 2340 px gives 0.45 × 2340 = 1053.
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;

        if (mContext.getResources().getDisplayMetrics().heightPixels < 2000)
            params.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.55);
        else
            params.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.45);

        contentView.setLayoutParams(params);
        Window dialogWindow = getWindow();
        // Gravity BOTTOM pins the dialog to the lower edge of the screen.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);
        initView();
    }

    void initView() {
        introduceText = findViewById(R.id.txt_hudong_introduce);
        linkSwitchButton = findViewById(R.id.btn_link_switch);
        pkSwitchButton = findViewById(R.id.btn_pk_switch);
        introduceText.setOnClickListener(this);
        linkSwitchButton.setOnClickListener(this);
        pkSwitchButton.setOnClickListener(this);

        // The label names the action the next tap performs, chosen from the current shared state.
        if (LiveConstants.liveCodeOneB == 1)
            linkSwitchButton.setText("关闭连麦");
        else
            linkSwitchButton.setText("开启连麦");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_hudong_introduce:
                RechargeHelper.showRules(null, "玩法说明", url, mContext, null);
                break;
            case R.id.btn_link_switch:
                toggleLinkSwitch();
                break;
            case R.id.btn_pk_switch:
                // mContext must be a ZegoLiveActivity, because its myRoomId is read through a
                // cast; this dialog is dismissed after the list dialog is shown.
                new AnchorListDialog(mContext, R.style.BottomDialogEx, ((ZegoLiveActivity) mContext).myRoomId).show();
                dismiss();
                break;
        }
    }


    // liveCodeOneB: 1 = linking enabled, 2 = linking disabled
    void toggleLinkSwitch() {
        int liveCodeOneBNum;
        // Any value other than 1 counts as disabled, so the request always asks for the opposite
        // state: 1 becomes 2 and anything else becomes 1.
        if (LiveConstants.liveCodeOneB == 1)
            liveCodeOneBNum = 2;
        else
            liveCodeOneBNum = 1;

        LiveApi.getInstance().setLinkSwitch(liveCodeOneBNum, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Log.i(TAG, "setBtn_link_switch  onSuccess data = " + data);

                // The local state changes only after the server accepts, and it takes the requested
                // value.
                if (liveCodeOneBNum == 2) {
                    LiveConstants.liveCodeOneB = 2;
                    linkSwitchButton.setText("开启连麦");
                } else if (liveCodeOneBNum == 1) {
                    LiveConstants.liveCodeOneB = 1;
                    linkSwitchButton.setText("关闭连麦");
                }
                // The room is told the new state with status type 10003 after the local update, so
                // the value sent is the one just stored; failures are only logged.
                LiveRoomMessageSender.getInstance().sendStatusMessage(10003, LiveConstants.liveCodeOneB, new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i(TAG, "sendLinkSetup onSuccess");
                    }

                    @Override
                    public void onError(String obj, int code, String message) {
                        Log.i(TAG, "sendLinkSetup onError");
                    }
                });

                // The reply is parsed as JSON only to show its optional content field as a toast;
                // a parse error is printed and ignored, and the state change stays in place.
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.has("content")) {
                        ToastUtil.postShortToast(jsonObject.getString("content"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String message) {
                // On failure LiveConstants and the label keep their old values, so the button
                // still matches the old state.
                Log.i(TAG, "setBtn_link_switch  onFail  error =  message = " + message);
                ToastUtil.postShortToast(message);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.i(TAG, "onStop");
    }
}
