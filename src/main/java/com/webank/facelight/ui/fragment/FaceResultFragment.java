/*
 * Shows the outcome page of a face verification and turns the user's choice into a single result
 * callback. onCreate reads the outcome from the fragment arguments and the SDK singleton, and the
 * base class then calls initView, which shows one of three views: local error, upload success or
 * compare failure. Complete, exit and the back key each build a FaceVerifyResult for the SDK's
 * getLastError() listener and finish the activity. Retry instead raises the SDK retry count and
 * switches back to the live-detection page. A shared isHandled flag lets only the first of these
 * actions run.
 */
package com.webank.facelight.ui.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.webank.facelight.R;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyActivity;
import com.webank.simple.wbanalytics.WBSimpleAnalyticsService;

import unnamed.Logger;
import unnamed.FaceVerifyResult;
import unnamed.FaceVerifyError;

public class FaceResultFragment extends BaseFragment2 {
	//布局中的View
	private ImageView successIcon;
	private ImageView failIcon;
	private TextView completeButton;
	private TextView retryButton;
	private TextView exitButton;
	private TextView titleText;
	private TextView reasonText;
	private LinearLayout reasonLayout;
    private TextView reasonText2,reasonText3;

	/**
	 * Outcome flags from the arguments; isLocalError is checked first, so it wins over
	 * isUploadSuccess when both are true.
	 */
	private boolean isUploadSuccess;
	private boolean isLocalError;
	private String showMsg;
	private int errorCode;
    private WbCloudFaceVerifySdk verifySdk;
    private String sign;
    private String liveRate;
    private String similarity;
    private String faceCode;
    private String faceMsg;
    /**
     * When this is "0" the retry button stays hidden whatever the retry count.
     */
    private String isRetry;
    private String faceImage;//活体检测人脸图片
	/**
	 * Set by the first click or back press so a second tap cannot deliver the result twice or
	 * retry while leaving; this class never resets it.
	 */
	private boolean isHandled;//点击过的标志

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keys absent from the bundle leave the defaults: false, 0 or null.
		if (getArguments() != null) {
			Bundle bundle = getArguments();
			isUploadSuccess = bundle.getBoolean("FACE_UPLOAD_VERIFY_SUCCESS");
			isLocalError = bundle.getBoolean("faceLocalError");
			showMsg = bundle.getString("faceShowMsg");
			errorCode = bundle.getInt("errorCode");
            faceCode = bundle.getString("faceCode");
            faceMsg = bundle.getString("faceMsg");
            sign = bundle.getString("sign");
            liveRate = bundle.getString("liveRate");
            similarity = bundle.getString("similiraty");
            isRetry = bundle.getString("isRetry");
        }
        // faceImage is taken only when the SDK holds image info, and only success results carry
        // it.
        verifySdk = WbCloudFaceVerifySdk.getInstance();
        if (verifySdk != null && verifySdk.getYtImageInfo() != null) {
            faceImage = verifySdk.getYtImageInfo().image;  //活体检测人脸图片
        }

    }

	@Override
	public void initView() {
		addLayout(R.layout.wbcf_verify_result_layout);
		hideTitleBar();
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Done on each resume so the root view regains focus and keeps receiving the back key.
		setupBackKeyListener();
	}

	//初始化View

	private void initViews() {
		successIcon = (ImageView) findViewById(R.id.verify_result_sucess);
		failIcon = (ImageView) findViewById(R.id.verify_result_fail);
		titleText = (TextView) findViewById(R.id.tip_type);
		reasonLayout = (LinearLayout) findViewById(R.id.reasonLl);
		reasonText = (TextView) findViewById(R.id.reason);
        reasonText2 = (TextView) findViewById(R.id.reason2);
        reasonText3 = (TextView) findViewById(R.id.reason3);
		// These three buttons are bound to this fragment's onClick; the show methods below decide
		// which of them is visible.
		completeButton = (TextView) findAndBindClick(R.id.complete_button);
		retryButton = (TextView) findAndBindClick(R.id.retry_button);
		exitButton = (TextView) findAndBindClick(R.id.exit_button);
		// Upload success is shown only when there was no local error.
		if (isLocalError) {
			showLocalFailView();
		} else if (isUploadSuccess) {
			showSuccessView();
		} else {
			showFailView();
		}
	}


	//活体检测并比对成功
	private void showSuccessView() {
		titleText.setText(R.string.wbcf_verify_success);
		successIcon.setVisibility(View.VISIBLE);
		reasonLayout.setVisibility(View.GONE);
		completeButton.setVisibility(View.VISIBLE);
	}
	//活体检测错误
	private void showLocalFailView() {
		titleText.setText(R.string.wbcf_verify_failed);
		failIcon.setVisibility(View.VISIBLE);
		// With isRetry "0", retry is hidden and the exit button is restyled as the main action.
		// Otherwise retry shows while the SDK retry count is below 3: at count 2 it shows, the
		// click raises the count to 3, and the next result page hides it.
		if (isRetry.equals("0")){
            retryButton.setVisibility(View.GONE);
            exitButton.setText(R.string.wbcf_quit_verify);
            exitButton.setTextColor(getColorValue(R.color.wbcf_white));
            exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
        }else {
        if (verifySdk.getRetryCount() < 3){
            retryButton.setVisibility(View.VISIBLE);
        }else {
            retryButton.setVisibility(View.GONE);
        }
        }
        exitButton.setVisibility(View.VISIBLE);
		Logger.d("FaceResultFragment", "本地错误！errorCode=" + faceCode + "; errorMsg=" + faceMsg
				+ "; showMsg=" + showMsg);
		// Local errors show showMsg in the first reason line only.
		reasonText.setText(showMsg);
        reasonText2.setVisibility(View.GONE);
        reasonText3.setVisibility(View.GONE);
	}

	//业务失败的处理
	private void showFailView() {
        titleText.setText(R.string.wbcf_verify_failed);
		failIcon.setVisibility(View.VISIBLE);
        if (isRetry.equals("0")){
            retryButton.setVisibility(View.GONE);
            exitButton.setText(R.string.wbcf_quit_verify);
            exitButton.setTextColor(getColorValue(R.color.wbcf_white));
            exitButton.setBackgroundResource(R.drawable.wbcf_button_bg);
        }else {
            if (verifySdk.getRetryCount() < 3){
                retryButton.setVisibility(View.VISIBLE);
            }else {
                retryButton.setVisibility(View.GONE);
            }
        }
        exitButton.setVisibility(View.VISIBLE);
        if (null != faceCode){
            // 51100 and 51200 are treated as request failures: a generic message is shown and
            // faceMsg is only logged. The exit path reports these codes under the CompareNetwork
            // domain.
            if (faceCode.equals("51100") || faceCode.equals("51200")){
                //异常
                Logger.d("FaceResultFragment", "faceCode=" + faceCode + ";" + "faceMsg=" + faceMsg);
                reasonText.setText(getStringRes(R.string.wbcf_request_fail));
                reasonText2.setVisibility(View.GONE);
            }else {
                //比对失败的情况
                if (null != faceMsg){
                    Logger.d("FaceResultFragment", "faceMsg=" + faceMsg);
                    //逻辑写死
                    if (faceMsg.contains(";")){  //faceMsg包含';'的时候
                        int i = faceMsg.indexOf(";");
                        String reason01 = faceMsg.substring(0,i);
                        String temp = faceMsg.substring(i+1);
                        Logger.d("FaceResultFragment", "i=" + i + " ;reason1=" + reason01 + " ;temp=" + temp);
                        if (temp.contains(";")){  //在此验证temp里面是否包含';'
                            int j = temp.indexOf(";");
                            String reason02 = temp.substring(0,j);
                            temp = temp.substring(j+1);
                            Logger.d("FaceResultFragment", "i=" + j + " ;reason2=" + reason02 + " ;temp=" + temp);
                            String reason03 = temp.replaceAll(";","");  //剩下的直接用最后显示
                            Logger.d("FaceResultFragment", "i=" + j + " ;reason3=" + reason03);
                            reasonText.setText(reason01);
                            reasonText2.setText(reason02);
                            reasonText3.setText(reason03);
                            // Returns so reasonText3, which now holds the third part, is not
                            // hidden by the step after this branch.
                            return;
                        }else {  //只有一个';'
                            Logger.d("FaceResultFragment", "no more msg! reason2=" + temp);
                            reasonText.setText(reason01);
                            // With one ';', such as "A;B", the two parts fill the first two lines,
                            // and reasonText3 is hidden below.
                            reasonText2.setText(temp);
                        }
                    }else {
                        reasonText.setText(faceMsg);  //直接显示faceMsg即可
                        reasonText2.setVisibility(View.GONE);
                    }
                }else {  //faceMsg为null
                    Logger.e("FaceResultFragment", "faseMsg is null！");
                    reasonText.setText(getStringRes(R.string.wbcf_error_msg));
                    reasonText2.setVisibility(View.GONE);
                }
            }

         // Reached in every non-null faceCode case except the three-part message, which returned
         // earlier.
         reasonText3.setVisibility(View.GONE);
		}else { //faceCode 为null
            Logger.e("FaceResultFragment", "FaceResultView showFailView,faceCode is null！");
            reasonText.setText(getStringRes(R.string.wbcf_error_msg));
            reasonText2.setVisibility(View.GONE);
            reasonText3.setVisibility(View.GONE);
        }
	}

	@Override
	public void onClick(View view) {


		// Only the retry case fills this bundle; its flag tells the live-detection page that this
		// is a repeat attempt.
		Bundle bundle = new Bundle();
		switch (view.getId()) {
			case R.id.complete_button:
				if (isHandled) {
					return;
				}
				isHandled =true;
                // Set before any result is reported in the complete, exit and back paths.
                verifySdk.setLoginInProgress(true);
                // The success result carries no error object and is the only result that includes
                // faceImage.
                if (verifySdk.getLastError() != null){
                    FaceVerifyResult faceVerifyResult = new FaceVerifyResult();
                    faceVerifyResult.setSuccess(true);
                    faceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                    faceVerifyResult.setSign(sign);
                    faceVerifyResult.setLiveRate(liveRate);
                    faceVerifyResult.setSimilarity(similarity);
                    faceVerifyResult.setFaceImage(faceImage);
                    faceVerifyResult.setError(null); //认证成功
                    verifySdk.getLastError().onResult(faceVerifyResult);
                }
    			// When detached, leaves without finishing; the result has already been delivered.
    			if (getActivity()==null){
	    			return;
			    }

				break;

			case R.id.retry_button:
				if (isHandled) {
					return;
				}
				isHandled = true;
                // The count lives in the SDK singleton, so it persists across result pages and
                // decides the retry button's visibility there.
                int retryCount = verifySdk.getRetryCount();
                Logger.d("FaceResultFragment", "origin retryCount=" + retryCount);
                retryCount = retryCount + 1;
                Logger.d("FaceResultFragment", "after click retryCount=" + retryCount);
                verifySdk.setRetryCount(retryCount);
                WBSimpleAnalyticsService.trackCustomKVEvent(getActivity(),
                        "resultpage_retry_clicked",
                        "retryCount=" + retryCount, null);
				bundle.putBoolean("isTryAgain", true);
				((FaceVerifyActivity) getActivity())
						.switchFragment(FaceVerifyActivity.Page.FaceLiveFragment, bundle);
				// Returns instead of breaking so the activity is not finished; the fragment switch
				// replaces this page.
				return;
			case R.id.exit_button:
				if (isHandled) {
					return;
				}
				isHandled = true;
				// Unlike the complete button, this check comes before any result is sent, so a
				// detached fragment reports nothing.
				if (getActivity()==null){
					return;
				}
                verifySdk.setLoginInProgress(true);
				if (isLocalError) {
					// Without a listener, the activity just finishes and no result is delivered.
					if (verifySdk.getLastError() == null){
						getActivity().finish();
						return;
					}
					FaceVerifyResult faceVerifyResult = new FaceVerifyResult();
					faceVerifyResult.setSuccess(false);
					faceVerifyResult.setOrderNo(verifySdk.getOrderNo());
					faceVerifyResult.setSign(sign);
					faceVerifyResult.setLiveRate(liveRate);
					faceVerifyResult.setSimilarity(similarity);
					FaceVerifyError verifyError = new FaceVerifyError();
					// Local errors use showMsg as the description and faceMsg as the reason.
					verifyError.setDomain("WBFaceErrorDomainNativeProcess");
					verifyError.setErrorCode(faceCode);
					verifyError.setDesc(showMsg);
					verifyError.setReason(faceMsg);
                    faceVerifyResult.setError(verifyError); //认证失败的处理
					verifySdk.getLastError().onResult(faceVerifyResult);
				} else {
					if (verifySdk.getLastError() == null){
						getActivity().finish();
                        return;
					}
					FaceVerifyResult faceVerifyResult = new FaceVerifyResult();
					faceVerifyResult.setSuccess(false);
					faceVerifyResult.setOrderNo(verifySdk.getOrderNo());
					faceVerifyResult.setSign(sign);
					faceVerifyResult.setLiveRate(liveRate);
					faceVerifyResult.setSimilarity(similarity);
					FaceVerifyError verifyError = new FaceVerifyError();
					// A null faceCode falls through to the compare-server branch.
					if ("51100".equals(faceCode) || "51200".equals(faceCode)){
						//异常
						verifyError.setDomain("WBFaceErrorDomainCompareNetwork");
						verifyError.setErrorCode(faceCode);
						verifyError.setDesc(getStringRes(R.string.wbcf_request_fail));
						verifyError.setReason(faceMsg);
					}else {
						// Server-side compare failures use faceMsg as both description and reason.
						verifyError.setDomain("WBFaceErrorDomainCompareServer");
						verifyError.setErrorCode(faceCode);
						verifyError.setDesc(faceMsg);
						verifyError.setReason(faceMsg);
					}
					faceVerifyResult.setError(verifyError);
					verifySdk.getLastError().onResult(faceVerifyResult);
				}
				break;
			default:
				return;
		}
        // Reached after complete and exit; retry and unknown ids return before this line.
        getActivity().finish();
	}

	private void setupBackKeyListener() {
		// The root view must be focusable and focused for this listener to receive key events.
		this.getView().setFocusableInTouchMode(true);
		this.getView().requestFocus();
		this.getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting only on ACTION_UP handles each press once. Returning true consumes the
				// back key so the default back behavior does not also run, while false lets other
				// keys pass.
				if (event.getAction() == KeyEvent.ACTION_UP
						&& keyCode == KeyEvent.KEYCODE_BACK
						&& isHandled == false) {
					isHandled = true;
					// Back on a success page reports success; on any other page it reports the
					// failure shown, local or compare.
					if (isUploadSuccess && !isLocalError) {
                        //处理活体检测成功，比对成功
                        verifySdk.setLoginInProgress(true);
						//认证成功
						if (verifySdk.getLastError() != null){
                            FaceVerifyResult faceVerifyResult = new FaceVerifyResult();
                            faceVerifyResult.setSuccess(true);
                            faceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                            faceVerifyResult.setSign(sign);
                            faceVerifyResult.setLiveRate(liveRate);
                            faceVerifyResult.setSimilarity(similarity);
                            faceVerifyResult.setError(null); //认证成功
                            verifySdk.getLastError().onResult(faceVerifyResult);
                        }
                        // Success is reported before the attached check, whereas the failure
                        // branch checks first and reports nothing when detached.
                        if (getActivity() == null){
                            return true;
                        }
					}else {
                        //认证失败
                        if (getActivity() == null){
                            return true;
                        }
                        verifySdk.setLoginInProgress(true);
						if (verifySdk.getLastError() != null){
                            FaceVerifyResult faceVerifyResult = new FaceVerifyResult();
                            faceVerifyResult.setSuccess(false);
                            faceVerifyResult.setOrderNo(verifySdk.getOrderNo());
                            faceVerifyResult.setSign(sign);
                            faceVerifyResult.setLiveRate(liveRate);
                            faceVerifyResult.setSimilarity(similarity);
                            FaceVerifyError verifyError = new FaceVerifyError();
                            // A null faceCode falls through to the compare-server branch.
                            if (isLocalError) {
                                verifyError.setDomain("WBFaceErrorDomainNativeProcess");
                                verifyError.setErrorCode(faceCode);
                                verifyError.setDesc(showMsg);
                                verifyError.setReason(faceMsg);
                            } else if ("51100".equals(faceCode) || "51200".equals(faceCode)){
                                //异常
                                verifyError.setDomain("WBFaceErrorDomainCompareNetwork");
                                verifyError.setErrorCode(faceCode);
                                verifyError.setDesc(getStringRes(R.string.wbcf_request_fail));
                                verifyError.setReason(faceMsg);
                            }else {
                                verifyError.setDomain("WBFaceErrorDomainCompareServer");
                                verifyError.setErrorCode(faceCode);
                                verifyError.setDesc(faceMsg);
                                verifyError.setReason(faceMsg);
                            }
                            faceVerifyResult.setError(verifyError);//认证失败的处理
                            verifySdk.getLastError().onResult(faceVerifyResult);
                        }
					}
                    // Reached only while attached, since both branches return when getActivity()
                    // is null.
                    getActivity().finish();
					return true;
				}
				return false;
			}
		});
	}
}
