/*
 * Static helpers for the live-streaming room screens. They load images into ImageViews through
 * ImageLoader with different placeholder, cache and transform settings. They keep live switches
 * and per-user strings in SharedPreferences, and time-stamped payloads in PreferenceStore. They
 * bind level and medal badge views and start activities or show DialogFragments with argument
 * Bundles. Most guarded dialog launchers share one static debounce clock (lastClickTime), so a
 * guarded tap blocks every other guarded launcher for a second. The caching trio must be used in
 * order: cacheQueryTime writes a stamp and payload, isCacheValid checks both, and getCachedString
 * reads the payload back.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import android.view.Window;
import android.app.Activity;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.liveroom.dialog.FragmentforPkRankList;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistLiver;
import com.mm.michat.liveroom.fragment.wishlist.FragmentforWishlistViewer;
import com.mm.michat.liveroom.model.ChatEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveTakeTwoHeart;
import com.mm.michat.liveroom.turntable.FragmentforTurntableMain;
import com.mm.michat.liveroom.ui.NoLiveAnchorActivity;
import com.mm.michat.liveroom.ui.RecommendAnchorActivity;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.bean.TempMountsBean;
import com.mm.michat.zego.dialog.AnchorChallengeDialog;
import com.mm.michat.zego.dialog.BuyFirstPunchDialog;
import com.mm.michat.zego.dialog.CenterTipsDialog;
import com.mm.michat.zego.dialog.ChallengeDescDialog;
import com.mm.michat.zego.dialog.ChallengeGiftDialog;
import com.mm.michat.zego.dialog.ChallengeSuccessDialog;
import com.mm.michat.zego.dialog.FansPropBagDialog;
import com.mm.michat.zego.dialog.GoLuckDialog;
import com.mm.michat.zego.dialog.LiveLabelDialog;
import com.mm.michat.zego.dialog.LiveMenuDialog;
import com.mm.michat.zego.dialog.LiveStickersDialog;
import com.mm.michat.zego.dialog.LiveUserMenuDialog;
import com.mm.michat.zego.dialog.LuckTurntableDialog;
import com.mm.michat.zego.dialog.OnLiveBoxDialog;
import com.mm.michat.zego.dialog.StickersGravityDialog;
import com.mm.michat.zego.dialog.UserUpgradeDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.LiveMountsEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.OpenLiveBoxEntity;
import com.mm.michat.zego.model.UserUpgradeEntity;
import com.mm.michat.zego.ui.BuyMountsActivity;
import com.mm.michat.zego.ui.MountsShopActivity;
import com.tencent.TIMConversationType;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Apart from fetchMounts, every member is static, so callers use the class directly; the singleton
 * exists only to reach that one instance method.
 */
public class LiveRoomUtils {

    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final LiveRoomUtils INSTANCE = new LiveRoomUtils();

    public static LiveRoomUtils getInstance() {
        return INSTANCE;
    }

    /** The mount animation files (murl, size) HomeActivity caches; type 0 = all (LiveApi.fetchMounts). */
    public void fetchMounts(int type, DataCallback<LiveMountsEntity> callback) {
        // Passes the request straight to LiveApi's singleton; the result arrives only through the
        // callback, and this method adds no error handling of its own.
        LiveApi.getInstance().fetchMounts(type, callback);
    }

    /**
     * These keys are public and non-final. liveVersionKey goes through saveUserString and so gets
     * a user-id suffix, while the enable and before keys are stored as they stand and are shared
     * by every user on the device.
     */
    public static String liveActivityJsonKey = "live_activity_json";
    public static String liveVersionKey = "liveVersion";
    public static String enableLivePkKey = "enable_live_pk";
    public static String enableLiveMicroKey = "enable_live_micro";
    public static String beforeLiveMicroKey = "before_live_mirco";
    public static String liveTitleKey = "liveTitle";

    /**
     * These are the only two time keys that isCacheValid and cacheQueryTime recognise; each one is
     * paired with a payload key (liveActivityJsonKey or compositeKey) that is stored alongside the
     * timestamp.
     */
    public static final String queryGiftTimeKey = "query_gift_time";
    public static final String queryActivityTimeKey = "query_activity_time";

    /**
     * Built once at class initialisation by joining the gift URL prefix with
     * PickerDialogFactory.liveNewType; it names where the gift payload for queryGiftTimeKey is
     * stored.
     */
    public static String compositeKey = HostConfig.GiftUrls.giftUrlPrefix + PickerDialogFactory.liveNewType;

    /**
     * 加载图片
     */
    public static void loadImage(String url, ImageView iv) {
        // Always bypasses the memory cache, because it passes true as skipCache.
        loadImageSkipCache(url, iv, true);
    }

    /**
     * Shows head_default while loading, and the disk cache keeps only the transformed RESULT.
     * Passing false for skipCache lets repeat loads of the same URL come from memory. Any
     * exception thrown while building the request, including a null iv, is printed and swallowed,
     * so the view is simply left unchanged.
     */
    public static void loadImageSkipCache(String url, ImageView iv, boolean skipCache) {
        try {

            ImageLoader.with(iv.getContext()).
                    load(url).
                    placeholder(R.drawable.head_default).
                    priority(Priority.HIGH).
                    dontAnimate().
                    skipMemoryCache(skipCache).
                    diskCacheStrategy(DiskCacheStrategy.RESULT).
                    into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Identical to loadImage except for the default_img placeholder; the memory cache is always
     * skipped.
     */
    public static void loadImageWithDefaultPlaceholder(String url, ImageView iv) {
        try {

            ImageLoader.with(iv.getContext()).
                    load(url).
                    placeholder(R.drawable.default_img).
                    priority(Priority.HIGH).
                    dontAnimate().
                    skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.RESULT).
                    into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Assigns the bitmap only when loadBitmapAsync returns one; a null result or an exception
     * leaves whatever the view already showed, with defaultRes handed to the loader.
     */
    public static void loadBitmapSync(String url, ImageView iv, int defaultRes) {
        try {
            Bitmap bm = GlideImageLoader.loadBitmapAsync(url, defaultRes, iv);
            if (bm != null) {
                iv.setImageBitmap(bm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No placeholder is set, unlike loadImage; the caching and priority settings are otherwise the
     * same.
     */
    public static void loadImageDefault(String url, ImageView iv) {
        try {

            ImageLoader.with(iv.getContext()).
                    load(url).
                    priority(Priority.HIGH).
                    dontAnimate().
                    skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.RESULT).
                    into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two transformations are passed in this order, so ContextCropTransformation runs before
     * RoundedCornersTransform2, which gets a fixed value of 6.
     */
    public static void loadImageWithTransforms(String url, ImageView iv) {
        try {

            ImageLoader.with(iv.getContext()).
                    load(url).
                    priority(Priority.HIGH).
                    dontAnimate().
                    skipMemoryCache(true).
                    transform(new ContextCropTransformation(iv.getContext()),
                            new RoundedCornersTransform2(iv.getContext(), 6)).
                    diskCacheStrategy(DiskCacheStrategy.RESULT).
                    into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same chain as loadImageWithTransforms, but the caller's radius goes to
     * RoundedCornersTransform2 in place of the fixed 6.
     */
    public static void loadImageWithRadius(String url, ImageView iv, int radius) {
        try {

            ImageLoader.with(iv.getContext()).
                    load(url).
                    priority(Priority.HIGH).
                    dontAnimate().
                    skipMemoryCache(true).
                    transform(new ContextCropTransformation(iv.getContext()),
                            new RoundedCornersTransform2(iv.getContext(), radius)).
                    diskCacheStrategy(DiskCacheStrategy.RESULT).
                    into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads a drawable resource id rather than a URL through the same crop-then-round chain, using
     * the caller's radius.
     */
    public static void loadResImageWithRadius(int resId, ImageView iv, int radius) {
        try {

            ImageLoader.with(iv.getContext()).
                    load(resId).
                    priority(Priority.HIGH).
                    dontAnimate().
                    skipMemoryCache(true).
                    transform(new ContextCropTransformation(iv.getContext()),
                            new RoundedCornersTransform2(iv.getContext(), radius)).
                    diskCacheStrategy(DiskCacheStrategy.RESULT).
                    into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Local-file version of loadImageWithTransforms, with the same fixed 6 for
     * RoundedCornersTransform2.
     */
    public static void loadFileImage(File file, ImageView iv) {
        try {

            ImageLoader.with(iv.getContext()).
                    load(file).
                    priority(Priority.HIGH).
                    dontAnimate().
                    skipMemoryCache(true).
                    transform(new ContextCropTransformation(iv.getContext()),
                            new RoundedCornersTransform2(iv.getContext(), 6)).
                    diskCacheStrategy(DiskCacheStrategy.RESULT).
                    into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Local-file version of loadImage: it uses the head_default placeholder and applies no
     * transformations.
     */
    public static void loadFileImagePlaceholder(File file, ImageView iv) {
        try {

            ImageLoader.with(iv.getContext()).
                    load(file).
                    placeholder(R.drawable.head_default).
                    priority(Priority.HIGH).
                    dontAnimate().
                    skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.RESULT).
                    into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other loaders, this one keeps the memory cache, and DiskCacheStrategy.ALL stores
     * both the source and the transformed result. The two bitmap transforms get the constants 4, 3
     * and -0.2f exactly as written.
     */
    public static void loadImageWithBlur(String url, ImageView iv) {
        try {
            ImageLoader.with(iv.getContext()).
                    load(url).
                    priority(Priority.HIGH).
                    dontAnimate().
                    skipMemoryCache(false).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    bitmapTransform(new RoundedBitmapTransform(iv.getContext(), 4, 3),
                            new ColorFilterTransform(iv.getContext(), -0.2f)).
                    into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no loading placeholder; head_default appears only through error() when the load
     * fails. Both the memory-cache skip and the ALL disk strategy apply.
     */
    public static void loadImageWithErrorFallback(String url, ImageView iv) {
        try {
            ImageLoader.with(iv.getContext()).
                    load(url).
                    skipMemoryCache(true).
                    diskCacheStrategy(DiskCacheStrategy.ALL).
                    priority(Priority.HIGH).
                    error(R.drawable.head_default).
                    bitmapTransform(new RoundedBitmapTransform(iv.getContext(), 8, 3)).
                    into(iv);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送一拍两次心跳
     */
    public static void sendTakeTwoHeart(String userId, String roomId) {
        // Builds the heartbeat payload with type fixed at 1 and hands it to LiveRoomManager2,
        // which does the actual sending.
        LiveTakeTwoHeart liveTakeTwoHeart = new LiveTakeTwoHeart();
        liveTakeTwoHeart.type = 1;
        liveTakeTwoHeart.roomId = roomId;
        liveTakeTwoHeart.userId = userId;
        LiveRoomManager2.getInstance().sendHeart(liveTakeTwoHeart);
    }

    /**
     * 停止发送一拍两次心跳
     */
    public static void stopHeartbeat() {
        // Any exception is swallowed so that callers such as closeLiveRoom can go on to restore
        // the window even if stopping fails.
        try {
            LiveRoomManager2.getInstance().stopHeartbeat();
        } catch (Exception ignored) {

        }

    }

    /**
     * 下载并保存图片
     */
    public static void downloadAndSaveImage(Context context, String url) {
        // The image is decoded as a bitmap, re-encoded to bytes at an 800 by 800 target size, and
        // written to FileUtil.cachePath. Every call targets that same path. A failed load does
        // nothing, because onLoadFailed is empty.
        try {
            ImageLoader.with(context).
                    load(url).
                    asBitmap().
                    toBytes().
                    into(new BitmapTarget<byte[]>(800, 800) {
                        @Override
                        public void onResourceReady(byte[] bytes, BitmapTransition<? super byte[]> transition) {
                            FileUtil.saveBytes(FileUtil.cachePath, bytes);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载并保存图片，同时保存直播版本
     */
    public static void downloadSaveAndOpenLive(Context context, String url, String livePk) {
        // This takes the same download path as downloadAndSaveImage. livePk is stored under
        // liveVersionKey for the current user only after the bytes are saved, so a failed download
        // leaves the stored value unchanged.
        try {
            ImageLoader.with(context).
                    load(url).
                    asBitmap().
                    toBytes().
                    into(new BitmapTarget<byte[]>(800, 800) {
                        @Override
                        public void onResourceReady(byte[] bytes, BitmapTransition<? super byte[]> transition) {
                            FileUtil.saveBytes(FileUtil.cachePath, bytes);

                            // The argument order is value then key, matching saveUserString's
                            // (context, value, key) signature.
                            saveUserString(context, livePk, liveVersionKey);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The second parameter is the value that gets stored. The key is suffixed with
     * UserSession2.getUserid(), so each logged-in user gets a separate entry in the package-named
     * preferences file. commit() writes synchronously on the calling thread.
     */
    public static void saveUserString(Context context, String isLive, String key) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key + UserSession2.getUserid(), isLive);
        editor.commit();
    }

    /**
     * This uses the same user-id suffix as saveUserString and returns "" when the current user has
     * no entry.
     */
    public static String getUserString(Context context, String key) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getString(key + UserSession2.getUserid(), "");
    }

    /**
     * Stored under the bare key, with no user suffix, so the setting applies to every account on
     * the device.
     */
    public static void setLivePkEnabled(Context context, boolean isLivePk) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(enableLivePkKey, isLivePk);
        editor.commit();
    }

    /**
     * Defaults to true, so PK counts as enabled until someone explicitly stores false.
     */
    public static boolean isLivePkEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getBoolean(enableLivePkKey, true);
    }

    /**
     * A device-wide flag like the PK switch; its getter also defaults to true.
     */
    public static void setLiveMicroEnabled(Context context, boolean isOpen) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(enableLiveMicroKey, isOpen);
        editor.commit();
    }

    public static boolean isLiveMicroEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getBoolean(enableLiveMicroKey, true);
    }

    /**
     * The key constant is spelled "before_live_mirco", and any existing stored values live under
     * exactly that string.
     */
    public static void setBeforeLiveMicroEnabled(Context context, boolean isOpen) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(beforeLiveMicroKey, isOpen);
        editor.commit();
    }

    public static boolean isBeforeLiveMicroEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return preferences.getBoolean(beforeLiveMicroKey, true);
    }

    /**
     * 去直播间提示框
     *
     * @param context 上下文
     * @param content 提示内容
     * @param bean    主播信息
     */
    public static void showGoToLiveDialog(Context context, String content, LiveListInfo bean) {
        // Both buttons dismiss the dialog. Only the confirm button then opens the room through
        // LiveNavigator.openZegoLive, passing false. Construction and show errors are printed and
        // swallowed.
        try {
            MessageDialog md = new MessageDialog(context, R.style.CustomDialog, content, new MessageDialog.OnConfirmClickListener() {

                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        LiveNavigator.openZegoLive(context, bean, false);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            md.setCancelText("取消").setSubmitText("去直播间").setCancelTextColor("#9a9a9a").setSubmitTextColor("#ffce21").show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 解析消息并弹出去直播间提示框
     */
    public static void handleLiveJsonMessage(Context context, String json) {
        // Expects an object such as {"content":"...","data":{...}}. A missing content falls back
        // to "". No dialog appears when data is absent or GsonUtils returns null. Malformed JSON
        // throws inside the try and is only printed.
        try {
            JSONObject jsonObject = new JSONObject(json);
            String content = "";
            if (jsonObject.has("content")) {
                content = jsonObject.getString("content");
            }
            if (jsonObject.has("data")) {
                LiveListInfo bean = GsonUtils.parseJson(jsonObject.getString("data"), LiveListInfo.class);
                if (bean != null) {
                    showGoToLiveDialog(context, content, bean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取直播协议
     */
    public static String getLiveProtocol() {
        // Reads the cached system-parameter JSON and returns "" when the entry can't be parsed or
        // has no config. Otherwise it returns show_live_protocol as is, which can itself be null.
        PreferenceStore preferenceStore = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
        String sysParam = preferenceStore.getString(HostConfig.SysParamUrls.sysParamKey, "");
        SysParamBean sysParamBean = SysParamBean.paseSysPamData(sysParam);
        if (sysParamBean == null) {
            return "";
        }

        if (sysParamBean.config == null) {
            return "";
        }
        return sysParamBean.config.show_live_protocol;
    }

    /**
     * 展示礼物动画
     */
    public static void showGiftAnimation(ChatEntity.GiftdataBean giftdataBean, boolean isCar) {
        // A null gift is ignored. The image is loaded with the application context so that no
        // activity has to outlive the request. Only onResourceReady is overridden here, so a
        // successful load is the only path that posts a GiftEvent.
        if (giftdataBean != null) {
            try {
                ImageLoader.with(MiChatApplication.getInstance()).
                        load(giftdataBean.getGifturl()).
                        asBitmap().
                        into(new BitmapTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, BitmapTransition transition) {
                                String deviceToken = AppUtils.getDeviceToken(MiChatApplication.getInstance());

                                if (isCar) {
                                    // The final argument tells the receiver which kind of gift
                                    // this is: 2 when isCar is true, 1 otherwise. The count is
                                    // sent as a string and the device token comes from AppUtils.
                                    EventBus.getDefault().post(new ActivityEvents.GiftEvent(deviceToken, giftdataBean.getCount() + "", bitmap, 2));
                                } else {
                                    EventBus.getDefault().post(new ActivityEvents.GiftEvent(deviceToken, giftdataBean.getCount() + "", bitmap, 1));
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Probes the camera by opening it and writing its own parameters back. Camera.open() returns
     * null when there is no back-facing camera, and the resulting NullPointerException is caught,
     * so that case also returns false.
     */
    public static boolean isCameraAvailable() {
        Camera temp = null;
        boolean ret = true;
        try {
            temp = Camera.open();
            Camera.Parameters parameters = temp.getParameters();
            temp.setParameters(parameters);
        } catch (Exception e) {
            ret = false;
        }
        // The camera is released on both paths, so a successful probe doesn't keep the device
        // locked for the real capture code.
        if (temp != null) {
            temp.release();
        }
        return ret;
    }

    /**
     * The float cast makes this a real division rather than an integer one: price 10 and time 3
     * give 3.3333333, which rounds half-up at 2 places to 3.33. With time 0 the quotient is
     * Infinity or NaN, and new BigDecimal throws NumberFormatException.
     */
    public static double ratio(int price, int time) {
        BigDecimal bigDecimal = new BigDecimal((float) price / time);

        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Each ASCII digit gets its own single-character colour span. For "Lv12", positions 2 and 3
     * are coloured and the letters are not. Color.parseColor is called for every digit and throws
     * IllegalArgumentException on a bad colour string.
     */
    public static SpannableStringBuilder colorDigits(String source, String color) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(source);
        for (int i = 0; i < source.length(); i++) {
            char cha = source.charAt(i);
            if (cha >= '0' && cha <= '9') {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor(color)), i, i + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableStringBuilder;
    }

    /**
     * Process-wide room flag: 0 means inactive and any other value means active. It is written
     * only by markLiveRoomActive and markLiveRoomInactive.
     */
    private static int liveRoomActive;

    /**
     * Ends the video chat (视频聊) room's hold on the screen: the heartbeat stops, the screen may
     * sleep again and the window goes back to the system brightness.
     */
    public static void closeLiveRoom(Activity activity) {
        // The heartbeat stops even when the activity is null or finishing; only the window changes
        // are skipped in that case.
        stopHeartbeat();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams params = window.getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE drops the per-window override and gives control back to the
        // system brightness.
        params.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(params);
    }

    /**
     * Keeps the screen on while in the video chat room and sets the window brightness (0..1).
     */
    public static void setScreenBrightness(Activity activity, float brightness) {
        // A null or finishing activity is ignored. closeLiveRoom is the counterpart that clears
        // both the keep-screen-on flag and the brightness set here.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = brightness;
        // setAttributes is the call that applies the edited params to the window; changing the
        // fields alone has no visible effect.
        window.setAttributes(params);
    }

    public static boolean isLiveRoomActive() {
        return liveRoomActive != 0;
    }

    public static void markLiveRoomActive() {
        liveRoomActive = 1;
    }

    public static void markLiveRoomInactive() {
        liveRoomActive = 0;
    }

    public static void openNoLiveAnchorActivity(Context context, String watchNum, String anchorId, String anchorName, String anchorHead, boolean isAttention) {
        // These extra keys are the contract with NoLiveAnchorActivity. watchNum travels as a
        // String and isAttention as a boolean.
        Intent intent = new Intent(context, NoLiveAnchorActivity.class);
        intent.putExtra("anchor_id", anchorId);
        intent.putExtra("anchor_name", anchorName);
        intent.putExtra("anchor_head", anchorHead);
        intent.putExtra("watch_num", watchNum);
        intent.putExtra("is_attention", isAttention);
        context.startActivity(intent);
    }

    /**
     * Uses the same extras as openNoLiveAnchorActivity, plus errMsg for the recommendation screen.
     */
    public static void openRecommendAnchorActivity(Context context, String watchNum, String anchorId, String anchorName, String anchorHead, boolean isAttention, String errMsg) {
        Intent intent = new Intent(context, RecommendAnchorActivity.class);
        intent.putExtra("anchor_id", anchorId);
        intent.putExtra("anchor_name", anchorName);
        intent.putExtra("anchor_head", anchorHead);
        intent.putExtra("watch_num", watchNum);
        intent.putExtra("is_attention", isAttention);
        intent.putExtra("errMsg", errMsg);
        context.startActivity(intent);
    }

    /**
     * A shared, mutable, public list that no method in this class reads or writes; its contents
     * depend entirely on outside callers.
     */
    public static List<TempMountsBean> tempMounts = new ArrayList<>();

    /**
     * 打开坐骑商店
     */
    public static void openMountsShop(Context context) {
        context.startActivity(new Intent(context, MountsShopActivity.class));
    }

    /**
     * The tab or position goes in the "index" int extra, and MountsShopActivity must read it under
     * that key.
     */
    public static void openMountsShopAt(Context context, int index) {
        Intent intent = new Intent(context, MountsShopActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 打开购买坐骑
     */
    public static void openBuyMountsActivity(Context context, String productId, String buyType) {
        // A null or empty productId silently does nothing, so no purchase screen opens without a
        // product.
        if (!TextUtils.isEmpty(productId)) {
            Intent intent = new Intent(context, BuyMountsActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("productid", productId);
            bundle.putString("key", buyType);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * This is a single timestamp shared by every guarded launcher. After any guarded dialog opens,
     * all guarded dialogs are refused for the next clickIntervalMs.
     */
    private static long lastClickTime;
    private static int clickIntervalMs = 1000; // 1 second

    /*
        防重复点击
      */
    public static boolean isClickAllowed() {
        // The timestamp is updated even when a tap is refused, so steady tapping keeps being
        // blocked. A tap at t=0 is allowed. A tap at 800 ms is refused and moves the stamp to 800,
        // so a tap at 1700 ms is refused too, since only 900 ms have passed. The comparison is
        // strict, so a gap of exactly 1000 ms is refused. The very first call is allowed because
        // lastClickTime starts at 0.
        long currentTime = System.currentTimeMillis();
        boolean allowed = (currentTime - lastClickTime) > clickIntervalMs;
        lastClickTime = currentTime;
        return allowed;
    }

    /**
     * Sets the stamp to 0 so the next isClickAllowed call is sure to pass.
     */
    public static void resetClickTimer() {
        lastClickTime = 0;
    }

    /**
     * An empty level returns before any view is touched, including the medal views, so they keep
     * their previous state. A non-numeric level throws NumberFormatException, which this method
     * doesn't catch.
     */
    public static void bindUserBadgeViews(Context context, String level, String fansClubLevel,
                                      LinearLayout viewLevel, TextView tvLevel, ImageView ivGuard,
                                      FrameLayout viewMedal, View clMedal,
                                      ImageView ivMeda, LinearLayout llmMedal,
                                      TextView tvMedal, String name, String levelNum) {
        if (TextUtils.isEmpty(level)) {
            return;
        }
        int medal = Integer.parseInt(level);
        viewLevel.setBackgroundResource(getLevelBackground(medal));
        tvLevel.setText(level);
        // fansClubLevel "16" shows the silver guard icon and "17" the gold one; any other value,
        // null included, hides the icon. isGuardLevel uses the same two codes.
        if ("16".equals(fansClubLevel)) {
            ivGuard.setImageResource(R.drawable.icon_guard_silver);
            ivGuard.setVisibility(View.VISIBLE);
        } else if ("17".equals(fansClubLevel)) {
            ivGuard.setImageResource(R.drawable.icon_guard_gold);
            ivGuard.setVisibility(View.VISIBLE);
        } else {
            ivGuard.setVisibility(View.GONE);
        }

        // The medal appears only when both name and levelNum are present. The old digit images are
        // removed first, so a re-bind doesn't append to an earlier number.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(levelNum)) {
            viewMedal.setVisibility(View.VISIBLE);
            int temp = Integer.parseInt(levelNum);
            llmMedal.removeAllViews();
            char[] charArray = levelNum.toCharArray();
            for (int i = 0; i < charArray.length; i++) {
                // Each character is parsed on its own and used as an index into levelIcons. For
                // "12" that adds level1 and then level2. A sign or other non-digit character
                // throws NumberFormatException.
                int resId = levelIcons[Integer.parseInt(charArray[i] + "")];
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(resId);
                llmMedal.addView(imageView);
            }
            // The whole number, not the digits, picks the background and icon, so 12 gives
            // bg_medal3 with medal_11.
            clMedal.setBackgroundResource(getMedalBackground(temp));
            ivMeda.setImageResource(getMedalIcon(temp));
            tvMedal.setText(name);
        } else {
            viewMedal.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定牌子相关视图
     *
     * @param context   上下文
     * @param viewMedal 相关布局
     * @param clMedal   相关布局
     * @param ivMeda    相关布局
     * @param llmMedal  相关布局
     * @param tvMedal   相关布局
     * @param name      牌子名称
     * @param levelNum  牌子等级
     */
    public static void bindLevelBadge(Context context,
                                          FrameLayout viewMedal, View clMedal, ImageView ivMeda, LinearLayout llmMedal,
                                          TextView tvMedal, String name, String levelNum) {
        // Unlike bindUserBadgeViews, a name alone is enough to show the medal. An empty levelNum
        // leaves the digit row as it was and uses medal 0 for the background and icon.
        if (!TextUtils.isEmpty(name)) {
            viewMedal.setVisibility(View.VISIBLE);
            int i = 0;
            if (!TextUtils.isEmpty(levelNum)) {
                i = Integer.parseInt(levelNum);
                llmMedal.removeAllViews();
                char[] chars = levelNum.toCharArray();
                // Like bindUserBadgeViews, this adds one image view per character, in order from
                // left to right.
                for (int i1 = 0; i1 < chars.length; i1++) {
                    int resId = levelIcons[Integer.parseInt(chars[i1] + "")];
                    ImageView imageView = new ImageView(context);
                    imageView.setImageResource(resId);
                    llmMedal.addView(imageView);
                }
            }
            clMedal.setBackgroundResource(getMedalBackground(i));
            ivMeda.setImageResource(getMedalIcon(i));
            tvMedal.setText(name);
        } else {
            viewMedal.setVisibility(View.GONE);
        }
    }

    /**
     * 是否为守护（银/金）
     */
    public static boolean isGuardLevel(String fansClubLevel) {
        // Uses the same two codes that choose the silver and gold guard icons in
        // bindUserBadgeViews.
        return "16".equals(fansClubLevel) || "17".equals(fansClubLevel);
    }

    /**
     * 获取虚拟按键栏高度
     */
    public static int getVirtualBarHeight(Context context) {
        // getRealMetrics is called by reflection and reports the full display height, including
        // the navigation bar. getHeight reports only the usable height. With 2340 real and 2210
        // usable pixels, the result is 130. If the reflective call fails, the error is printed and
        // 0 is returned.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int barHeight = 0;
        try {
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(display, dm);
            barHeight = dm.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return barHeight;
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the dimension doesn't exist. This method has no guard or
        // try, so getDimensionPixelSize(0) throws Resources.NotFoundException to the caller.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        Log.v("live_utils", "Navi height:" + height);
        return height;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        try {
            // A missing resource (id 0) or a non-positive size falls back to 20dp converted to
            // pixels. Only an exception returns 0, after the message is logged.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = 0;
            if (resourceId > 0) {
                height = context.getResources().getDimensionPixelSize(resourceId);
            }
            return height <= 0 ? DisplayUtils2.dp2px(MiChatApplication.getInstance(), 20f) : height;
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
            return 0;
        }
    }

    /**
     * 根据等级显示Medal图标
     */
    public static int getMedalIcon(int medal) {
        // Each band covers five levels: 0 gives medal_0, 1 to 5 give medal_1, 6 to 10 give
        // medal_6, and so on, up to 26 and above, which give medal_26. A level of 7 gives medal_6.
        // Negative values fall into the medal < 6 branch and get medal_1.
        int icon;
        if (medal == 0) {
            icon = R.drawable.medal_0;
        } else if (medal < 6) {
            icon = R.drawable.medal_1;
        } else if (medal < 11) {
            icon = R.drawable.medal_6;
        } else if (medal < 16) {
            icon = R.drawable.medal_11;
        } else if (medal < 21) {
            icon = R.drawable.medal_16;
        } else if (medal < 26) {
            icon = R.drawable.medal_21;
        } else {
            icon = R.drawable.medal_26;
        }
        return icon;
    }

    /**
     * Indexed by a single decimal digit, 0 to 9; any other index throws
     * ArrayIndexOutOfBoundsException in the badge binders.
     */
    private static int[] levelIcons = {
            R.drawable.level0, R.drawable.level1, R.drawable.level2,
            R.drawable.level3, R.drawable.level4, R.drawable.level5,
            R.drawable.level6, R.drawable.level7, R.drawable.level8,
            R.drawable.level9};

    /**
     * 等级背景
     */
    public static int getLevelBackground(int mayLevel) {
        // Groups levels by tens. 35 gives level_bg_30_39. Anything 9 or below, negatives included,
        // gives level_bg_0_9, and anything above 59 gives level_bg_60_70, even past 70.
        int icon;
        if (mayLevel <= 9) {
            icon = R.drawable.level_bg_0_9;
        } else if (mayLevel <= 19) {
            icon = R.drawable.level_bg_10_19;
        } else if (mayLevel <= 29) {
            icon = R.drawable.level_bg_20_29;
        } else if (mayLevel <= 39) {
            icon = R.drawable.level_bg_30_39;
        } else if (mayLevel <= 49) {
            icon = R.drawable.level_bg_40_49;
        } else if (mayLevel <= 59) {
            icon = R.drawable.level_bg_50_59;
        } else {
            icon = R.drawable.level_bg_60_70;
        }
        return icon;
    }

    /**
     * 牌子背景
     */
    public static int getMedalBackground(int medal) {
        // Uses the same thresholds as getMedalIcon, so a background and an icon for one number
        // always come from the same band; 13 pairs bg_medal3 with medal_11.
        int icon;
        if (medal == 0) {
            icon = R.drawable.bg_medal0;
        } else if (medal < 6) {
            icon = R.drawable.bg_medal1;
        } else if (medal < 11) {
            icon = R.drawable.bg_medal2;
        } else if (medal < 16) {
            icon = R.drawable.bg_medal3;
        } else if (medal < 21) {
            icon = R.drawable.bg_medal4;
        } else if (medal < 26) {
            icon = R.drawable.bg_medal5;
        } else {
            icon = R.drawable.bg_medal6;
        }
        return icon;
    }

    /**
     * The click debounce means this call is quietly skipped within a second of any other guarded
     * launch. Exceptions from show, such as IllegalStateException after the activity has saved its
     * state, are printed and swallowed.
     */
    public static void showAnchorChallengeDialog(FragmentManager fragmentManager, String webUrl) {
        try {
            if (isClickAllowed()) {
                AnchorChallengeDialog anchorChallengeDialog = new AnchorChallengeDialog();
                Bundle bundle = new Bundle();
                bundle.putString("web_url", webUrl);
                anchorChallengeDialog.setArguments(bundle);
                anchorChallengeDialog.show(fragmentManager, "anchor_challenge");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 幸运大转盘
     */
    public static void showLuckTurntableDialog(FragmentManager fragmentManager, String webUrl, String liverId, String roomId) {
        // There is no isClickAllowed guard, so this opens even right after another dialog, and it
        // doesn't update the shared click stamp.
        try {
            LuckTurntableDialog anchorChallengeDialog = new LuckTurntableDialog();
            Bundle bundle = new Bundle();
            bundle.putString("web_url", webUrl);
            bundle.putString("anchor_id", liverId);
            bundle.putString("room_id", roomId);
            anchorChallengeDialog.setArguments(bundle);
            anchorChallengeDialog.show(fragmentManager, "luck_turntable");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 主播版心愿单
     */
    public static void showWishlistLiverDialog(FragmentManager fragmentManager, String liverId, String roomId) {
        // The anchor-side wishlist is guarded by the shared click debounce and receives the anchor
        // and room ids under "anchor_id" and "room_id".
        try {
            if (isClickAllowed()) {
                FragmentforWishlistLiver fragmentWishlist = new FragmentforWishlistLiver();
                Bundle bundle = new Bundle();
                bundle.putString("anchor_id", liverId);
                bundle.putString("room_id", roomId);
                fragmentWishlist.setArguments(bundle);
                fragmentWishlist.show(fragmentManager, "luck_wishlist_liver");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 观众版心愿单
     */
    public static void showWishlistViewerDialog(FragmentManager fragmentManager, String liverId, String liverName, String roomId) {
        // The viewer-side wishlist also gets the anchor's name. It uses the same debounce as the
        // anchor version.
        try {
            if (isClickAllowed()) {
                FragmentforWishlistViewer fragmentWishlistViewer = new FragmentforWishlistViewer();
                Bundle bundle = new Bundle();
                bundle.putString("anchor_id", liverId);
                bundle.putString("anchor_name", liverName);
                bundle.putString("room_id", roomId);
                fragmentWishlistViewer.setArguments(bundle);
                fragmentWishlistViewer.show(fragmentManager, "luck_wishlist_viewer");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 转盘
     */
    public static void showTurntableMainDialog(FragmentManager fragmentManager, String liverId, String roomId) {
        // Not debounced. Its tag "luckturntable" differs from the "luck_turntable" tag used by
        // showLuckTurntableDialog.
        try {
            FragmentforTurntableMain fragmentforTurntableMain = new FragmentforTurntableMain();
            Bundle bundle = new Bundle();
            bundle.putString("anchor_id", liverId);
            bundle.putString("room_id", roomId);
            fragmentforTurntableMain.setArguments(bundle);
            fragmentforTurntableMain.show(fragmentManager, "luckturntable");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showChallengeDescDialog(FragmentManager fragmentManager, List<String> marks) {
        try {
            if (isClickAllowed()) {
                ChallengeDescDialog challengeDescDialog = new ChallengeDescDialog();
                Bundle bundle = new Bundle();
                // The cast requires an ArrayList. Any other List implementation throws
                // ClassCastException, which the catch swallows, so no dialog appears.
                bundle.putStringArrayList("treasure_chest_mark", (ArrayList<String>) marks);
                challengeDescDialog.setArguments(bundle);
                challengeDescDialog.show(fragmentManager, "anchor_challenge_desc");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 标签
     */
    public static void showLiveLabelDialog(FragmentManager fragmentManager, String anchorId, String roomId, LiveLabelBean label) {
        try {
            if (isClickAllowed()) {
                LiveLabelDialog liveLabelDialog = new LiveLabelDialog();
                Bundle bundle = new Bundle();
                bundle.putString("anchor_id", anchorId);
                bundle.putString("room_id", roomId);
                bundle.putSerializable("label", label);
                liveLabelDialog.setArguments(bundle);
                liveLabelDialog.show(fragmentManager, "live_label");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * PK排行榜
     */
    public static void showPkRankListDialog(FragmentManager fragmentManager, String anchorId, String roomId, int index) {
        // pageIndex selects the starting page inside FragmentforPkRankList.
        try {
            if (isClickAllowed()) {
                FragmentforPkRankList pkRankList = new FragmentforPkRankList();
                Bundle bundle = new Bundle();
                bundle.putString("anchor_id", anchorId);
                bundle.putString("room_id", roomId);
                bundle.putInt("pageIndex", index);
                pkRankList.setArguments(bundle);
                pkRankList.show(fragmentManager, "PkRankList");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showChallengeGiftDialog(FragmentManager fragmentManager, List<OpenLiveBoxEntity.DataBean> giftLists) {
        try {
            if (isClickAllowed()) {
                ChallengeGiftDialog challengeGiftDialog = new ChallengeGiftDialog();
                Bundle bundle = new Bundle();
                // The cast works only for an ArrayList, as in showChallengeDescDialog. This dialog
                // also reuses the tag "anchor_challenge_desc".
                bundle.putParcelableArrayList("box_gift", (ArrayList<? extends Parcelable>) giftLists);
                challengeGiftDialog.setArguments(bundle);
                challengeGiftDialog.show(fragmentManager, "anchor_challenge_desc");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 立即购买成功弹窗
     */
    public static void showFirstPunchDialog(FragmentManager fragmentManager, List<LiveActivityEntity.FirstPunchListBean> giftLists) {
        try {
            if (isClickAllowed()) {
                BuyFirstPunchDialog buyFirstPunchDialog = new BuyFirstPunchDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("box_gift", (ArrayList<? extends Parcelable>) giftLists);
                buyFirstPunchDialog.setArguments(bundle);
                // The dialog is added with commitAllowingStateLoss instead of show(), so it
                // doesn't throw after the activity has saved its state; in that case the dialog is
                // not restored if the state is later rebuilt.
                fragmentManager.beginTransaction().add(buyFirstPunchDialog, "first_punch_success").commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The title is fixed and the cancel button is always requested, with an empty cancelTxt
     * replaced by "取消". There is no try block, so show() exceptions reach the caller. The listener
     * is attached after show() is called.
     */
    public static void showWarmCenterTips(FragmentManager fragmentManager, String describe, String sureTxt, String cancelTxt, CenterTipsDialog.TipsDialogListener tipsDialogListener) {
        if (TextUtils.isEmpty(cancelTxt))
            cancelTxt = "取消";
        Bundle bundle = new Bundle();
        bundle.putString(CenterTipsDialog.TITLE_KEY, "温馨提示");
        bundle.putString(CenterTipsDialog.DESCRIBE_KEY, describe);
        bundle.putBoolean(CenterTipsDialog.NEED_CANCEL_KEY, true);
        bundle.putString(CenterTipsDialog.SURE_TEXT_KEY, sureTxt);
        bundle.putString(CenterTipsDialog.CANCEL_TEXT_KEY, cancelTxt);
        CenterTipsDialog challengeGiftDialog = new CenterTipsDialog();
        challengeGiftDialog.setArguments(bundle);
        challengeGiftDialog.show(fragmentManager, "center_tips");
        if (tipsDialogListener != null)
            challengeGiftDialog.setClickListener(tipsDialogListener);
    }

    /**
     * An empty cancelTxt here switches the cancel button off instead of filling in default text.
     * Every exception is swallowed silently, without even printing a stack trace.
     */
    public static void showUnavailableCenterTips(FragmentManager fragmentManager, String describe, String sureTxt, String cancelTxt, CenterTipsDialog.TipsDialogListener tipsDialogListener) {
        try {
            boolean isCancel = true;
            if (TextUtils.isEmpty(cancelTxt))
                isCancel = false;
            Bundle bundle = new Bundle();
            bundle.putString(CenterTipsDialog.TITLE_KEY, "很遗憾");
            bundle.putString(CenterTipsDialog.DESCRIBE_KEY, describe);
            bundle.putBoolean(CenterTipsDialog.NEED_CANCEL_KEY, isCancel);
            bundle.putString(CenterTipsDialog.SURE_TEXT_KEY, sureTxt);
            bundle.putString(CenterTipsDialog.CANCEL_TEXT_KEY, cancelTxt);
            CenterTipsDialog challengeGiftDialog = new CenterTipsDialog();
            challengeGiftDialog.setArguments(bundle);
            challengeGiftDialog.show(fragmentManager, "center_tips");
            if (tipsDialogListener != null)
                challengeGiftDialog.setClickListener(tipsDialogListener);
        } catch (Exception ignored) {

        }
    }

    /**
     * This matches showWarmCenterTips except that TITLE_KEY is left out of the arguments entirely.
     */
    public static void showCenterTipsNoTitle(FragmentManager fragmentManager, String describe, String sureTxt, String cancelTxt, CenterTipsDialog.TipsDialogListener tipsDialogListener) {
        if (TextUtils.isEmpty(cancelTxt))
            cancelTxt = "取消";
        Bundle bundle = new Bundle();
        bundle.putString(CenterTipsDialog.DESCRIBE_KEY, describe);
        bundle.putBoolean(CenterTipsDialog.NEED_CANCEL_KEY, true);
        bundle.putString(CenterTipsDialog.SURE_TEXT_KEY, sureTxt);
        bundle.putString(CenterTipsDialog.CANCEL_TEXT_KEY, cancelTxt);
        CenterTipsDialog challengeGiftDialog = new CenterTipsDialog();
        challengeGiftDialog.setArguments(bundle);
        challengeGiftDialog.show(fragmentManager, "center_tips");
        if (tipsDialogListener != null)
            challengeGiftDialog.setClickListener(tipsDialogListener);
    }

    /**
     * Debounced; isAnchor tells LiveMenuDialog which side's menu to build.
     */
    public static void showLiveMenuDialog(FragmentManager fragmentManager, boolean isAnchor) {
        try {
            if (isClickAllowed()) {
                LiveMenuDialog liveMenuDialog = new LiveMenuDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isAnchor", isAnchor);
                liveMenuDialog.setArguments(bundle);
                liveMenuDialog.show(fragmentManager, "live_menu");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showLinkReq and showRed go in under "isShowLinkReq" and "isShowUnreader", the keys
     * LiveUserMenuDialog reads.
     */
    public static void showLiveUserMenuDialog(FragmentManager fragmentManager, boolean showLinkReq, boolean showRed) {
        try {
            if (isClickAllowed()) {
                LiveUserMenuDialog liveUserMenu = new LiveUserMenuDialog();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowLinkReq", showLinkReq);
                bundle.putBoolean("isShowUnreader", showRed);
                liveUserMenu.setArguments(bundle);
                liveUserMenu.show(fragmentManager, "live_user_menu");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Not debounced, so a success dialog shows even right after another guarded dialog.
     */
    public static void showChallengeSuccessDialog(FragmentManager fragmentManager, String checkpoints) {
        try {
            ChallengeSuccessDialog asuccessDialog = new ChallengeSuccessDialog();
            Bundle bundle = new Bundle();
            bundle.putString("checkpoints", checkpoints);
            asuccessDialog.setArguments(bundle);
            asuccessDialog.show(fragmentManager, "challenge_success");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showFansPropBagDialog(FragmentManager fragmentManager, String giftImg, String giftCount, String giftName) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("gift_img", giftImg);
            bundle.putString("gift_count", giftCount);
            bundle.putString("gift_name", giftName);
            FansPropBagDialog luckyBagDialog = new FansPropBagDialog();
            luckyBagDialog.setArguments(bundle);
            luckyBagDialog.show(fragmentManager, "fans_prop_bag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The name parameter is stored under the "count" key. The listener is attached only when it is
     * non-null, after show() is called.
     */
    public static void showGoLuckyBagDialog(FragmentManager fragmentManager, String name, String type, GoLuckDialog.LuckDialogListener goLuckListener) {
        try {
            Bundle bundle = new Bundle();
            GoLuckDialog goLuckDialog = new GoLuckDialog();
            bundle.putString("count", name);
            bundle.putString("type", type);
            goLuckDialog.setArguments(bundle);
            goLuckDialog.show(fragmentManager, "go_lucky_bag");
            if (goLuckListener != null) {
                goLuckDialog.setLuckListener(goLuckListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The entity travels as a Parcelable under "data".
     */
    public static void showUserUpgradeDialog(FragmentManager fragmentManager, UserUpgradeEntity entity) {
        try {
            Bundle bundle = new Bundle();
            UserUpgradeDialog upgradeDialog = new UserUpgradeDialog();
            bundle.putParcelable("data", entity);
            upgradeDialog.setArguments(bundle);
            upgradeDialog.show(fragmentManager, "user_upgrade");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the dialog so the caller can keep a reference to it. It returns null when anything
     * throws, including a ClassCastException when entity isn't an ArrayList. beansNum goes in as
     * "chest_id" and exp as "box_time".
     */
    public static OnLiveBoxDialog showOnlineBoxDialog(FragmentManager fragmentManager, String beansNum, List<OnlineBoxContentEntity> entity, int exp) {
        try {
            Bundle bundle = new Bundle();
            OnLiveBoxDialog onLiveBoxDialog = new OnLiveBoxDialog();
            bundle.putString("chest_id", beansNum);
            bundle.putInt("box_time", exp);
            bundle.putParcelableArrayList("data", (ArrayList<? extends Parcelable>) entity);
            onLiveBoxDialog.setArguments(bundle);
            onLiveBoxDialog.show(fragmentManager, "online_box");
            return onLiveBoxDialog;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Passes an empty Bundle; the selection result comes back only through the listener, which is
     * set before show().
     */
    public static void showChooseStickersDialog(FragmentManager holder,
                                                LiveStickersDialog.OnStickerSelectedListener listener) {
        try {
            Bundle bundle = new Bundle();
            LiveStickersDialog dialog = new LiveStickersDialog();
            dialog.setArguments(bundle);
            dialog.setStickerListener(listener);
            dialog.show(holder, "choose_stickers");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 贴纸对齐位置选择
     */
    public static void showStickersGravityDialog(FragmentManager holder,
                                                 int gravity,
                                                 StickersGravityDialog.GravityListener listener) {
        // The current gravity is passed as "position". This dialog shares the tag
        // "choose_stickers" with the sticker picker.
        try {
            Bundle bundle = new Bundle();
            bundle.putInt("position", gravity);
            StickersGravityDialog dialog = new StickersGravityDialog();
            dialog.setArguments(bundle);
            dialog.setGravityListener(listener);
            dialog.show(holder, "choose_stickers");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * lastIndexOf(46) searches for the '.' character code, so "a.b.png" gives "a.b" and ".hidden"
     * gives "". A name with no dot, an empty string or null is returned as it came in.
     */
    public static String stripFileExtension(final String fileName) {
        if (fileName != null && fileName.length() > 0) {
            int extensionPos = fileName.lastIndexOf(46);
            if (extensionPos > -1 && extensionPos < fileName.length()) {
                return fileName.substring(0, extensionPos);
            }
        }
        return fileName;
    }

    /**
     * Runs for 600 ms with deceleration and sets an absolute rotation on each frame, so the view
     * ends exactly at the to value no matter where it started.
     */
    public static void rotateView(final View view, final float from, final float to) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(600);
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                view.setRotation(value);
            }
        });
        animator.start();
    }

    public static void sendCustomMessage(String toAccountId) {
        try {
            // Opens a one-to-one (C2C) conversation with toAccountId and sends a CustomMessage
            // whose fields are not set here. Exceptions during setup are swallowed.
            ChatService service = new ChatService(toAccountId, TIMConversationType.C2C);
            CustomMessage customMessage = new CustomMessage();
            service.sendMessage(customMessage, new DataCallback() {
                @Override
                public void onSuccess(Object data) {
                    // The callback is untyped, so the success payload is cast to ChatMessage
                    // before it is passed along.
                    handleMessage(((ChatMessage) data));
                }

                @Override
                public void onFail(int error, String desc) {

                }

                public void handleMessage(ChatMessage msg) {
                }
            });
        } catch (Exception ignored) {

        }
    }

    /**
     * An empty input gives "". Values are divided by 10000 and shown with two decimals and 万 only
     * when the result is above 1. "25000" gives "2.50万" and "12345" gives "1.23万". "10000" gives
     * exactly 1.0, which is not above 1, so it is returned unchanged. Non-numeric input or values
     * beyond int range fail to parse and come back as they were.
     */
    public static String formatWanCount(String count) {
        try {
            if (TextUtils.isEmpty(count)) {
                return "";
            }
            int countNumber = Integer.parseInt(count);
            double countDouble = (double) countNumber / (double) 10000;
            if (countDouble > (double) 1) {
                DecimalFormat decimalFormat = new DecimalFormat("#.00");
                return decimalFormat.format(countDouble) + "万";
            }
            return count;
        } catch (Exception ignored) {

        }
        return count;
    }

    /**
     * A cache counts as fresh only when its paired payload is non-empty and its stamp is younger
     * than MiChatApplication.delayMillis. Keys other than the two query-time keys never match a
     * payload, so they always return false.
     */
    public static boolean isCacheValid(String key) {
        PreferenceStore preferenceStore = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
        long cachedTime = preferenceStore.getLong(key);
        String cachedString = "";
        if (queryActivityTimeKey.equals(key)) {
            cachedString = preferenceStore.getString(liveActivityJsonKey);
        } else if (queryGiftTimeKey.equals(key)) {
            cachedString = preferenceStore.getString(compositeKey);
        }

        return !TextUtils.isEmpty(cachedString) && System.currentTimeMillis() - cachedTime < MiChatApplication.delayMillis;
    }

    /**
     * The timestamp and payload are written together, so isCacheValid sees both. An unrecognised
     * key stores only the timestamp.
     */
    public static void cacheQueryTime(String key, String value) {
        PreferenceStore preferenceStore = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
        preferenceStore.put(key, System.currentTimeMillis());
        if (queryActivityTimeKey.equals(key)) {
            preferenceStore.saveString(liveActivityJsonKey, value);
        } else if (queryGiftTimeKey.equals(key)) {
            preferenceStore.saveString(compositeKey, value);
        }

    }

    /**
     * Expects a payload key such as liveActivityJsonKey or compositeKey, not a query-time key,
     * which would hold the timestamp.
     */
    public static String getCachedString(String key) {
        PreferenceStore preferenceStore = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
        return preferenceStore.getString(key);
    }

    /**
     * Matches the full class name exactly against each running service and returns false when the
     * manager is missing or the list is empty.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {

        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> runningServiceList = mActivityManager.getRunningServices(Integer.MAX_VALUE);
        if (runningServiceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningServiceList.size(); i++) {
            if (runningServiceList.get(i).service.getClassName().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取等级图标（星、月、日、皇冠）
     */
    public static int getStarIcon(int level) {
        // Follows getLevelBackground's ten-level bands up to 49, so 25 gives icon_sun. Everything
        // from 50 up gives icon_crown_five, and values at or below 9, negatives included, give
        // icon_star.
        int icon;
        if (level <= 9) {
            icon = R.drawable.icon_star;
        } else if (level <= 19) {
            icon = R.drawable.icon_moon;
        } else if (level <= 29) {
            icon = R.drawable.icon_sun;
        } else if (level <= 39) {
            icon = R.drawable.icon_crown_three;
        } else if (level <= 49) {
            icon = R.drawable.icon_crown_four;
        } else {
            icon = R.drawable.icon_crown_five;
        }
        return icon;
    }

}
