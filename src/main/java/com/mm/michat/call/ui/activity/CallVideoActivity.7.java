package com.mm.michat.call.ui.activity;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.widget.CallVideoTopView;
import com.mm.michat.chat.bean.CallSystemTipsBean;
import com.mm.michat.chat.service.FloatVideoWindowService;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.ilivesdk.view.AVVideoView;
import org.json.JSONObject;
import unnamed.CallNotifier;
import unnamed.CallViewListener;
import unnamed.ConfirmDialog2;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.EventBus;
import unnamed.FinishListener;
import unnamed.Logger2;
import unnamed.OtherUserInfoStore;
import unnamed.PermissionManager;
import unnamed.PickerDialogFactory;
import unnamed.RandomUserRequest;
import unnamed.RoomCloseInfo;
import unnamed.StringUtils;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.UrlHandler;
import unnamed.UserSession;

public class CallVideoActivity extends CallBaseActivity implements CallViewListener{

    private static final String TAG;

    private AVRootView avRootView;
    private CallVideoTopView topView;
    private LinearLayout bottomLayout;

    private int pendingCameraResume = 0;
    CallSystemTipsBean callTipsBean = null;
    int maxTipsCount = 3;
    TextView[] tipTextViews = new TextView[maxTipsCount];
    private ServiceConnection serviceConnection;
    private boolean isFloatBound = false;
    private String callScene;
    private int callRole;
    private String callTips;
    private String callPrice;
    private String callFrom;

    private Runnable countdownTask;
    private AnimatorSet animatorSet;
    public void showMicPermissionDialog() {
        try{

            final ConfirmDialog2 dialog = new ConfirmDialog2(this).build();
            dialog.setCancelAble(false);
            dialog.setTitle("麦克风权限获取失败");
            dialog.setMessage("使用视频通话功能需要麦克风权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl("in://power?type=sound",CallVideoActivity.this);
                    // In the simulator scene the call is always just finished. Otherwise callRole
                    // 0 rejects the call and any other role finishes it.
                    if (callScene.equals(PickerDialogFactory.simulatorType)){
                        finishCall();
                    }else{
                        if (callRole==0){
                            rejectCall();
                        }else{
                            finishCall();
                        }
                    }
                }
            });
            dialog.setNegativeButton("取消",  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callScene.equals(PickerDialogFactory.simulatorType)){
                        finishCall();
                    }else{
                        if (callRole==0){
                            rejectCall();
                        }else{
                            finishCall();
                        }
                    }
                }
            });
            dialog.show();
        }catch (Exception e){
            Logger2.e(e.getMessage());
        }

    }

    public void showVideoPermission() {
        // A background close event is posted before the camera dialog is shown.
        EventBus.getInstance().post(new RoomCloseInfo(null,LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));

        try{
            final ConfirmDialog2 dialog = new ConfirmDialog2(this).build();
            dialog.setCancelAble(false);
            dialog.setTitle("摄像头启动失败");
            dialog.setMessage("使用视频通话功能需要摄像头权限，请前往系统设置设置");
            dialog.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl("in://power?type=camera",CallVideoActivity.this);
                    if (callScene.equals(PickerDialogFactory.simulatorType)){
                        // Here the call is only ended when the user role is "2". For other roles
                        // the dialog closes and the call goes on.
                        if (UserSession.getUserRole().equals("2")){

                            finishCall();
                        }

                    }else{
                        if (UserSession.getUserRole().equals("2")){

                            if (callRole==0){
                                rejectCall();
                            }else{
                                finishCall();
                            }
                        }
                    }
                }
            });
            dialog.setNegativeButton("取消",  new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (callScene.equals(PickerDialogFactory.simulatorType)){
                        if (UserSession.getUserRole().equals("2")){
                            finishCall();
                        }

                    }else{

                        if (UserSession.getUserRole().equals("2")){
                            if (callRole==0){
                                rejectCall();
                            }else{
                                finishCall();
                            }
                        }
                    }
                }
            });
            dialog.show();
        }catch (Exception e){
            Logger2.e(e.getMessage());
        }
    }

    /**
     * The three tip rows are stored in a fixed order: joke, error, notice. The bottom tip area is
     * placed below the top view, with a top margin that grows with screen width. For example, a
     * 1080 px wide screen gets 150 and a 1440 px one gets 160.
     */
    void initTipViews() {
        tipTextViews[0] = (TextView) findViewById(R.id.txt_joke);
        tipTextViews[1] = (TextView) findViewById(R.id.txt_error);
        tipTextViews[2] = (TextView) findViewById(R.id.txt_notice);
        bottomLayout = findViewById(R.id.layout_call_system_msg_tips);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, R.id.callVideoTopView);
        int width = getResources().getDisplayMetrics().widthPixels;
        if (width <= 720) {
            layoutParams.topMargin = 100;
        } else if (width > 720 && width <= 1080) {
            layoutParams.topMargin = 150;
        } else {
            layoutParams.topMargin = 160;
        }
    }

    void setTipIcon(int position, String content) {
        Drawable drawable = null;
        if (content.equals("joke")) {
            drawable = MiChatApplication.instance().getResources().getDrawable(R.drawable.call_system_msg_tips_1);
        }
        if (content.equals("error")) {
            drawable = MiChatApplication.instance().getResources().getDrawable(R.drawable.call_system_msg_tips_2);
        }
        if (content.equals("notice")) {
            drawable = MiChatApplication.instance().getResources().getDrawable(R.drawable.call_system_msg_tips_3);
        }
        // The icon is given fixed pixel bounds of 60 by 54. setCompoundDrawables does not size a
        // drawable itself, so without bounds the icon would not show.
        drawable.setBounds(0, 0, 60, 54);
        tipTextViews[position].setVisibility(View.VISIBLE);
        tipTextViews[position].setCompoundDrawablePadding(5);
        tipTextViews[position].setCompoundDrawables(drawable, null, null, null);
    }

    void showTips(CallSystemTipsBean event) {
        callTipsBean = event;
        // Tips are only drawn after initTipViews has set bottomLayout. An event that arrives
        // earlier is still stored in callTipsBean.
        if (callTipsBean != null && bottomLayout != null) {
            int size = event.getData().size();
            // An empty event hides the whole tips area and returns before touching the buffered
            // list. Tips already buffered stay for the next non-empty event.
            if(size == 0) {
                bottomLayout.setVisibility(View.GONE);
                return;
            }
            if (size > 0) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < size; i++) {
                // Tips go into a static list shared with CallSystemTipsBean, not this instance,
                // and once it passes maxTipsCount the oldest entry is dropped. Sending five tips
                // in one event leaves only the last three.
                CallSystemTipsBean.tips.add(event.getData().get(i));
                if (CallSystemTipsBean.tips.size() > maxTipsCount) {
                    CallSystemTipsBean.tips.remove(0);
                }
            }
            int size2 = CallSystemTipsBean.tips.size();
            // Row i of the buffered list is drawn in tipTextViews[i]. The list never holds more
            // than maxTipsCount entries, so the index stays inside the three-element array.
            for (int i = 0; i < size2; i++) {
                // A tip whose type is not joke, error or notice leaves its row unchanged. Whatever
                // text and visibility that row had before stay on screen.
                if (CallSystemTipsBean.tips.get(i).getType().equals("joke")) {
                    tipTextViews[i].setText(CallSystemTipsBean.tips.get(i).content);
                    tipTextViews[i].setTextColor(Color.rgb(255, 255, 255));
                    setTipIcon(i, "joke");
                }
                if (CallSystemTipsBean.tips.get(i).getType().equals("error")) {
                    tipTextViews[i].setText(CallSystemTipsBean.tips.get(i).content);
                    tipTextViews[i].setTextColor(Color.rgb(255, 0, 0));
                    setTipIcon(i, "error");
                }
                if (CallSystemTipsBean.tips.get(i).getType().equals("notice")) {
                    tipTextViews[i].setText(CallSystemTipsBean.tips.get(i).content);
                    tipTextViews[i].setTextColor(Color.rgb(255, 255, 255));
                    setTipIcon(i, "notice");
                }
            }
        }

    }

    /**
     * Shows the tips area again only when the last stored event had at least one tip.
     */
    void showTipsLayout() {
        if (callTipsBean != null && bottomLayout != null) {
            if (callTipsBean.getData().size() > 0) {
                bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    void moveToFloatWindow() {
        try {
            // The float window only opens once the permission check passes. The task goes to the
            // back, FloatVideoWindowService is bound with call type 1000, and a minimized-call
            // notification is posted. The binding result is kept in isFloatBound for a later
            // unbind.
            if (PermissionManager.getInstance().checkPermission(this)) {
                moveTaskToBack(true);

                Intent intent = new Intent(MiChatApplication.instance(), FloatVideoWindowService.class);
                intent.putExtra(CallNotifier.CALL_TYPE_KEY, 1000);
                isFloatBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

                CallNotifier.getInstance().showMinimizedCallNotification(currentCallId, true);
                CallNotifier.isTalking = true;
            } else {
                PermissionManager.getInstance().requestPermission(this, new FinishListener() {
                    @Override
                    public void onFinished() {
                        // When the permission request finishes, this flag is set to 1 instead of
                        // retrying here. The flag is read elsewhere.
                        pendingCameraResume = 1;
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while minimizing only shows a toast. The call itself stays as it is.
            ToastUtil.postShortToast("视频最小化不支持此设备");

        }
    }

    /**
     * 根据 isMode 设置通话场景，isMode 为 "1" 时返回 true
     */
    boolean parseCallScene(String data) {
        // Returns true only for isMode "1", the live mode scene. Other known modes set callScene
        // and return false. A missing or unknown mode, or JSON that cannot be parsed, leaves
        // callScene unchanged.
        boolean isSmall = false;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("isMode")) {
                String mode = jsonObject.getString("isMode");
                if (mode.equals("1")) {
                    callScene = PickerDialogFactory.liveModeType;
                    isSmall = true;
                } else if (mode.equals("2")) {
                    callScene = PickerDialogFactory.simulatorType;
                } else if (mode.equals("3")) {
                    callScene = PickerDialogFactory.userInfoType;
                } else if (mode.equals("4")) {
                    callScene = PickerDialogFactory.messagePage;
                } else if (mode.equals("5")) {
                    callScene = PickerDialogFactory.fastType;
                } else if (mode.equals("6")) {
                    callScene = PickerDialogFactory.missCallType;
                } else if (mode.equals("7")) {
                    callScene = PickerDialogFactory.shorVideoType;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSmall;
    }

    private void parseCallInfo(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Each field is copied only when present. Fields missing from the payload keep their
            // earlier values.
            if (jsonObject.has("calledTips")) {
                callTips = jsonObject.getString("calledTips");
            }
            if (jsonObject.has("callFrom")) {
                callFrom = jsonObject.getString("callFrom");
            }
            if (jsonObject.has("callPrice")) {
                callPrice = jsonObject.getString("callPrice");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void finishCall() {
        // On Lollipop and newer the task is also removed from recents. Older versions fall back to
        // a plain finish.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        } else {
            finish();
        }
    }

    /**
     * 关注用户  通用接口
     */
    public void followUser() {
        // An empty friendId sends no request.
        if(StringUtils.isEmpty(friendId)){
            return;
        }
        new RandomUserRequest().sendRequest(TextHistory.getInstance().getText(),friendId,
                new DataCallback<String>() {
                    @Override
                    public void onSuccess(String object) {
                        // Callbacks that come back after the activity is finishing or destroyed
                        // are ignored, so views that may no longer exist are not touched.
                        if (isFinishing()||isDestroyed()) {
                            return;
                        }
                        // 相当于本地更新下
                        OtherUserInfoStore.setOtherUserFollow(friendId, "Y");
                        topView.updateFollowState();
                        ToastUtil.postShortToast("关注成功");
                    }

                    @Override
                    public void onFail(int errno,String errstr) {
                        if (isFinishing()||isDestroyed()) {
                            return;
                        }
                        ToastUtil.postShortToast(errstr);
                      }
                });
    }

    /**
     * 交换大小画面，小画面靠右、可拖动，点击后与主画面交换
     */
     void setupSubViews() {
        try {
            // Views 0 and 1 are swapped before the sub-view listener is registered, so the layout
            // starts with the two feeds exchanged.
            avRootView.swapVideoView(0,1);
            avRootView.setSubCreatedListener(new AVRootView.onSubViewCreatedListener() {
                @Override
                public void onSubViewCreated() {
                    Log.i(TAG,"onSubViewCreated ");
                    // Sub views at indices 1 through 9 are set up in one pass. Each one is moved
                    // to the right edge of the screen with a 20 px gap, made draggable, and
                    // mirrored when it shows the local user.
                    for (int i = 1; i < 10; i++) {
                        AVVideoView minorView = avRootView.getViewByIndex(i);
                        Log.i(TAG,"minorView  = " + minorView + " index = " + i);
                        minorView.setPosLeft(DisplayUtils2.getScreenWidth(CallVideoActivity.this) - minorView.getWidth() - 20);
                        minorView.autoLayout();
                        Log.i(TAG,"getMyUserId = " + ILiveLoginManager.getInstance().getMyUserId() + " getIdentifier=" + minorView.getIdentifier());
                        if (ILiveLoginManager.getInstance().getMyUserId().equals(minorView.getIdentifier())) {
                            minorView.setMirror(true);
                        }
                        minorView.setDragable(true);
                        // Each tap listener needs its own final copy of the loop index. Tapping a
                        // sub view then swaps that view's index with the main view at 0.
                        final int index = i;
                        minorView.setGestureListener(new GestureDetector.SimpleOnGestureListener() {
                            @Override
                            public boolean onSingleTapConfirmed(MotionEvent e) {
                                avRootView.swapVideoView(0,index);
                                Log.i(TAG,"index = " + index);
                                return false;
                            }
                        });

                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
