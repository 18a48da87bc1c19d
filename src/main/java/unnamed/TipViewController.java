/*
 * Shows an incoming-message banner as a floating window at the top of the screen, built from the
 * poptip_view layout with the sender's nickname, message text, time, head icon and an optional
 * image. show() inflates and fills the views, picks a window type from the SDK level and ROM, adds
 * the view through WindowManager and starts a countdown; dismiss() removes it, notifies the
 * DismissListener and detaches the handlers. A vertical swipe, a tap, the back key or the end of
 * the countdown each lead to dismiss(), and a tap inside the content area may also open the chat
 * with the sender. The head icon comes either from a given URL or from a user-info fetch whose
 * result goes through a main-looper handler. The timer, countdown and isShowing flag are static,
 * so every instance shares them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.call.ui.activity.CallAudioActivity;
import com.mm.michat.call.ui.activity.CallVideoActivity;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.PopTipView.ViewContainer;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One object handles touches and key events from the container and the countdown, so all of them
 * funnel into the same dismiss().
 */
public final class TipViewController implements View.OnClickListener, View.OnTouchListener , ViewContainer.KeyEventListener {

    private TextView tvNickname;
    private TextView tvMessage;
    private TextView tvTime;
    private CircleImageView headIcon;
    private ImageView imgReceive;
    private RelativeLayout statusBar;
    /**
     * nickname and msgContent are read only by show(); updateContent() writes its text straight to
     * the views instead.
     */
    private String nickname;
    private String msgContent;
    private String userId;
    /**
     * Optional attached image; when empty, imgReceive is hidden.
     */
    private String img_url;
    private String headUrl;
    /**
     * When true and headUrl is empty, the head icon is fetched via the user-info store rather than
     * loaded from a URL.
     */
    private boolean fetchUserInfo;
    private Context mContext;
    private WindowManager mWindowManager;
    private DismissListener dismissListener;
    /**
     * Raw screen Y positions; their difference on ACTION_UP tells a swipe from a tap.
     */
    private int touchCurrentY;
    private int touchDownY;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Static, so it describes whether any banner is up, not this instance alone.
     */
    public static boolean isShowing = false;
    /**
     * Number of timer ticks, not seconds.
     */
    public static int DEFAULT_COUNTDOWN = 4;//弹框倒计时次数
    private View contentView;
    private ViewContainer container;
    /**
     * Static, so starting a countdown on one instance cancels the countdown of any other.
     */
    private static Timer timer;
    private static int remainingSeconds = DEFAULT_COUNTDOWN;
    /**
     * Set by the fetch callback in loadAvatar() and read by loadHeadIcon() on the main looper.
     */
    private OtherUserInfoReqParam userInfo = null;

    public interface DismissListener {
        void onDismiss();
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Only stores the arguments and the WindowManager; the views do not exist until show().
     */
    public TipViewController(Context context, String nickName, String msgContent, String userId, String img_url,
                                                    String headPortrait, boolean fetchUserInfo) {
        this.mContext = context;
        this.nickname = nickName;
        this.msgContent = msgContent;
        this.userId = userId;
        this.img_url = img_url;
        this.fetchUserInfo = fetchUserInfo;
        this.headUrl = headPortrait;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Must only be called after show(), because the view fields are assigned there; it does not
     * restart the countdown.
     */
    public void updateContent(String nickName, String msgContent, String userId, String img_url, String headPortrait,
                              boolean fetchUserInfo) {
        this.userId = userId;
        this.img_url = img_url;
        this.fetchUserInfo = fetchUserInfo;
        this.headUrl = headPortrait;
        tvNickname.setText(nickName);
        // A message with a link is rendered as HTML; anything else goes through the emoticon
        // renderer.
        if (msgContent.contains("<a href=")) {
            tvMessage.setText(Html.fromHtml(msgContent));
        } else {
            EmoticonHelper.showEmoticonText(tvMessage, msgContent);
        }
        tvTime.setText(TextFormatter.format(System.currentTimeMillis(), "K:mm a"));

        loadAvatar();
    }

    /**
     * Falls back to the default head image when the fetch failed or returned no small head photo.
     */
    void loadHeadIcon() {
        try {
            if (this.userInfo == null) {
                headIcon.setImageResource(R.drawable.head_default);
                return;
            }

            if (StringUtils.isEmpty(this.userInfo.smallheadpho)) {
                headIcon.setImageResource(R.drawable.head_default);
                return;
            }

            ImageLoader.with(this.mContext).load(this.userInfo.smallheadpho).
                    placeholder(R.drawable.head_default).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).
                    error(R.drawable.head_default).diskCacheStrategy(DiskCacheStrategy.RESULT).into(headIcon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the status-bar spacer to the status bar height at full width, so the banner content
     * starts below the system status bar.
     */
    void adjustLayoutHeight(View layoutInformation) {
        int heightPixels = DisplayUtils2.getStatusBarHeight();
        int heightPixels1 = DisplayUtils2.dp2px(mContext, 50.0F);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutInformation.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = heightPixels;//height pixel
        layoutInformation.setLayoutParams(layoutParams);
    }

    /**
     * Message 0 moves the head icon load onto the main looper after the user-info callback has
     * stored its result.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(MiChatApplication.instance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                loadHeadIcon();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Either path leaves headIcon showing the default image until a load finishes; the fetch path
     * updates it later through the handler.
     */
    void loadAvatar() {
        try {
            if (StringUtils.isEmpty(this.headUrl) && fetchUserInfo) {
                OtherUserInfoStore.fetchOtherUserInfoWithListener(userId, new OtherUserInfoCallback() {
                                    @Override
                                    public void onSuccess(OtherUserInfoReqParam userInfo) {
                                        // A successful but null result leaves the icon untouched,
                                        // unlike onFail, which forces the default image.
                                        if (userInfo == null) {
                                            return;
                                        }
                                        TipViewController.this.userInfo = userInfo;
                                        TipViewController.this.handler.sendEmptyMessage(0);
                                    }

                                    @Override
                                    public void onFail(int statusCode, String error) {
                                        TipViewController.this.userInfo = null;
                                        TipViewController.this.handler.sendEmptyMessage(0);
                                    }
                                }
                );
            } else {
                ImageLoader.with(this.mContext).
                        load(this.headUrl).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).placeholder(R.drawable.head_default)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT).into(headIcon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public void show() {
        // Set before the view is added, so it reads true even if adding the window then throws.
        isShowing = true;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewContainer container = (ViewContainer)inflater.inflate(R.layout.poptip_view, null);
        tvNickname =  container.findViewById(R.id.tv_nickname);
        tvNickname.setText(nickname);
        tvMessage =  container.findViewById(R.id.tv_recvmsg);
        headIcon =  container.findViewById(R.id.head_icon);

        imgReceive = container.findViewById(R.id.img_receive);

        statusBar =  container.findViewById(R.id.layout_status_bar);
        if (msgContent.contains("<a href=")) {
            tvMessage.setText(Html.fromHtml(msgContent));
        } else {
            EmoticonHelper.showEmoticonText(tvMessage, msgContent);
        }
        // headIcon must already be found above, since loadAvatar() loads into it.
        loadAvatar();
        tvTime =  container.findViewById(R.id.tv_time);
        tvTime.setText(TextFormatter.format(System.currentTimeMillis(), "K:mm a"));
        this.container = container;
        contentView =  container.findViewById(R.id.pop_view_content_view);

        // statusBar must hold RelativeLayout.LayoutParams, because adjustLayoutHeight() casts to
        // that type.
        adjustLayoutHeight(statusBar);

        if (!TextUtils.isEmpty(img_url)) {
            ImageLoader.with(imgReceive.getContext())
                    .load(img_url).placeholder(R.drawable.head_default).priority(Priority.HIGH)
                    .dontAnimate().skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT).into(imgReceive);
            imgReceive.setVisibility(View.VISIBLE);
        } else {
            imgReceive.setVisibility(View.GONE);
        }

        container.setOnTouchListener(this);
        container.setKeyEventHandler(this);
        // Example: on SDK 26 or later the first type is used; below that, a ROM other than
        // sys_miui gets the second; on sys_miui, version name V9 or V10 also gets the second, and
        // any other name, including an empty one, gets the third.
        int windowType;
        if (Build.VERSION.SDK_INT >= 26) {
            windowType = 2038;
        } else if (!DeviceUtils.getRomType().equals("sys_miui")) {
            windowType = 2002;
        } else {
            String MIUIVERSION = DeviceUtils.getSystemProperty("ro.miui.ui.version.name");
            Logger2.d("TIPVIEWCONTROLLER","miuiVERSION" + MIUIVERSION);
            if (StringUtils.isEmpty(MIUIVERSION)) {
                windowType = 2005;
            }else if ("V9".equals(MIUIVERSION) || "V10".equals(MIUIVERSION)){
                windowType = 2002;
            } else {
                windowType = 2005;
            }
        }

        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                windowType,
                0,
                PixelFormat.TRANSLUCENT);
        mLayoutParams.gravity = Gravity.TOP;
        // NOT_FOCUSABLE together with NOT_TOUCH_MODAL lets touches outside the banner reach the
        // app below, while the banner itself takes no input focus.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWindowManager.addView(container, mLayoutParams);
       // The countdown starts only once the window has been added.
       startTimer();
    }

    @Override
    public void onClick(View view) {
        // Dismisses first, then opens the chat with the stored userId.
        dismiss();
        ChatNavigation.navigate(userId, PickerDialogFactory.tipViewType);
        Logger2.i(TAG, "onClick");
    }

    /**
     * The catch branch repeats the cleanup without removing the view, so the listener is still
     * told and the timer stopped when removal throws.
     */
    private void dismiss() {
        try {
            isShowing = false;
            // Guards a dismiss() that comes before show(), or after container was never set.
            if (mWindowManager != null && container != null) {
                mWindowManager.removeView(container);
            }
            if(dismissListener != null){
                dismissListener.onDismiss();
            }
            stopTimer();
            contentView.setOnClickListener(null);
            container.setOnTouchListener(null);
            container.setKeyEventHandler(null);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.i(TAG, "Exception");
            if(dismissListener != null){
                dismissListener.onDismiss();
            }
            stopTimer();
            contentView.setOnClickListener(null);
            container.setOnTouchListener(null);
            container.setKeyEventHandler(null);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Only ACTION_DOWN, ACTION_MOVE and ACTION_UP change state; every other action falls
        // through and returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_OUTSIDE:      //区域外事件
                break;
            case MotionEvent.ACTION_DOWN:         //按下事件
                Logger2.i(TAG, "MotionEvent.ACTION_DOWN");
                touchDownY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:         //移动事件
                Logger2.i(TAG, "MotionEvent.ACTION_MOVE");
                touchCurrentY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:           //结束事件
                touchCurrentY = (int) event.getRawY();
                Logger2.i(TAG, "MotionEvent.ACTION_DOWN mTouchCurrentY = "+Math.abs(touchCurrentY - touchDownY));
                // Example: down at raw Y 300 and up at 310 gives 10 > 5, so the gesture counts as
                // a swipe, dismisses and is consumed.
                if (Math.abs(touchCurrentY - touchDownY) > 5) {
                    dismiss();
                    return true;
                }
                int x = (int) event.getX();
                int y = (int) event.getY();
                Rect rect = new Rect();
                contentView.getGlobalVisibleRect(rect);
                // Both branches dismiss; only a tap inside the content rectangle can go on to open
                // the chat.
                if (!rect.contains(x, y)) {
                    dismiss();
                } else {
                    dismiss();
                    String name = CallAudioActivity.class.getName();
                    String name_video = CallVideoActivity.class.getName();
                    String top = AppUtils.getTopActivity(MiChatApplication.instance());
                    Logger2.i(TAG, "top = "+top);
                    // No navigation while an audio or video call screen is on top, so the call is
                    // not covered by the chat.
                    if(AppUtils.getTopActivity(MiChatApplication.instance()).equals(CallAudioActivity.class.getName()) ||
                            AppUtils.getTopActivity(MiChatApplication.instance()).equals(CallVideoActivity.class.getName())){
                        return false;
                    }

                    ChatNavigation.navigate(userId, PickerDialogFactory.tipViewType);
                }
                return false;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onKeyEvent(KeyEvent ev) {
        // Only the UP half of a back press dismisses, so a single press closes the banner once.
        if(ev.getKeyCode()==KeyEvent.KEYCODE_BACK){
            if (ev.getAction() == KeyEvent.ACTION_UP){
                dismiss();
            }
        }
    }
    /**
     * Example with the default of 4: ticks run at 100 ms, 1600, 3100 and 4600 ms, dropping the
     * count to 3, 2, 1 and 0, so the banner closes about 4.6 s after showing.
     */
    public void startTimer(){
        stopTimer();
        timer = new Timer();
        remainingSeconds = DEFAULT_COUNTDOWN;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                remainingSeconds--;
                // dismiss() calls stopTimer(), which cancels this timer and resets the count, so
                // no further ticks follow.
                if(remainingSeconds<=0)dismiss();
                Logger2.d("显示剩余时间 = "+remainingSeconds);
            }
        },100,1500);
    }
    /**
     * The reset happens only when a timer existed, so a later startTimer() always begins from
     * DEFAULT_COUNTDOWN because it sets the count itself.
     */
    public void stopTimer(){
        if(timer!=null){
            timer.cancel();
            timer = null;
            remainingSeconds = DEFAULT_COUNTDOWN;
        }
    }
}
