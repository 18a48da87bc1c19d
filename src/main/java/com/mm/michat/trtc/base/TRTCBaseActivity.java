/*
 * Base screen for call activities that turns event-bus gift events into on-screen animations and
 * runs a proximity sensor that switches screen brightness. Plain gift events become full-screen
 * overlays added to the content view and tracked in giftView until their animation ends. SVGA gift
 * events go through a lazily built SvgaQueuePlayer, downloading the file first when it is not on
 * disk. Subclasses must set iv_svg and chat_gift_anim before SVGA events arrive, and must pair
 * registerSensor with unregisterSensor themselves.
 */
package com.mm.michat.trtc.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.emoticons.SendGiftsViewPager2;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.chat.view.GiftAnimationView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.utils.FileUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityEvents;
import unnamed.ActivityTaskManager;
import unnamed.AnimationCallback;
import unnamed.BrightnessHelper;
import unnamed.ConfirmDialog2;
import unnamed.CryptoUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.FileDownloader2;
import unnamed.GiftHolder;
import unnamed.Logger2;
import unnamed.PackageConfig;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.SvgaQueuePlayer;

public abstract class TRTCBaseActivity extends MichatBaseActivity implements SensorEventListener{

    private static final String TAG ="TRTCBaseActivity";

    /**
     * Static, so it is shared by every instance; onDestroy resets it to null.
     */
    public static String currentGiftTag;

    /**
     * Set on each plain gift event and read later by the posted start runnable, so a quick second
     * event can change the direction an earlier pending animation uses.
     */
    boolean isSend =true;
    /**
     * The most recently added plain gift overlay, or null once removeGiftView has detached it.
     */
    private View giftView;
    private SensorManager sensorManager;

    public SendGiftsViewPager2 sendGiftView;
    public SVGAImageView iv_svg;
    public ChatGiftAnimation chat_gift_anim;
    /**
     * Built on the first SVGA event only when both SVGA views exist; stays null if its init
     * throws.
     */
    private SvgaQueuePlayer svgHelper;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and removed in onDestroy, so the manager holds this activity for its
        // whole lifetime.
        ActivityTaskManager.getInstance().addResumedActivity(this);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentGiftTag=null;
        ActivityTaskManager.getInstance().removeResumedActivity(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ActivityEvents.GiftEvent giftEvent) {
        Log.i("CallBaseActivity", "onEventBus");
        int flag = giftEvent.getIndex();
        String count = giftEvent.getCount();
        String className = giftEvent.getClassName();
        Bitmap bitmap = giftEvent.getBitmap();
        // Every live instance receives the event, so only the activity whose class name matches
        // plays it.
        if (!className.equals(this.getClass().getName())) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        if (TextUtils.isEmpty(count)) {
            count = "1";
        }
        // An index of 1 means the sending direction; any other value plays the receiving
        // direction.
        isSend = flag == 1;

        // A count that is not a number throws NumberFormatException here. Counts of 0 or 1 get the
        // single-gift overlay; for example "5" takes the multi-gift branch and passes 5 to
        // GiftAnimationView.
        if (Integer.parseInt(count) <= 1) {
            ChatGiftAnimation giftAnim = new ChatGiftAnimation(this);
            giftAnim.setGiftResource(giftEvent.getBitmap());
            giftAnim.callback = new AnimationCallback() {

                @Override
                public void onResult(int event,Object data) {
                    // 1 = 动画结束
                    if (event == 1) {
                        // If a newer gift replaced giftView meanwhile, only this overlay is
                        // removed and the newer one stays tracked.
                        if (giftView == giftAnim) {
                            removeGiftView();
                        } else {
                            ((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(giftAnim);
                        }
                    }
                }
            };
            // The runnable is queued now but runs after addContentView below has attached the
            // view.
            giftAnim.post(new Runnable() {
                @Override
                public void run() {
                    giftAnim.startAnimation(isSend);
                }
            });
            // Only the latest overlay is tracked here; an earlier overlay still running detaches
            // itself when its own animation ends.
            giftView = giftAnim;
            this.addContentView(giftAnim, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            final GiftAnimationView giftAnimView = new GiftAnimationView(this, bitmap,
                    Integer.parseInt(count), isSend);
            giftAnimView.setAnimationListener(new GiftAnimationView.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    if (giftView == giftAnimView) {
                        removeGiftView();
                    } else {
                        ((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(giftAnimView);
                    }
                }
            });
            giftAnimView.post(new Runnable() {
                @Override
                public void run() {
                    giftAnimView.start();
                }
            });
            // Same tracking rule as the single-gift branch: the newest overlay replaces the
            // tracked one.
            giftView = giftAnimView;
            this.addContentView(giftAnimView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    // 收到SVGA特效礼物事件, 播放svg_url对应的特效
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ActivityEvents.GiftEvent2  event) {

        if(event==null) return;

        try {
            // Lazy setup needs both SVGA views from the subclass; before they exist every event
            // falls to the failure branch.
            if(svgHelper==null && iv_svg!=null && chat_gift_anim!=null){
                svgHelper = new SvgaQueuePlayer(this,iv_svg,chat_gift_anim);
                svgHelper.init();
            }
        } catch (Exception e) {
            svgHelper=null;
        }

        if(svgHelper!=null && !TextUtils.isEmpty(event.getSvg_url())){
            String svg_url = event.getSvg_url();
            // A value not starting with "http" is treated as encrypted and decrypted with the
            // session token and package key before use.
            if(!svg_url.startsWith("http")){
                svg_url= CryptoUtils.decrypt(svg_url,MiChatApplication.sessionToken,PackageConfig.decryptKey);
            }
            iv_svg.setVisibility(View.VISIBLE);
            chat_gift_anim.setVisibility(View.VISIBLE);
            // A file already on disk is queued at once; otherwise it is fetched first and queued
            // when the download finishes.
            if(FileUtil.fileExists(svg_url)){
                svgHelper.enqueueAndStart(event.getUserid(),svg_url);
            }else{
                if(!TextUtils.isEmpty(svg_url)){
                    downloadSvg(event.getUserid(),svg_url);
                }
            }
        }else{
            // Reached when the player is missing or the event has no URL; both views are hidden
            // and null-checked because either may be unset.
            if (iv_svg != null) {
                iv_svg.setVisibility(View.GONE);
            }
            if (chat_gift_anim != null) {
                chat_gift_anim.setVisibility(View.GONE);
            }
            Logger2.d("聊天页面特效礼物播放失败");
        }
    }


    private void downloadSvg(String userId, String svg_url) {
        final String download_url = svg_url;
        String savePath = FileUtil.svgDir + svg_url.substring(svg_url.lastIndexOf("/") + 1);
        File f=new File( savePath);
        try {
            final FileDownloader2 down=new FileDownloader2(download_url,new FileDownloader2.DownloadListener() {
                @Override
                public void downloading(int progress) {
                }

                @Override
                public void downloadComplete(String path) {
                    // Queues the same URL the download started from, for the user given in the
                    // event.
                    svgHelper.enqueueAndStart(userId,download_url);
                }

                @Override
                public void downloadFailed(int code) {
                    // Deletes the partial file so a later event does not find it on disk and queue
                    // it.
                    if (f != null && f.exists()) {
                        f.delete();
                    }
                }
            }, true);
            down.setSavePath(savePath);
            down.start();
        } catch (Exception e) {
            if (f != null && f.exists()) {
                f.delete();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftHolder holder) {

        try {
            if(holder!=null && holder.getGift()!=null){
                // The count persists in system settings, so it grows across sessions; for example
                // a stored 2 becomes 3 and the tips are hidden if the gift panel is showing.
                PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.sysSettingKey);
                int clicks = preferenceStore.getInt("gift_longclick_tips", 0);
                clicks ++;
                preferenceStore.put("gift_longclick_tips",clicks);
                if(clicks>=3 && sendGiftView!=null && sendGiftView.getVisibility()==View.VISIBLE){
                    sendGiftView.setLongClickTips(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Called only for the tracked overlay; listeners are cleared before removal so the finished
     * animation cannot call back into this activity again.
     */
    private void removeGiftView() {
        if (giftView != null) {
            if (giftView instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation) giftView).callback = null;
            } else {
                ((GiftAnimationView) giftView).setAnimationListener(null);
            }
            ((ViewGroup) getWindow().findViewById(android.R.id.content)).removeView(giftView);
            giftView = null;
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both down and up back-key events are consumed, so back never reaches the default
        // handling and cannot close the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Log.i(TAG,"accuracy = "+accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i(TAG,"onSensorChanged");
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            // A reading of 1 or more counts as away from the face, e.g. 5.0 restores system
            // brightness while 0 resets it.
            if (event.values[0] >= 1) {//如果手机离开面部
                BrightnessHelper.setBrightness(this, BrightnessHelper.getSystemBrightness(this));
                Log.i(TAG,"onSensorChanged  leave");
            } else {//手机贴近面部
                BrightnessHelper.resetBrightness(this);
                Log.i(TAG,"onSensorChanged  into");
            }
        }
    }

    /**
     * Listener registration is left to subclasses; sensorManager is only assigned here.
     */
    public void registerSensor() {
        try {
            // 息屏
            sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            // 注册监听
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY),
                    SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when registerSensor was never called, because sensorManager is still null.
     */
    public void unregisterSensor() {
        try {
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    public void showTipDialog(String msg) {
        // An empty message shows no dialog; the single button only dismisses it.
        if(StringUtils.isEmpty(msg)) return;
        final ConfirmDialog2 dialog=new ConfirmDialog2(this).build();
        dialog.setTitle("提示");
        dialog.setContent(msg);
        dialog.setButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
