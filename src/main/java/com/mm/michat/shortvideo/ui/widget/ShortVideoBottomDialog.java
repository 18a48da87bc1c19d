/*
 * Shows a bottom sheet for one short video with share rows (QQ, QZone, WeChat, WeChat Moments)
 * and, depending on flags, delete, report and set-as-dating rows. The constructor reads the
 * model's share info and builds the share helpers. The setters must run before the view is bound,
 * because bindViews and getHeight read their flags. Each row click goes to a handler; delete,
 * report, share reporting and dating all call AccountApi.updateShortVideoField with a different
 * action string. Every click then dismisses the sheet.
 */
package com.mm.michat.shortvideo.ui.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.BaseBottomDialog;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.shortvideo.entity.ShortVideoModel;

import java.lang.ref.WeakReference;

import unnamed.AccountApi;
import unnamed.VideoOperationEvent;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.ConfirmDialog2;
import unnamed.Logger2;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.ShareContent;
import unnamed.QqShareHelper;
import unnamed.QZoneShareHelper;
import unnamed.WeChatShareHandler;
import unnamed.ShareListener;
import unnamed.TextHistory;

/**
 * Lint is suppressed because the fragment takes state through a non-default constructor rather
 * than arguments. The no-arg constructor below leaves the model, share info and share helpers
 * unset, so a sheet the framework re-creates through it closes in onCreate.
 */
@SuppressLint("ValidFragment")
public class ShortVideoBottomDialog extends BaseBottomDialog implements View.OnClickListener{
    TextView lineTop;
    LinearLayout functionLayout;
    RelativeLayout reportLayout,deleteLayout,setDatingLayout;
    ShortVideoModel videoModel;
    ShareInfo shareInfo;
    QqShareHelper qqShare;
    QZoneShareHelper qzoneShare;
    WeChatShareHandler wechatShare;
    /**
     * Both default to false, so a sheet whose setters are never called shows neither row and uses
     * the short height.
     */
    boolean showReport = false,showDelete = false;
    /**
     * An empty type adds no suffix to the share URL built in buildShareUrl; setType supplies one.
     */
    String type = "";

    /**
     * Decides whether the function container and top line are shown at all, whatever the show
     * flags say.
     */
    boolean isOwner = false;

    public ShortVideoBottomDialog(){

    }

    /**
     * A sheet re-created through the no-arg constructor has no video and no share helpers, so it
     * closes instead of offering rows that would act on nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (videoModel == null) {
            dismiss();
        }
    }


    public ShortVideoBottomDialog(Context context,ShortVideoModel model, boolean isOwner) {
        // The model must be non-null because its share field is read before anything else is
        // checked, and shareInfo must carry the QQ and WeChat app ids used below.
        this.videoModel = model;
        shareInfo = model.share;
        this.isOwner = isOwner;
        // With a null context the helpers stay null and the sheet closes at once, so the share
        // rows never run on this instance.
        if(context == null){
            dismiss();
            return;
        }

        // The cast requires the context to be an Activity; QQ and QZone helpers get only a weak
        // reference to it, while the WeChat handler gets the Activity itself.
        Activity activity = (Activity)context;
        qqShare = new QqShareHelper(new WeakReference<>(activity), shareInfo.qq_shareappid);
        qzoneShare = new QZoneShareHelper(new WeakReference<>(activity), shareInfo.qq_shareappid);
        wechatShare = new WeChatShareHandler(activity, shareInfo.wx_shareappid);
    }

    @Override
    public void bindViews(View view) {
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.mRlQQ).setOnClickListener(this);
        view.findViewById(R.id.mRlQzone).setOnClickListener(this);
        view.findViewById(R.id.mRlWeibo).setOnClickListener(this);
        view.findViewById(R.id.mRlWechat).setOnClickListener(this);
        view.findViewById(R.id.mRlWeixinCircle).setOnClickListener(this);

        lineTop = (TextView) view.findViewById(R.id.line_top);
        reportLayout = (RelativeLayout) view.findViewById(R.id.rl_tousu);
        reportLayout.setOnClickListener(this);
        deleteLayout = (RelativeLayout) view.findViewById(R.id.rl_shanchu);

        setDatingLayout = (RelativeLayout) view.findViewById(R.id.rl_setdatingvideo);         //设置速配通话视频
        deleteLayout.setOnClickListener(this);
        setDatingLayout.setOnClickListener(this);

        functionLayout = (LinearLayout) view.findViewById(R.id.ll_gongneng);


        // Example: owner with showDelete false and showReport true gives a visible function
        // container and top line; a non-owner gets both hidden even when a show flag is true.
        if (isOwner) {
            if (showDelete || showReport){
                functionLayout.setVisibility(View.VISIBLE);
            }else {
                functionLayout.setVisibility(View.GONE);
            }
            lineTop.setVisibility(View.VISIBLE);

        }else {
            functionLayout.setVisibility(View.GONE);
            lineTop.setVisibility(View.GONE);
        }

        if (showDelete){
            deleteLayout.setVisibility(View.VISIBLE);
        }else {
            deleteLayout.setVisibility(View.GONE);
        }
        if (showReport){
            reportLayout.setVisibility(View.VISIBLE);
        }else {
            reportLayout.setVisibility(View.GONE);
        }
        // The dating row appears only for status "1"; a non-null model must therefore have a
        // non-null status, since equals is called on it.
        if (videoModel!=null&&videoModel.status.equals("1")){
            setDatingLayout.setVisibility(View.VISIBLE);
        }else {
            setDatingLayout.setVisibility(View.GONE);
        }


    }

    public void setType(String type){
        this.type = type;
    }

    /**
     * Despite the parameter name, this sets only the delete flag, and it only takes effect if
     * called before bindViews.
     */
    public void setShowDelete(boolean showOwner){
        showDelete = showOwner;
    }

    public void setShowReport(boolean show){
        showReport = show;
    }

    @Override
    public int getHeight() {
        if (showDelete || showReport){
            return 330;
        }else
        return 220;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancle:
                dismiss();
                break;
            case R.id.rl_shanchu:     //删除
               // The confirmation is built from this sheet's context and is not cancelable. Only
               // its buttons close it, and deletion runs only from the positive button.
               final ConfirmDialog2 dialog = new ConfirmDialog2(getContext()).build();
                dialog.setMessage("视频删除后不可恢复，是否删除？");
                dialog.setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteVideo(videoModel.videoid);
                        dialog.dismiss();
                        dismiss();
                    }
                });
                dialog.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.rl_tousu:      //投诉
                // Reporting has no confirmation step; the request is sent immediately and the
                // sheet closes at the end of onClick.
                reportVideo(videoModel.videoid);
                break;
            case R.id.rl_setdatingvideo:  //设置速配通话视频
                // Setting a dating video replaces the user's previous one, which is why the step
                // asks for confirmation first.
                final ConfirmDialog2 dialog2 = new ConfirmDialog2(getContext()).build();
                dialog2.setMessage("设置该视频为速配通话视频，将会解除上一个设置的视频（用户只能设置一个速配通话视频）");
                dialog2.setPositiveButton("设置", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setAsDating(videoModel.videoid);
                        dismiss();
                    }
                });
                dialog2.setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog2.dismiss();
                    }
                });
                dialog2.setCancelable(false);
                dialog2.show();
                break;
            case R.id.mRlQQ:
                // The share count is reported only when the video id is non-empty, but the share
                // itself proceeds either way.
                if (this.videoModel != null && !StringUtils.isEmpty(this.videoModel.videoid)) {
                    reportShare(this.videoModel.videoid);
                }
                ShareContent qqShareContent = ShareContent.fromShareInfo(shareInfo);
                qqShare.share(qqShareContent, new ShareListener() {
                    @Override
                    public void onComplete(Object data) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // The QQ helper is released and cleared right after share returns rather than in a
                // callback, so each sheet instance can start one QQ share.
                qqShare.releaseResource();
                qqShare = null;
                // Records the channel label together with the URL from buildShareUrl; the request
                // is fired without a callback.
                new AccountApi().uploadSceneChannel(buildShareUrl(), "qqfriend");

                break;
            case R.id.mRlQzone:
                if (this.videoModel != null && !StringUtils.isEmpty(this.videoModel.videoid)) {
                    reportShare(this.videoModel.videoid);
                }
                // This shared static counter is incremented for QZone, WeChat and Moments shares,
                // but not for QQ.
                LiveConstants.liveCodeZeroA++;

                ShareContent qqZonShareContent = ShareContent.fromShareInfo(shareInfo);
                qzoneShare.share(qqZonShareContent, new ShareListener() {
                    @Override
                    public void onComplete(Object data) {
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                qzoneShare.releaseResource();
                qzoneShare = null;
                new AccountApi().uploadSceneChannel(buildShareUrl(), "qqzone");
                break;
            case R.id.mRlWechat:
                if (this.videoModel != null && !StringUtils.isEmpty(this.videoModel.videoid)) {
                    reportShare(this.videoModel.videoid);
                }

                LiveConstants.liveCodeZeroA++;

                ShareContent wechatShareContent = ShareContent.fromShareInfo(shareInfo);
                // One WeChat handler serves both the chat and Moments rows; the shareType set on
                // the content selects the target.
                wechatShareContent.shareType = ShareType.WECHAT;
                wechatShare.share(wechatShareContent, new ShareListener() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onComplete(Object data) {
                        // Unlike QQ and QZone, the WeChat handler is released only when the share
                        // completes, so an error or cancel leaves it held.
                        wechatShare.releaseResource();
                        wechatShare = null;
                    }
                });
                new AccountApi().uploadSceneChannel(buildShareUrl(), "wxfriend");
                break;
            case R.id.mRlWeixinCircle:
                if (this.videoModel != null && !StringUtils.isEmpty(this.videoModel.videoid)) {
                    reportShare(this.videoModel.videoid);
                }


                LiveConstants.liveCodeZeroA++;

                ShareContent wechatFriendShareContent = ShareContent.fromShareInfo(shareInfo);
                wechatFriendShareContent.shareType = ShareType.WECHAT_FRIENDS;
                wechatShare.share(wechatFriendShareContent, new ShareListener() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onComplete(Object data) {
                        wechatShare.releaseResource();
                        wechatShare = null;
                    }
                });
                new AccountApi().uploadSceneChannel(buildShareUrl(), "wxcircle");

                break;
        }
        // Runs for every id, including delete and dating: the sheet closes while its confirmation
        // dialog stays on screen. The dialog's listeners still reach videoModel through this
        // instance.
        dismiss();
    }
    /**
     * Example: with history text T and empty type the result is T + separatorType +
     * shortVideoRoute2. With type X, separatorType + X is appended after that. Empty text, or text
     * already ending in shortVideoRoute2, is returned unchanged.
     */
    private String buildShareUrl(){
        String result = TextHistory.getInstance().getText();
        if(!TextUtils.isEmpty(result) && !result.endsWith(PickerDialogFactory.shortVideoRoute2)) {
            if(TextUtils.isEmpty(type)) {
                result = result + PickerDialogFactory.separatorType + PickerDialogFactory.shortVideoRoute2;
            } else {
                result = result + PickerDialogFactory.separatorType + PickerDialogFactory.shortVideoRoute2 + PickerDialogFactory.separatorType + type;
            }
        }
        return result;
    }

    /**
     * On success a delete event carrying the id is posted on the default EventBus, so subscribers
     * can drop the video. The server's reply is shown as a toast.
     */
    public void deleteVideo(final String videoId){
        AccountApi api = new AccountApi();
        api.updateShortVideoField(videoId, "delete", "", new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new VideoOperationEvent("delete",videoId));
                Logger2.d(data);
                // Concatenating with "" turns a null reply into the text "null" instead of passing
                // null to the toast.
                ToastUtil.postShortToast("" + data);
            }

            @Override
            public void onFail(int code, String message) {
                Logger2.d("error="+code+"---message"+message);
                ToastUtil.postShortToast("" + message);
            }
        });
    }

    /**
     * Sends the "inform" action with an empty value. Unlike delete and dating, no event is posted,
     * so other screens are not told.
     */
    public void reportVideo(final String videoId){
        Logger2.d("举报视频ID="+videoId);
        AccountApi api = new AccountApi();
        api.updateShortVideoField(videoId, "inform", "", new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger2.d(data);
                ToastUtil.postShortToast("" + data);
            }

            @Override
            public void onFail(int code, String message) {
                Logger2.d("error="+code+"---message"+message);
                ToastUtil.postShortToast("" + message);
            }
        });
    }

    /**
     * Sends the "shares" action with value "0" and only logs the outcome, so share reporting never
     * shows the user anything.
     */
    public void reportShare(final String videoId){
        Logger2.d("上报分享ID="+videoId);
        AccountApi api = new AccountApi();
        api.updateShortVideoField(videoId, "shares", "0", new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                Logger2.d(data);
            }

            @Override
            public void onFail(int code, String message) {
                Logger2.d("error="+code+"---message"+message);
            }
        });
    }

    /**
     * On success a "dating" event with the id is posted, and the server's reply is toasted
     * directly, without the "" prefix used elsewhere.
     */
    public void setAsDating(final String videoId){
        AccountApi api = new AccountApi();
        api.updateShortVideoField(videoId, "dating", "", new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new VideoOperationEvent("dating",videoId));
                ToastUtil.postShortToast(data);
            }

            @Override
            public void onFail(int code, String message) {
                Logger2.d("error="+code+"---message"+message);
                ToastUtil.postShortToast(message);
            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public int getLayoutRes() {
        // This layout must contain every id that bindViews looks up, since each lookup result is
        // used without a null check.
        return R.layout.bottom_shortvideo;
    }
}
