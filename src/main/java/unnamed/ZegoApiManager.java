/*
 * Wraps one ZegoLiveRoom and drives its setup: the app id, sign key and domain strings kept in
 * PreferenceStore are decrypted into AppConfig, and the SDK is then initialized with a video
 * source and an AvConfig quality preset. configureAndInit saves new settings and, only when
 * something changed, uninitializes and runs initZego again. initZego needs a logged-in user and
 * all three stored values, and does the one-time work only while the static isInit flag is false.
 * The static flags captureStarted, filterStarted and isInit are shared by the whole process and
 * block repeat setup. currentProvider decides whether startup installs the FaceUnity filter
 * factory ("zego") or the external capture factory (any other value).
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.faceunity.nama.FURenderer;
import com.faceunity.nama.module.StickerModule;
import com.mm.michat.app.MiChatApplication;
import com.zego.zegoavkit2.ZegoExternalVideoCapture;
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLogHookCallback;
import com.zego.zegoliveroom.constants.ZegoAvConfig;

public class ZegoApiManager {

    /**
     * setupVideoSource and getFilterFactory compare against the literal "zego", not this constant,
     * so changing the constant alone would not change routing.
     */
    public static final String PROVIDER_ZEGO = "zego";
    public static final String PROVIDER_SELF = "self";

    private final int[][] resolutionPresets = new int[][]{
        {320, 240}, {352, 288}, {640, 360}, {960, 540}, {1280, 720}, {1920, 1080},
    };

    /**
     * Process-wide flags. uninitZego clears captureStarted, configureAndInit clears isInit, and no
     * code in this class resets filterStarted.
     */
    public static boolean captureStarted;
    public static boolean filterStarted;
    public static boolean isInit;

    private static ZegoApiManager instance;

    private byte[] appSignKey = null;


    private CaptureFactory captureFactory;
    private FilterFactory filterFactory;
    private ZegoExternalVideoCapture externalCapture;
    private ZegoExternalVideoFilter externalFilter;
    private FURenderer mFURenderer;
    private ZegoLiveRoom liveRoom = null;

    private ZegoAvConfig avConfig;

    /**
     * Starts as "zego", so unless setProvider runs first, startup takes the filter path.
     */
    private String currentProvider = PROVIDER_ZEGO;

    /**
     * Building the ZegoLiveRoom here means liveRoom is non-null for every method reached through
     * getInstance.
     */
    private ZegoApiManager() {
        liveRoom = new ZegoLiveRoom();
    }

    /**
     * Lazily builds the single instance; the re-check inside the lock stops two threads that race
     * on the first call from each building one.
     */
    public static ZegoApiManager getInstance() {
        if (instance == null) {
            synchronized (ZegoApiManager.class) {
                if (instance == null) {
                    instance = new ZegoApiManager();
                }
            }
        }
        return instance;
    }

    /**
     * Passed through setRenderCallback to the capture factory.
     */
    public static interface RenderCallback {
        public abstract void onRendererReady(FURenderer renderer);
    }

    // Parses a hex string into bytes; returns an empty array for null or too-short input
    private static byte[] hexStringToBytes(String hex) throws Exception {
        int index = 0;
        if (hex != null && hex.length() >= 2) {
            // An odd length drops the last character, so "abc" gives one byte from "ab"; a pair
            // that is not hex makes Integer.parseInt throw NumberFormatException.
            int length = hex.length() / 2;
            byte[] bytes = new byte[length];
            for (; index < length; index++) {
                int offset = index * 2;
                // The parsed pair is 0 to 255 before the narrowing cast, so "ff" gives 255 and is
                // stored as -1.
                bytes[index] = (byte) (Integer.parseInt(hex.substring(offset, offset + 2), 16) & 0xff);
            }
            return bytes;
        }
        return new byte[0];
    }

    /**
     * Returns true only when all three arguments are non-empty and the domain or the id pair was
     * written; otherwise the store is left untouched and the result is false.
     */
    public boolean saveAppConfig(String paramString1, String paramString2, String paramString3) {
        boolean bool = StringUtils.isEmpty(paramString1);

        int i = 0;
        if ((!bool) && (!StringUtils.isEmpty(paramString2)) && (!StringUtils.isEmpty(paramString3))) {
            PreferenceStore localPreferenceStore = new PreferenceStore(PreferenceStore.commonKey);
            String zegoLiveId = localPreferenceStore.getString("live_app_id");
            String zegoLiveApp = localPreferenceStore.getString("live_app_app");


            // The domain is checked on its own, so a new domain alone is enough to trigger
            // reinitialization.
            if (!paramString3.equals(new PreferenceStore(PreferenceStore.commonKey).getString("zego_init_domain_name"))) {
                new PreferenceStore(PreferenceStore.commonKey).saveString("zego_init_domain_name", paramString3);
                i = 1;
            }
            // The id pair is rewritten only when the new id matches neither stored value. For
            // example, with stored id "A" and app "B", a call with "B" skips this branch even if
            // the second argument differs. When it does run, both keys are written together.
            if ((!paramString1.equals(zegoLiveId)) && (!paramString1.equals(zegoLiveApp))) {
                new PreferenceStore(PreferenceStore.commonKey).saveString("live_app_id", paramString1);
                new PreferenceStore(PreferenceStore.commonKey).saveString("live_app_app", paramString2);
                i = 1;
            }
        }

        return i != 0;
    }

    /**
     * Each argument is decrypted with the session token and the package crypto key. A failed
     * decrypt or a non-numeric app id throws before anything is set; the exception is logged here
     * and not rethrown.
     */
    public void applyEncryptedConfig(String encryptedAppId, String hexEncodedKey, String encryptedDomain) {
        try {
            long appId = Long.parseLong(CryptoUtils.decrypt(encryptedAppId,
                    MiChatApplication.sessionToken, PackageConfig.cryptoKey));
            String signKeyHex = CryptoUtils.decrypt(hexEncodedKey,
                    MiChatApplication.sessionToken, PackageConfig.cryptoKey);
            String domainConfig = CryptoUtils.decrypt(encryptedDomain,
                    MiChatApplication.sessionToken, PackageConfig.cryptoKey);
            if (liveRoom != null) {
                // The domain config is handed to the SDK before the app id and key are stored.
                ZegoLiveRoom.setConfig(domainConfig);
                Log.i("ZegoApiManager", "setConfig " + domainConfig);
            }
            AppConfig.appId = appId;
            AppConfig.appIdCopy = appId;
            AppConfig.appIdBackup = appId;
            Log.i("ZegoApiManager", "zego_appid = " + appId);
            Log.i("ZegoApiManager", "zego_decode_zegoInitDomainNameappid = " + domainConfig);


            // Copies byte by byte into three arrays that AppConfig already allocates. A decoded
            // key longer than those arrays throws ArrayIndexOutOfBoundsException, which the catch
            // logs, leaving the arrays partly overwritten.
            byte[] arrayOfByte4 = HexCodec.hexToBytes(signKeyHex);
            for (int index = 0; index < arrayOfByte4.length; index++) {
                AppConfig.signKey[index] = arrayOfByte4[index];
                AppConfig.signKeyCopy[index] = arrayOfByte4[index];
                AppConfig.signKeyBackup[index] = arrayOfByte4[index];
            }
        } catch (Exception localException1) {
            localException1.printStackTrace();
            Log.i("ZegoApiManager", "exception = " + localException1.toString());
        }
    }

    public void configureAndInit(String paramString1, String paramString2, String paramString3) {
        if (saveAppConfig(paramString1, paramString2, paramString3)) {
            uninitZego();
            // isInit has to be cleared first, or initZego would skip the SDK setup under its
            // guard.
            isInit = false;
            initZego();
        }
    }


    /**
     * Returns early when there is no user id, when any of the three stored settings is empty, or
     * when there is no user name; the SDK user is registered before the guarded init runs.
     */
    public void initZego() {
        String str1 = UserSession.getUserid();
        if (StringUtils.isEmpty(str1)) {
            Log.i("ZegoApiManager", "initZego return");
            return;
        }

        PreferenceStore localPreferenceStore = new PreferenceStore(PreferenceStore.commonKey);
        String zegoKeyApp = localPreferenceStore.getString("live_app_id");
        String zegoKeyMd5 = localPreferenceStore.getString("live_app_app");
        String zegoAppDomain = localPreferenceStore.getString("zego_init_domain_name");

        if (StringUtils.isEmpty(zegoKeyApp) || StringUtils.isEmpty(zegoKeyMd5) || StringUtils.isEmpty(zegoAppDomain)) {
            Log.i("ZegoApiManager", "initZego appid is null");
            return;
        }

        String str2 = UserSession.getUserName();
        String nickname = UserSession.getNickname();
        Log.i("ZegoApiManager", "userID | " + str1 + "|userName|" + str2 + "|nickName|" + nickname);
        if ((StringUtils.isEmpty(str1)) || (StringUtils.isEmpty(str2))) {
            return;
        }
        // The nickname, when present, replaces the user name as the display name passed to
        // setUser.
        if (StringUtils.isEmpty(nickname)) {
            ZegoLiveRoom.setUser(str1, str2);
        } else {
            ZegoLiveRoom.setUser(str1, nickname);
        }
        CallLogger.log("ZegoApiManager", "即构初始化:userName:" + str2 + "----userName:" + nickname);

        // The flag is set before the work, so even a failed initSDK leaves isInit true until
        // configureAndInit clears it.
        if (!isInit) {
            isInit = true;
            // Passes the stored strings to be decrypted; startSdk then reads the results from
            // AppConfig.
            applyEncryptedConfig(zegoKeyApp, zegoKeyMd5, zegoAppDomain);
            startSdk(true);
            liveRoom.setLatencyMode(4);
            Log.i("ZegoApiManager", "initSDK isInit =" + isInit);
        }
    }

    public void setupExternalCapture() {
        // The static flag makes this setup run once until uninitZego clears it; later calls
        // return without creating a new factory.
        if (captureStarted) {
            return;
        }
        captureFactory = new CaptureFactory(MiChatApplication.instance());
        externalCapture = new ZegoExternalVideoCapture();
        ZegoExternalVideoCapture.setVideoCaptureFactory(captureFactory, 0);
        captureStarted = true;
    }

    /**
     * Creates the FURenderer on first use, wraps it in a FilterFactory and registers that with the
     * SDK, then sets the flag so later calls return at once.
     */
    public void setupExternalFilter() {
        if (filterStarted) {
            return;
        }
        if (mFURenderer == null) {
            createFURenderer(MiChatApplication.instance());
        }
        FilterFactory paramContext = new FilterFactory(mFURenderer);
        filterFactory = paramContext;
        ZegoExternalVideoFilter.setVideoFilterFactory(paramContext, 0);
        filterStarted = true;
    }

    /**
     * Sets the user scene to "ZegoApiManager", which getFURenderer checks before reusing the
     * renderer.
     */
    private FURenderer createFURenderer(Context paramContext) {
        mFURenderer = FURenderer.getInstance(paramContext);
        mFURenderer.setUserScene("ZegoApiManager");
        mFURenderer.setmInputTextureType(0);
        mFURenderer.setmCameraFacing(1);
        mFURenderer.setmStickerModule(new StickerModule());
        mFURenderer.setmInputImageOrientation(FURenderer.getCameraOrientation(1));
        return mFURenderer;
    }

    private void setupVideoSource() {
        ZegoLiveRoom.setTestEnv(false);
        // "zego" installs the FaceUnity filter; any other provider string installs the external
        // capture factory.
        if (currentProvider.equals("zego")) {
            setupExternalFilter();
        } else {
            setupExternalCapture();
        }
    }

    /**
     * Registers the application context and a log file size of 10 * 1024 * 1024 = 10485760 bytes;
     * the other hooks return null.
     */
    private void setupSdkContext() {
        ZegoLiveRoom.setSDKContext(new ZegoLiveRoom.SDKContextEx() {
            @NonNull
            @Override
            public Application getAppContext() {
                return MiChatApplication.instance();
            }

            @Override
            public IZegoLogHookCallback getLogHookCallback() {
                return null;
            }

            @Override
            public long getLogFileSize() {
                return 10 * 1024 * 1024;
            }

            @Override
            @Nullable
            public String getSoFullPath() {
                return null;
            }

            @Override
            @Nullable
            public String getLogPath() {
                return null;
            }

            @Override
            @Nullable
            public String getSubLogFolder() {
                return null;
            }
        });
    }

    /**
     * The SDK context and video source are registered before initSDK runs. AvConfig and codec
     * settings are applied only when initSDK succeeds and paramBoolean is true; on failure a toast
     * is shown and nothing else is changed.
     */
    private void initSdkInternal(long paramLong, byte[] paramArray, boolean paramBoolean) {
        String paramString = UserSession.getLiveResolution();
        // Level 3 is the fallback when the user has no stored resolution.
        int paramInt = 3;

        setupSdkContext();
        setupVideoSource();

        ZegoLiveRoom.setBusinessType(0);
        if (!liveRoom.initSDK(paramLong, paramArray)) {
            ToastUtil.postShortToast("Zego SDK初始化失败!");
        } else if (paramBoolean) {
            if (!StringUtils.isEmpty(paramString)) {
                // A non-numeric stored resolution throws NumberFormatException here, which this
                // method does not catch. A stored "6" selects the custom config built by
                // createAvConfig.
                paramInt = Integer.parseInt(paramString);
            }
            // Levels 0 to 5 map to SDK presets and level 6 to the custom 240x368 config. Any other
            // value keeps the previous avConfig, or uses level 3 when none exists yet.
            switch (paramInt) {
                default:
                    if (avConfig == null) {
                        avConfig = new ZegoAvConfig(3);
                    }
                    break;
                case 0:
                    avConfig = new ZegoAvConfig(0);
                    break;
                case 1:
                    avConfig = new ZegoAvConfig(1);
                    break;
                case 2:
                    avConfig = new ZegoAvConfig(2);
                    break;
                case 3:
                    avConfig = new ZegoAvConfig(3);
                    break;
                case 4:
                    avConfig = new ZegoAvConfig(4);
                    break;
                case 5:
                    avConfig = new ZegoAvConfig(5);
                    break;
                case 6:
                    avConfig = createAvConfig(1);
                    break;
            }

            if (paramBoolean) {
                liveRoom.setAVConfig(avConfig);
                Log.i("ZegoApiManager", "getVideoBitrate =" + avConfig.getVideoBitrate());
                Log.i("ZegoApiManager", "getVideoFPS =" + avConfig.getVideoFPS());
                Log.i("ZegoApiManager", "liveQualityLevel =" + paramInt);
                Log.i("ZegoApiManager", "version =" + ZegoLiveRoom.version() + "---" + ZegoLiveRoom.version2());

            }
            // Applied after the AvConfig: software encoding, hardware decoding and rate control
            // off.
            setHardwareEncoder(false);
            setHardwareDecoder(true);
            setRateControl(false);
        }
    }

    /**
     * Builds the config through createAvConfig and pushes it to liveRoom at once, unlike
     * initSdkInternal, which applies it only during init.
     */
    public void setAvConfigLevel(int param1) {
        avConfig = createAvConfig(param1);
        liveRoom.setAVConfig(avConfig);
    }

    /**
     * getInstance returns this same singleton, so the current avConfig is changed in place, or a
     * level 3 config is made when there is none. Encode and capture resolution are then set to
     * 240x368 and the bitrate to 210000.
     */
    public ZegoAvConfig createAvConfig(int paramLevel) {
        avConfig = ZegoApiManager.getInstance().getAvConfig();
        if (avConfig == null) {
            avConfig = new ZegoAvConfig(3);
        }
        Logger2.e("initZegoAvConfig", Integer.valueOf(240));
        Logger2.e("initZegoAvConfig", Integer.valueOf(368));
        avConfig.setVideoEncodeResolution(240, 368);
        avConfig.setVideoCaptureResolution(240, 368);
        avConfig.setVideoBitrate(210000);

        return avConfig;
    }

    private byte[] loadSignKey(long paramLong) {
        return AppConfig.loadSignKey(paramLong);
    }

    public void initSdkDefault() {
        startSdk(true);
    }

    /**
     * Uses AppConfig.appIdCopy, which applyEncryptedConfig fills, together with the key that
     * AppConfig returns for that id.
     */
    public void startSdk(boolean paramBoolean) {
        long appId = AppConfig.appIdCopy;
        byte[] signKey = loadSignKey(appId);
        Log.e("initZegoAvConfig", "initSDK appId = " + String.valueOf(appId));
        initSdkInternal(appId, signKey, paramBoolean);
    }


    /**
     * Takes the id and key directly, without AppConfig, and always applies the AvConfig.
     */
    public void initSdk(long paramLong, byte[] paramArray) {
        initSdkInternal(paramLong, paramArray, true);
    }

    /**
     * Clears the capture factory and its flag before uninitializing. The filter factory,
     * filterStarted and isInit stay as they are.
     */
    public void uninitZego() {
        ZegoLiveRoom.setTestEnv(false);
        ZegoExternalVideoCapture.setVideoCaptureFactory(null, 0);
        captureStarted = false;
        liveRoom.unInitSDK();
        Log.i("ZegoApiManager", "unInitSDK");
    }

    public ZegoLiveRoom getLiveRoom() {
        return liveRoom;
    }

    public ZegoAvConfig getAvConfig() {
        return avConfig;
    }

    /**
     * Stores the config and applies it to liveRoom at once.
     */
    public void setAvConfig(ZegoAvConfig paramZegoAvConfig) {
        avConfig = paramZegoAvConfig;
        liveRoom.setAVConfig(paramZegoAvConfig);
    }

    public void setHardwareEncoder(boolean paramBoolean) {
        ZegoLiveRoom.requireHardwareEncoder(paramBoolean);
    }

    public void setHardwareDecoder(boolean paramBoolean) {
        ZegoLiveRoom.requireHardwareDecoder(paramBoolean);
    }

    public void setRateControl(boolean paramBoolean) {
        liveRoom.enableRateControl(paramBoolean);
    }

    public byte[] getSignKey() {
        return appSignKey;
    }

    public FURenderer getFURenderer() {
        // A new renderer is made when none exists or its user scene is no longer "ZegoApiManager";
        // createFURenderer also stores it in mFURenderer.
        if ((mFURenderer == null) || (!mFURenderer.getUserScene().equals("ZegoApiManager"))) {
            Logger2.d("FURenderer", "getFaceunityController == null  or  --UserScene= "
                    + (mFURenderer == null ? null : mFURenderer.getUserScene()));
            mFURenderer = createFURenderer(MiChatApplication.instance());
            return mFURenderer;
        }
        Logger2.d("FURenderer", "getFaceunityController==OK");
        return mFURenderer;
    }

    public FilterFactory getFilterFactory() {
        // Returns null when the provider is not "zego" or setupExternalFilter has not run.
        if ((currentProvider.equals("zego")) && (filterFactory != null)) {
            return filterFactory;
        }
        return null;
    }

    public void setRenderCallback(RenderCallback paramRenderCallback) {
        // Does nothing until setupExternalCapture has created the factory.
        if (captureFactory != null) {
            captureFactory.setRenderCallback(paramRenderCallback);
        }
    }

    public String getProvider() {
        return currentProvider;
    }

    /**
     * Only read when setupVideoSource and getFilterFactory run next; factories that are already
     * registered stay in place.
     */
    public void setProvider(String paramString) {
        currentProvider = paramString;
    }
}
