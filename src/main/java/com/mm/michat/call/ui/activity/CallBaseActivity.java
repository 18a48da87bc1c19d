/*
 * Base for call screens. It copies call parameters from the launching Intent, some into static
 * fields, and handles three EventBus events on the main thread. A GiftEvent aimed at this concrete
 * class lays a full-window gift animation over the content view. The animation is a single-gift
 * one or a counted one, and each removes itself when it ends. A GiftEvent2 lazily builds an SVGA
 * queue player from the iv_svg and chat_gift_anim views, which a subclass must assign, and then
 * plays from the disk cache or downloads first. A GiftHolder event counts gift long-clicks in
 * preferences and hides the long-click tip from the third one on.
 */
package com.mm.michat.call.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityEvents;
import unnamed.AnimationCallback;
import unnamed.CallMediaController;
import unnamed.CryptoUtils;
import unnamed.FileDownloader2;
import unnamed.GiftHolder;
import unnamed.Logger2;
import unnamed.PackageConfig;
import unnamed.PreferenceStore;
import unnamed.SvgaQueuePlayer;
import org.greenrobot.eventbus.Subscribe;


public abstract class CallBaseActivity extends MichatBaseActivity{

    protected int mCallType;

    protected ChatGiftAnimation giftAnimHolder;
    /**
     * hostId, sharedCallTag and callId are static, so every call screen shares them and the latest
     * getIntentData call overwrites them.
     */
    protected static String hostId;
    public static String sharedCallTag;
    protected String acceptUserInfo = "";
    protected String makeUserInfo = "";

    protected List<String> callNumbers = null;
    public static int callId;
    public String friendId="";

    private SvgaQueuePlayer svgPlayer;
    public ChatGiftAnimation chat_gift_anim ;
    public SendGiftsViewPager2 sendGiftView;
    public SVGAImageView iv_svg;
    protected CallMediaController svgLoader;


    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        hostId = intent.getStringExtra("HostId");
        // getStringExtra returns null when an extra is absent, so these fields can lose their ""
        // defaults.
        acceptUserInfo=intent.getStringExtra("AcceptUserInfo");
        makeUserInfo=intent.getStringExtra("MakeUserInfo");

        // When the extras are missing, CallType defaults to 1 and CallId to 0.
        mCallType = intent.getIntExtra("CallType", 1);
        callId = intent.getIntExtra("CallId", 0);
        friendId = intent.getStringExtra("FriendID");
        // Stays null if the Intent has no CallNumbers list.
        callNumbers = intent.getStringArrayListExtra("CallNumbers");
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        //设置状态栏颜色
        int color = getResources().getColor(android.R.color.transparent);
        // Makes the status bar transparent for the full-screen call UI.
        setImmersive(color, false);
    }

    @Subscribe(threadMode =  ThreadMode.MAIN )
    public void onEventBus(ActivityEvents.GiftEvent event) {
        Log.i("CallBaseActivity", "onEventBus");
        // 这个类名很重要
        int type = event.getIndex();
        String count = event.getCount();
        String className = event.getClassName();
        Bitmap bitmap1 = event.getBitmap();
        // getClass() gives the running subclass, so an event whose class name names another screen
        // is ignored here.
        if(!className.equals(this.getClass().getName())) {
            return;
        }
        if(bitmap1 == null){
            return;
        }
        // An empty or missing count counts as one gift.
        if(TextUtils.isEmpty(count)){
            count ="1";
        }
        // Index 1 sets isSend to true and any other index sets it false; the flag is passed to
        // whichever animation starts.
        if (type == 1){
            isSend =true;
        }else {
            isSend =false;

        }

        // A count of "1" or "0" gets the single-gift animation. A count of "5" builds a
        // GiftAnimationView with 5.
        if(Integer.parseInt(count) <= 1){
            final ChatGiftAnimation giftAnimation = new ChatGiftAnimation(this);
            giftAnimation.setGiftResource(event.getBitmap());
            // A callback type of 1 marks the end of the animation and removes this exact view,
            // even if a newer gift has since replaced giftView.
            giftAnimation.callback = new AnimationCallback() {
                @Override
                public void onCallback(int type, Object param) {
                    if(type == 1) {
                        removeFinishedGiftView(giftAnimation);
                    }
                }
            };
            // Posting puts the start after this handler, by which point addContentView below has
            // attached the view.
            giftAnimation.post(new Runnable() {
                @Override
                public void run() {
                    giftAnimation.startAnimation(isSend);
                }
            });
            // Only one giftView is tracked. A second event that arrives before removal replaces
            // the reference; each view still removes itself when its own animation ends.
            giftView = giftAnimation;

            // -1 is MATCH_PARENT for width and height, so the overlay covers the whole content
            // area.
            this.addContentView(giftView, new FrameLayout.LayoutParams(-1, -1));

        }else{
            final GiftAnimationView giftAnimationView = new GiftAnimationView(this, bitmap1, Integer.parseInt(count),isSend);
            giftAnimationView.setAnimationListener(new GiftAnimationView.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    removeFinishedGiftView(giftAnimationView);
                }
            });
            giftAnimationView.post(new Runnable() {
                @Override
                public void run() {
                    giftAnimationView.start();
                }
            });
            giftView = giftAnimationView;
            this.addContentView(giftView, new FrameLayout.LayoutParams(-1, -1));
        }
    }

    @Subscribe(threadMode =  ThreadMode.MAIN )
    public void onEventBus(ActivityEvents.GiftEvent2 event) {
        if(event != null) {
            try{
                // The player is made once, only after a subclass has set both views. If init
                // throws, the player is reset to null so the next event tries again.
                if(svgPlayer == null && iv_svg != null && chat_gift_anim != null) {
                    svgPlayer = new SvgaQueuePlayer(this, iv_svg, chat_gift_anim);
                    svgPlayer.init();
                }
            } catch (Exception e) {
                svgPlayer = null;
            }

            if(svgPlayer != null && !TextUtils.isEmpty(event.getSvg_url())) {

                String svg_url = event.getSvg_url();
                if(!svg_url.startsWith("http")) {
                    // A URL not starting with "http" is decrypted with the session token and a
                    // config key before use.
                    svg_url = CryptoUtils.decrypt(svg_url, MiChatApplication.sessionToken, PackageConfig.configString018);
                }

                iv_svg.setVisibility(View.VISIBLE);
                chat_gift_anim.setVisibility(View.VISIBLE);

                // The cache name is the part after the last "/", so ".../gifts/rose.svga" is
                // looked up as svgCacheDir + "rose.svga".
                if(FileUtil.fileExists(FileUtil.svgCacheDir + svg_url.substring(svg_url.lastIndexOf("/") + 1))) {
                    svgPlayer.enqueueAndStart(event.getUserid(), svg_url);
                } else if(!TextUtils.isEmpty(svg_url)) {
                    this.downloadGiftSvg(event.getUserid(), svg_url);
                }

            } else {
                // When no player exists, only the animation views that are set are hidden.
                if(iv_svg != null) {
                    iv_svg.setVisibility(View.GONE);
                }
                if(chat_gift_anim != null) {
                    chat_gift_anim.setVisibility(View.GONE);
                }
                Logger2.d("聊天页面特效礼物播放失败");
            }
        }
    }

    private void downloadGiftSvg(final String userId, final String url) {

        // Builds the path the same way as the cache check in onEventBus(GiftEvent2), so a finished
        // download is found there next time.
        final String savePath = FileUtil.svgCacheDir + url.substring(url.lastIndexOf("/") + 1);
        final File svgFile = new File(savePath);
        try {
            FileDownloader2 downloader = new FileDownloader2(url, new FileDownloader2.DownloadListener() {
                @Override
                public void downloading(int percentage) {
                }
                @Override
                public void downloadComplete(String filePath) {
                    // Passes the URL rather than filePath, just as the cached branch does.
                    svgPlayer.enqueueAndStart(userId, url);
                }
                @Override
                public void downloadFailed(int reason) {
                    // Deletes a partial file so the cache check does not later treat it as
                    // complete.
                    if(svgFile != null && svgFile.exists()) {
                        svgFile.delete();
                    }
                }
            }, true);
            downloader.setSavePath(savePath);

            downloader.download();
        } catch (Exception e) {
            if(svgFile != null && svgFile.exists()) {
                svgFile.delete();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final GiftHolder holder) {
        try{
            if(holder != null && holder.getGift() != null) {
                // The counter goes up once for each GiftHolder that has a gift. Stored values 0, 1
                // and 2 become 1, 2 and 3, so the third event hides the tip, and so does every
                // later one.
                PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.sysSettingKey);
                int longClickTips = preferenceStore.getInt("gift_longclick_tips", 0);
                preferenceStore.put("gift_longclick_tips", ++longClickTips);
                if(longClickTips >= 3) {
                    if(sendGiftView != null && sendGiftView.getVisibility() == View.VISIBLE) {
                        sendGiftView.setLongClickTips(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The most recently added gift overlay, or null once it has been removed.
     */
    private View giftView;
    boolean isSend = true ;

    /**
     * Clears the listener before detaching so a removed view cannot call back in; the cast assumes
     * only the two overlay types are ever stored.
     */
    private void removeGiftView() {
        if(giftView != null) {
            if(giftView instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation)giftView).callback = null;
            } else {
                ((GiftAnimationView)giftView).setAnimationListener(null);
            }
            ViewGroup contentView = (ViewGroup)getWindow().findViewById(android.R.id.content);
            contentView.removeView(giftView);

            giftView = null;
        }
    }

    /**
     * Points giftView at the finished view so removeGiftView removes that one, then restores a
     * newer overlay if one exists. If the finished view was the tracked one, giftView stays null.
     */
    private void removeFinishedGiftView(View view) {
        View current = giftView;
        giftView = view;
        removeGiftView();
        if(current != view) {
            giftView = current;
        }
    }


}
