/*
 * Shows the local live video in a draggable overlay window while a client is bound to this
 * service. Binding builds the window parameters, inflates the layout, adds it to the window
 * manager, attaches the live SDK's AVRootView to render the current user, and posts the beauty
 * renderer's surface setup to a handler. Dragging the title text moves the window and stores its
 * screen position in CallNotifier's static fields, which the next binding reads to place the
 * window. The close button only posts a RoomCloseInfo event. LiveConstants flags record creation
 * and whether the window is showing, and onDestroy removes the window.
 */
package com.mm.michat.liveroom.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.faceunity.nama.FURenderer;
import com.mm.michat.R;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.view.AVRootView;

import unnamed.RoomCloseInfo;
import unnamed.CallNotifier;
import unnamed.DisplayUtils2;
import unnamed.DeviceUtils;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;

public class FloatLiveWindowsService extends Service {
    private static final String TAG = "FloatLiveWindowsService";

    /**
     * Static, so it is shared across service instances and filled lazily by getWindowManager.
     */
    private static WindowManager mWindowManager = null;

    private View rootView;
    private WindowManager.LayoutParams layoutParams;

    private int moveX;
    private int moveY;

    private int touchUpX;
    private int touchUpY;
    /**
     * Raw screen coordinates of the previous touch event; each move adds the difference from these
     * to the window offset.
     */
    private int lastTouchX;
    private int lastTouchY;

    /**
     * Raw coordinates at ACTION_DOWN, compared with the ACTION_UP point to tell a tap from a drag.
     */
    private int touchStartX;
    private int touchStartY;

    private boolean hasMoved;

    private AVRootView avRootView;
    private TextView txtTop;
    private ImageView closeButton;

    private FURenderer mFURenderer;
    private Handler handler;

    int statusBarHeight = -1;


    /**
     * Lets a client in the same process get the service instance itself from the binder.
     */
    public class LocalBinder extends Binder {
        public FloatLiveWindowsService getService() {
            return FloatLiveWindowsService.this;
        }
    }

    public FloatLiveWindowsService() {
        // Uses the looper of the thread that constructs the service, so the work initBeauty posts
        // runs there after onBind returns.
        handler = new Handler(Looper.myLooper());
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Window setup happens on binding rather than in onCreate, so a service that is only
        // started shows no window.
        initLayoutParams();
        initBeauty();
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LiveConstants.isFloatServiceCreated = true;
        Log.i(TAG, "FloatLiveWindowsService Created");

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 初始化参数
     **/
    private void initLayoutParams() {
        LiveConstants.isFloatWindowShowing = true;

        layoutParams = new WindowManager.LayoutParams();
        mWindowManager = getWindowManager();
        //设置悬浮窗口类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 on, the overlay type is used. Below it, MIUI V9 and V10 get TYPE_PHONE,
            // other MIUI versions get TYPE_TOAST, and every non-MIUI branch gets TYPE_PHONE.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // miui v9、v10使用TYPE_PHONE，其他miui版本使用TYPE_TOAST
            if (DeviceUtils.getRomType().equals("sys_miui")) {
                String miuiVersion = DeviceUtils.getSystemProperty("ro.miui.ui.version.name");
                Logger2.d("TIPVIEWCONTROLLER","miuiVERSION" + miuiVersion);
                if (!StringUtils.isEmpty(miuiVersion) &&
                        ("V9".equals(miuiVersion) || "V10".equals(miuiVersion))) {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                }
            } else {
                if (Build.VERSION.SDK_INT >= 19) {
                    if (Build.VERSION.SDK_INT > 24) {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                    } else {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;

                    }
                } else {
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
                }
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input such as Back keeps going to the window underneath while the
        // overlay still receives touches.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // A saved position is used only when both coordinates are non-zero. Dragging the title to
        // x 0 makes the next binding fall back to the default of 16, 280.
        if (CallNotifier.floatWindowX != 0 && CallNotifier.floatWindowY != 0){

            layoutParams.gravity = Gravity.LEFT|Gravity.TOP;
            layoutParams.x = CallNotifier.floatWindowX;
            // The saved y is a screen coordinate from getLocationOnScreen, and the status bar
            // height is taken off it before it becomes the window offset: a saved 500 with a 60 px
            // bar gives 440.
            layoutParams.y = CallNotifier.floatWindowY - DisplayUtils2.getStatusBarHeight() ;

        }else {

            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            layoutParams.x = 16;
            layoutParams.y = 280;
        }


        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Inflated without a parent, so the window's WRAP_CONTENT parameters decide its size.
        rootView = LayoutInflater.from(getApplication()).inflate(R.layout.alert_float_live_layout,
                null);

        avRootView = (AVRootView) rootView.findViewById(R.id.av_root_view);
        txtTop = (TextView) rootView.findViewById(R.id.txt_top);


        mWindowManager.addView(rootView, layoutParams);

        Log.i(TAG, "toucherlayout-->left:" + rootView.getLeft());
        Log.i(TAG, "toucherlayout-->right:" + rootView.getRight());
        Log.i(TAG, "toucherlayout-->top:" + rootView.getTop());
        Log.i(TAG, "toucherlayout-->bottom:" + rootView.getBottom());

        rootView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED));

        //获取状态栏高度：
        //获取status_bar_height资源的ID
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            //根据资源ID获取响应的尺寸值
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }

        Log.i(TAG, "状态栏高度为:" + statusBarHeight);


        txtTop.setOnTouchListener(new FloatTouchListener());
        // Setting a click listener makes the text clickable. When onTouch returns false for
        // ACTION_DOWN, the view therefore still claims the gesture and keeps receiving MOVE and UP
        // events.
        txtTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        closeButton = (ImageView) rootView.findViewById(R.id.img_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the event and nothing more; the window is removed only in onDestroy.
                EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.FORCE));
            }
        });


        //加载小窗口视频画面
        initLiveView();
    }

    /**
     * AVRootView初始化
     */
    void initLiveView() {
        try {
            if (avRootView != null) {

                Logger2.d("ILVBRoom", "FloatLiveWindowsService---initLiveView");

                avRootView.setAutoOrientation(false);
                avRootView.setLocalFullScreen(true);
                avRootView.layoutVideo(true);

                ILiveRoomManager.getInstance().initAvRootView(avRootView);
                // When the manager reports camera id -1, camera 0 is enabled; any other id leaves
                // the active camera as it is.
                if (ILiveRoomManager.getInstance().getActiveCameraId() == -1) {
                    Logger2.e("ILVBRoom", "enableCamera=" + ILiveRoomManager.getInstance().getActiveCameraId());
                    ILiveRoomManager.getInstance().enableCamera(0, true);
                } else {
                    Logger2.e("ILVBRoom", "已开启=" + ILiveRoomManager.getInstance().getActiveCameraId());
                }
                ILiveRoomManager.getInstance().onResume();
                // Clears previously attached user views before rendering the current user's stream
                // into the small window.
                avRootView.clearUserView(true);
                avRootView.renderVideoView(true, UserSession.getUserid(), 1, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBeauty() {
        try {
            mFURenderer = FURenderer.getInstance(this);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mFURenderer != null) {
                        // Runs later on the handler's looper, after onBind has returned and the
                        // window has been added.
                        mFURenderer.onSurfaceCreated("ilive");
                    }
                }
            });
        } catch (Exception e) {
            // Errors from getting the renderer are logged and swallowed, so binding still returns
            // a binder.
            CallLogger.logError("FloatLiveWindowsService", "error" + e.getMessage());
            Logger2.e(e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("ILVBRoom", "FloatLiveWindowsService onDestroy--LiveVideoFragment");
        try {
            if (avRootView != null) {
                avRootView = null;
            }
            if (rootView != null) {
                // Removes the view through the shared static window manager. If onBind never ran,
                // rootView is null and nothing is removed.
                getWindowManager().removeView(rootView);
                rootView = null;
            }

            layoutParams = null;

            // Cleared after the view is removed, so an exception while removing skips this and
            // leaves the flag true.
            LiveConstants.isFloatWindowShowing = false;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private WindowManager getWindowManager() {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        return mWindowManager;
    }


    /**
     * Drags the overlay by applying raw-coordinate deltas to the window parameters, and on release
     * saves the title's screen position for the next binding.
     */
    class FloatTouchListener implements View.OnTouchListener {
        private FloatTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        hasMoved = false;

                        // Raw coordinates are used because view-relative ones would shift as the
                        // window itself moves under the finger.
                        lastTouchX = (int) event.getRawX();
                        lastTouchY = (int) event.getRawY();


                        touchStartX = (int) event.getRawX();
                        touchStartY = (int) event.getRawY();
                        Log.i(TAG, "MotionEvent.ACTION_DOWN  x = " + touchStartX
                                + " y = " + touchStartY);

                        Log.i(TAG, "MotionEvent.ACTION_DOWN  mTouchStartX = " + lastTouchX
                                + " mTouchStartY = " + lastTouchY);

                        break;

                    case MotionEvent.ACTION_MOVE:
                        Log.i(TAG, "MotionEvent.ACTION_MOVE");

                        moveX = (int) event.getRawX();
                        moveY = (int) event.getRawY();
                        // Example: a last touch of 100, 200 followed by a move to 110, 190 shifts
                        // the window by +10 in x and -10 in y.
                        layoutParams.x += moveX - lastTouchX;
                        layoutParams.y += moveY - lastTouchY;
                        mWindowManager.updateViewLayout(rootView, layoutParams);
                        lastTouchX = moveX;
                        lastTouchY = moveY;
                        break;

                    case MotionEvent.ACTION_UP:
                        touchUpX = (int) event.getRawX();
                        touchUpY = (int) event.getRawY();

                        Log.i(TAG, "MotionEvent.ACTION_UP  x = " + touchStartX
                                + " y = " + touchStartY);

                        int[] l = new int[2];
                        // The title's on-screen position, not the window's, is what gets saved and
                        // later reused as the window offset.
                        txtTop.getLocationOnScreen(l);

                        int x = l[0];
                        int y = l[1];

                        CallNotifier.floatWindowX = x;
                        CallNotifier.floatWindowY = y;

                        Log.i(TAG, "x:"+x+"y:"+y);

                        // Integer coordinates make this an exact-match test. Releasing at the
                        // start point is a tap, while a 1 px difference on either axis counts as a
                        // drag.
                        if (Math.abs(touchUpX - touchStartX) < 1
                                && Math.abs(touchUpY - touchStartY) < 1) {

                            Log.i(TAG, "MotionEvent.ACTION_UP FALSE");
                        } else {

                            hasMoved = true;


                            Log.i(TAG, "MotionEvent.ACTION_UP TRUE");


                        }
                        break;

                    default:

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false for DOWN and MOVE lets the TextView's own handling continue.
            // Returning true on the UP of a drag consumes it, so no click is performed.
            return hasMoved;
        }
    }

}
