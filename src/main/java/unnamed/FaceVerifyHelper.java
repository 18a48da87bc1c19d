/*
 * Runs a face-verification flow. fetchFaceAuthInfo asks AccountApi for an encrypted auth order,
 * decrypts it and parses it into a FaceAuthBean, then either reports that the scan can be skipped
 * or passes the bean to openCloudFaceService. That method packs the SDK options held in this
 * object's fields into a Bundle, initialises the face SDK, and launches its face activity once
 * initialisation reports onStart. A successful scan goes to the PayClickListener set by
 * setCallback, and SDK or scan failures are posted as Result events on EventBus. Both paths also
 * update static fail counters on FaceVerifyActivity, and setCallback and setTruthMan must be
 * called before the scan finishes because both are read only when the result arrives.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.personal.entity.FaceAuthBean;
import com.mm.michat.personal.ui.activity.verifynew.tencentverify.FaceVerifyActivity;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.process.FaceVerifyStatus;
import org.greenrobot.eventbus.EventBus;

/**
 * 腾讯云人脸比对帮助类
 */
public class FaceVerifyHelper {
    /**
     * Receives the success report; if it is left null, a successful scan only logs and reports the
     * network event.
     */
    private PayClickListener callback;
    /**
     * None of these option fields has a setter here, so each launch sends these defaults into the
     * SDK bundle.
     */
    private String color = "white";// 默认为白色主题
    private boolean showSuccessPage = false;// 是否显示刷脸成功提示页面
    private boolean showFailPage = false;// 是否显示刷脸失败提示页面
    private boolean videoUpload = true;// 是否需要上传视频
    private boolean playVoice = true;// 刷脸过程中语音播报和提示是否开启
    /**
     * Read when the scan succeeds: true reports type 2 to the callback, false reports 1.
     */
    private boolean truthMan = true; //是否真人
    private String compareType;
    private boolean enableCloseEyes = false; // 是否执行眨眼动作


    public void setCallback(PayClickListener callback) {
        this.callback = callback;
    }

    public void setTruthMan(boolean truthMan) {
        this.truthMan = truthMan;
    }

    /**
     * The three ids go straight to AccountApi.notifyFrom, and every outcome arrives later in the
     * DataCallback below, so this method returns before any dialog, toast or scan.
     */
    public void fetchFaceAuthInfo(final Context context, String modelId, String nativeId, String type, final ClickCallback2 clickCallback) {
        // Only catches exceptions thrown while starting the request; failures inside the callbacks
        // are handled there.
        try {
            AccountApi.getInstance().notifyFrom(nativeId, modelId, type, new DataCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Dismissed on both success and failure, so a loading dialog shown by the
                    // caller never stays up.
                    LoadingDialog.dismissLoading();
                    try {
                        // Decrypted with the current session token and a packaged config string;
                        // an empty result ends the flow with toast (2).
                        data = CryptoUtils.decrypt(data, MiChatApplication.sessionToken, PackageConfig.configString018);
                        if (TextUtils.isEmpty(data)) {
                            ToastUtil.postLongToast("操作失败(2)");
                            return;
                        }

                        FaceAuthBean bean = null;
                        try {
                            // Malformed JSON is swallowed here, leaving bean null so that the same
                            // toast (2) is shown below.
                            bean = new Gson().fromJson(data, FaceAuthBean.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        if (bean != null) {
                            // An ignore_face of 1 skips the scan entirely: the order number is
                            // handed back with code 1, and nothing happens if clickCallback is
                            // null.
                            if (1 == bean.ignore_face) {
                                if (clickCallback != null) {
                                    clickCallback.onclick(1, bean.orderNo);
                                }
                            } else {
                                // A scan needs an order number; without one the flow stops with
                                // toast (1).
                                if (!TextUtils.isEmpty(bean.orderNo)) {
                                    openCloudFaceService(context, bean);
                                } else {
                                    ToastUtil.postLongToast("操作失败(1)");
                                }
                            }
                        } else {
                            ToastUtil.postLongToast("操作失败(2)");
                        }
                    } catch (Exception e) {
                        Logger2.e("getTencentYunFaceAuthInfo,e:" + e.getMessage());
                        ToastUtil.postLongToast("操作失败(3)");
                    }
                }

                @Override
                public void onFail(int code, String errMsg) {
                    LoadingDialog.dismissLoading();
                    // A -5 code updates FaceVerifyActivity's shared fail counters before the
                    // server's message and code are shown in the notice dialog.
                    if (code == -5) {
                        FaceVerifyActivity.maxFailCount = FaceVerifyActivity.failCount++;
                    }
                    FaceVerifyActivity.showAuthNoticeDialog(context, errMsg, code + "");
                }
            });
        } catch (Exception e) {
            Logger2.e("getTencentYunFaceAuthInfo,e:" + e.getMessage());
        }

    }

    /**
     * The bean's orderNo, appId, nonce, sign and keyLicence go into the SDK input unchanged,
     * together with the current user id.
     */
    public void openCloudFaceService(Context context, FaceAuthBean bean) {

        try {
            Logger2.e("openCloudFaceService,bean.faceId:" + bean.faceId);
            Bundle bundle = null;
            // The faceId decides which InputData constructor is used: when present it is passed as
            // the first argument, otherwise the form without it is used.
            if (!TextUtils.isEmpty(bean.faceId)) {
                bundle = new Bundle();
                WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(bean.faceId, bean.orderNo,
                        bean.appId, "1.0.0", bean.nonce, UserSession.getUserid(), bean.sign,
                        FaceVerifyStatus.Mode.GRADE, bean.keyLicence);
                bundle.putBoolean("showSuccessPage", showSuccessPage);// 设置是否显示刷脸成功页面
                bundle.putBoolean("showFailPage", showFailPage);// 设置是否显示刷脸失败页面
                bundle.putString("colorMode", color);// 主题颜色
                bundle.putBoolean("videoUpload", videoUpload);// 是否上传录脸视频
                bundle.putSerializable("inputData", inputData);
                bundle.putBoolean("enableCloseEyes", enableCloseEyes);// 是否执行眨眼动作
                bundle.putBoolean("playVoice", playVoice);// 刷脸过程中语音播报和提示是否开启
                // This branch runs only with a non-empty faceId, so compareType is set to "idCard"
                // here.
                if (TextUtils.isEmpty(bean.faceId)) {
                    bundle.putString("compareType", "none");
                } else {
                    bundle.putString("compareType", "idCard");
                }
                bundle.putBoolean("isEnableLog", false);
            } else {
                bundle = new Bundle();
                WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(bean.orderNo,
                        bean.appId, "1.0.0", bean.nonce, UserSession.getUserid(), bean.sign,
                        FaceVerifyStatus.Mode.GRADE, bean.keyLicence);
                bundle.putBoolean("showSuccessPage", showSuccessPage);// 设置是否显示刷脸成功页面
                bundle.putBoolean("showFailPage", showFailPage);// 设置是否显示刷脸失败页面
                bundle.putString("colorMode", color);// 主题颜色
                bundle.putBoolean("videoUpload", videoUpload);// 是否上传录脸视频
                bundle.putSerializable("inputData", inputData);
                bundle.putBoolean("enableCloseEyes", enableCloseEyes);// 是否执行眨眼动作
                bundle.putBoolean("playVoice", playVoice);// 刷脸过程中语音播报和提示是否开启
                // Here faceId is empty, so compareType is set to "none".
                if (TextUtils.isEmpty(bean.faceId)) {
                    bundle.putString("compareType", "none");
                } else {
                    bundle.putString("compareType", "idCard");
                }
                bundle.putBoolean("isEnableLog", false);
            }


            Logger2.d("WbCloudFaceVerifySdk initSdk");
            // initSdk only prepares the SDK; the scan starts from onStart, and an initialisation
            // failure comes back through onMessage instead.
            WbCloudFaceVerifySdk.getInstance().initSdk(context, bundle, new Listener2() {

                @Override
                public void onStart() {
                    WbCloudFaceVerifySdk.getInstance().startFaceActivity(context, new Handler2() {
                        @Override
                        public void onResult(FaceVerifyResult result) {
                            // A null result or a null error is only logged, so neither the
                            // callback nor EventBus hears about it.
                            if (result != null) {
                                if (result.isSuccess()) {// 刷脸成功
                                    Logger2.e("刷脸成功! truthMan:+" + truthMan + ",bean.orderNo:" + bean.orderNo + ",Sign="
                                            + result.getSign() + "; liveRate=" + result.getLiveRate() + "; similarity="
                                            + result.getSimilarity());
                                    if (FaceVerifyHelper.this.callback != null){
                                        // The order number is passed as both the second and the
                                        // third argument.
                                        FaceVerifyHelper.this.callback.onClick(truthMan ? 2 : 1, bean.orderNo, bean.orderNo);
                                    }
                                    UmengEventReporter.getInstance().reportNetTypeEvent();
                                } else { // 刷脸失败,返回的error中会返回具体的错误信息
                                    FaceVerifyError error = result.getError();
                                    if (error != null) {
                                        Logger2.e("刷脸失败! truthMan:" + truthMan + ",bean.orderNo:" + bean.orderNo + ",domain=" + error.getDomain() + " ;code= "
                                                + error.getCode() + " ;desc=" + error.getDesc() + ";reason="
                                                + error.getReason());

                                        // For a compare-server failure, the live rate and
                                        // similarity are logged as well.
                                        if (TextUtils.equals("WBFaceErrorDomainCompareServer",
                                                error.getDomain())) { // 人脸比对失败
                                            Logger2.e("对比失败，liveRate=" + result.getLiveRate() + "; similarity="
                                                    + result.getSimilarity());
                                        }
                                        // Only these two error codes increase
                                        // FaceVerifyActivity.maxFailCount; the event below is
                                        // posted for every non-null error.
                                        if (TextUtils.equals("66660010",
                                                error.getCode())
                                                || TextUtils.equals("66660004",
                                                error.getCode())) {
                                            FaceVerifyActivity.maxFailCount++;
                                        }
                                        // Listeners receive the SDK's description and code, and
                                        // this is the only way a scan failure leaves this class.
                                        EventBus.getDefault().post(new Result(error.getDesc(),error.getCode()));
                                    } else {
                                        Logger2.e("sdk返回error为空！");
                                    }
                                }
                            } else {
                                Logger2.e("sdk返回结果为空！");
                            }
                        }
                    });
                }

                @Override
                public void onMessage(FaceVerifyError error) {
                    if (error != null) {
                        Logger2.e("登录失败！" + "domain=" + error.getDomain() + " ;code= " + error.getCode()
                                + " ;desc=" + error.getDesc() + ";reason=" + error.getReason());
                        // The domain changes only the log text; the counting and posting below are
                        // the same for every initialisation error.
                        if (TextUtils.equals("WBFaceErrorDomainParams", error.getDomain())) {
                            Logger2.e("传入参数有误！" + error.getReason() + "(" + error.getCode());
                        } else {
                            Logger2.e("登录刷脸sdk失败！" + error.getReason() + "(" + error.getCode());
                        }
                        if (TextUtils
                                .equals("66660010", error.getCode())
                                || TextUtils.equals("66660004",
                                error.getCode())) {
                            FaceVerifyActivity.maxFailCount++;
                        }
                        EventBus.getDefault().post(new Result(error.getDesc(),error.getCode()));
                    } else {
                        Logger2.e("sdk返回error为空！");

                    }
                }
            });
        } catch (Exception e) {
            Logger2.e("openCloudFaceService,e:" + e.getMessage());
        }

    }
}
