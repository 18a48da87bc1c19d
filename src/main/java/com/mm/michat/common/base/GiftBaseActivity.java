/*
 * Shows gift animations over the current screen in response to EventBus events; onPostCreate
 * registers the activity with the default bus and onDestroy unregisters it. A GiftEvent adds a
 * full-screen overlay view, either a single-gift or a counted animation, and the overlay removes
 * itself when it reports completion. A GiftEvent2 feeds an SVGA queue player. The player is built
 * lazily from iv_svg and chat_gift_anim, which must be set before such an event arrives. Files
 * already in the local SVGA directory are played directly; other files are downloaded first.
 */
package com.mm.michat.common.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.chat.view.GiftAnimationView;
import com.mm.michat.utils.FileUtil;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityEvents;
import unnamed.AnimationCallback;
import unnamed.CryptoUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.FileDownloader2;
import unnamed.PackageConfig;
import unnamed.Logger2;
import unnamed.SvgaQueuePlayer;
import org.greenrobot.eventbus.Subscribe;

public abstract class GiftBaseActivity extends MichatBaseActivity {
    protected ChatGiftAnimation chatGiftLayer;
    /**
     * True when the latest GiftEvent had index 1, the user's own send. It is read when the posted
     * play or start runs, not when the event is handled.
     */
    boolean isSend = true;
    /**
     * This field and chat_gift_anim must both be non-null when a GiftEvent2 arrives, or the SVGA
     * player is not created and the event only hides whichever view is set.
     */
    public SVGAImageView iv_svg;
    public ChatGiftAnimation chat_gift_anim;

    /**
     * Created on the first GiftEvent2 and reused after that. It is reset to null if construction
     * or init throws, so the next event tries again.
     */
    private SvgaQueuePlayer svgPlayer;
    public static String giftKey;

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        super.beforeCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /** Registers after the screen's own onCreate, unless the screen registered itself there. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final ActivityEvents.GiftEvent busEvent) {
        int sendType = busEvent.getIndex();
        String giftCount = busEvent.getCount();
        String className = busEvent.getClassName();
        final Bitmap bitmap = busEvent.getBitmap();

        // EventBus delivers each GiftEvent to every registered activity, so only the instance
        // whose class name matches the event's target goes on.
        if (!className.equals(getClass().getName())) {
            return;
        }
        if (bitmap == null) {
            return;
        }
        // An empty count is treated as one, which selects the single-gift animation below.
        if (TextUtils.isEmpty(giftCount)) {
            giftCount = "1";
        }
        if (sendType == 1) {//1 表示用户自己的发送
            isSend = true;
        } else {
            isSend = false;
        }
        // Counts of one or less, including zero or negatives, use ChatGiftAnimation; for example
        // "3" goes to GiftAnimationView with a count of 3. A non-numeric count makes parseInt
        // throw here.
        if (Integer.parseInt(giftCount) <= 1) {

            final ChatGiftAnimation chatGift = new ChatGiftAnimation(this);
            chatGift.setGiftResource(busEvent.getBitmap());
            chatGift.animationCallback = new AnimationCallback() {
                @Override
                public void onCallback(int event, Object entity) {
                    // Only callback event 1 removes the overlay; other event values are ignored.
                    if (event == 1) {
                        removeGiftView(chatGift);
                    }
                }
            };
            // Posting defers play until the view has been attached by addContentView below and can
            // run on the UI queue.
            chatGift.post(new Runnable() {
                @Override
                public void run() {
                    chatGift.play(isSend);
                }
            });
            // Added as a full-size layer on top of the existing content frame; it stays there
            // until removeGiftView detaches it.
            addContentView(chatGift, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));


        } else {
            GiftAnimationView giftAnimationView = new GiftAnimationView(GiftBaseActivity.this, bitmap, Integer.parseInt(giftCount), isSend);
            giftAnimationView.setAnimationListener(new GiftAnimationView.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    removeGiftView(giftAnimationView);
                }
            });
            giftAnimationView.post(new Runnable() {
                @Override
                public void run() {
                    giftAnimationView.start();
                }
            });

            addContentView(giftAnimationView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));

        }

    }

    /**
     * Clears the view's listener before removing it from the content frame, where addContentView
     * placed it. Any view that is not a ChatGiftAnimation is cast to GiftAnimationView, so only
     * those two types may be passed.
     */
    private void removeGiftView(View giftView) {
        if (giftView != null) {
            if (giftView instanceof ChatGiftAnimation) {
                ((ChatGiftAnimation) giftView).animationCallback = null;
            } else {
                ((GiftAnimationView) giftView).setAnimationListener(null);
            }
            ((ViewGroup) getWindow().findViewById(Window.ID_ANDROID_CONTENT)).removeView(giftView);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(final ActivityEvents.GiftEvent2 busEvent) {
        if (busEvent != null) {
            // If construction or init throws, svgPlayer stays null, so the else branch hides the
            // views and logs.
            try {
                if (svgPlayer == null) {
                    if (iv_svg != null) {
                        if (chat_gift_anim != null) {
                            svgPlayer = new SvgaQueuePlayer(this, iv_svg, chat_gift_anim);
                            svgPlayer.init();
                        }
                    }
                }
            } catch (Exception e) {
                svgPlayer = null;
            }

            if (svgPlayer != null && !TextUtils.isEmpty(busEvent.getSvg_url())) {
                iv_svg.setVisibility(View.VISIBLE);
                chat_gift_anim.setVisibility(View.VISIBLE);
                String url = busEvent.getSvg_url();
                // 非 http 开头的地址为加密内容，需先解密
                if (!url.startsWith("http")) {
                    // Decrypts with the session token and the package key. An empty result logs
                    // and returns without hiding the views made visible above.
                    url = CryptoUtils.decrypt(url, MiChatApplication.sessionToken, PackageConfig.decryptKey);
                    if (TextUtils.isEmpty(url)) {
                        Logger2.e("礼物连击特效播放失败");
                        return;
                    }
                }
                // The cache name is the URL's last path segment; for example ".../gift/rose.svga"
                // is checked as svgDir + "rose.svga". A cached file is enqueued at once, otherwise
                // it is downloaded first.
                if (FileUtil.exists(FileUtil.svgDir + url.substring(url.lastIndexOf("/") + 1))) {
                    svgPlayer.enqueueAndStart(busEvent.getUserid(), url);
                } else if (!TextUtils.isEmpty(url)) {
                    downloadAndPlay(svgPlayer, busEvent.getUserid(), url);
                }
            } else {
                // Reached when there is no player or no SVGA URL; whichever animation views are set
                // are hidden.
                if (iv_svg != null) {
                    iv_svg.setVisibility(View.GONE);
                }
                if (chat_gift_anim != null) {
                    chat_gift_anim.setVisibility(View.GONE);
                }
                Logger2.d("聊天页面特效礼物播放失败");
            }
        }

    }

    /**
     * Saves to the same svgDir path that the cache check uses. On completion it enqueues the URL
     * with the user id; progress callbacks are ignored.
     */
    public static void downloadAndPlay(final SvgaQueuePlayer player, final String userid, final String url) {
        final String path = FileUtil.svgDir + url.substring(url.lastIndexOf("/") + 1);
        final File sFile = new File(path);
        try {
            FileDownloader2 fileDownloader = new FileDownloader2(url,
                    new FileDownloader2.DownloadListener() {
                        @Override
                        public void downloading(int progress) {

                        }

                        @Override
                        public void downloadComplete(String path) {
                            if (player != null) {
                                player.enqueueAndStart(userid, url);
                            }
                        }

                        @Override
                        public void downloadFailed(int status) {
                            // Deletes any partly written file so a later cache check does not
                            // treat it as already downloaded.
                            if (sFile != null && sFile.exists()) {
                                sFile.delete();
                            }
                        }
                    }, true
            );
            fileDownloader.setSavePath(path);
            fileDownloader.start();
        } catch (Exception e1) {
            // Applies the same cleanup when creating or starting the downloader throws.
            if (sFile != null && sFile.exists()) {
                sFile.delete();
            }
        }


    }
}
