/*
 * Shows a bottom sheet of share targets and, when a row is tapped, hands the stored ShareInfo to
 * the matching share helper and then closes. The constructors that take a context and ShareInfo
 * build three helpers up front: qqHelper and qZoneHelper keyed by qq_shareappid, and wxHelper
 * keyed by wx_shareappid. initView wires five rows to onClick, where the work happens. Every share
 * row runs the same steps in order: the optional callback, an increment of the static
 * LiveConstants.liveCodeZeroA counter, a ShareContent built from shareInfo, the helper's share
 * call, and an upload of a channel tag.
 */
package com.mm.michat.common.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.mm.michat.R;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.BaseBottomDialog;
import com.mm.michat.liveroom.constants.LiveConstants;

import java.lang.ref.WeakReference;

import unnamed.AccountApi;
import unnamed.QZoneShareHelper;
import unnamed.QqShareHelper;
import unnamed.ShareContent;
import unnamed.ShareListener;
import unnamed.SuccessCallback;
import unnamed.TextHistory;
import unnamed.WeChatShareHandler;

/**
 * Lint is silenced because this fragment has constructors with arguments, which the framework does
 * not use when it re-creates the sheet.
 */
@SuppressLint("ValidFragment")
public class ShareBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    ShareInfo shareInfo;
    QqShareHelper qqHelper;
    QZoneShareHelper qZoneHelper;
    WeChatShareHandler wxHelper;
    Context mContext;
    /**
     * Called when a share row is tapped, before the share starts, so it reports the tap rather
     * than a finished share.
     */
    SuccessCallback shareCallback;

    /**
     * Leaves every field null, which is the case that onCreate detects.
     */
    public ShareBottomDialog() {
    }

    /**
     * A sheet re-created through the no-arg constructor has no share info and no share helpers, so
     * it closes instead of offering rows that would act on nothing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (shareInfo == null) {
            dismiss();
        }
    }

    @SuppressLint("ValidFragment")
    public ShareBottomDialog(final Context context, final ShareInfo shareInfo) {
        this.mContext = context;
        this.shareInfo = shareInfo;
        // If either argument is null, no helpers are built, and any later share tap would reach a
        // null helper.
        if (context == null || shareInfo == null) {
            dismiss();
            return;
        }
        // The context must be an Activity; any other Context type makes this cast throw
        // ClassCastException.
        final Activity activity = (Activity) context;
        qqHelper = new QqShareHelper(new WeakReference<Activity>(activity), shareInfo.qq_shareappid);
        qZoneHelper = new QZoneShareHelper(new WeakReference<Activity>(activity), shareInfo.qq_shareappid);
        wxHelper = new WeChatShareHandler(activity, shareInfo.wx_shareappid);
    }

    @SuppressLint("ValidFragment")
    public ShareBottomDialog(final Context context, final ShareInfo shareInfo, final SuccessCallback shareCallback) {
        this.mContext = context;
        this.shareInfo = shareInfo;
        if (context == null || shareInfo == null) {
            dismiss();
            return;
        }
        // The callback is kept only when both context and shareInfo are present.
        this.shareCallback = shareCallback;
        final Activity activity = (Activity) context;
        qqHelper = new QqShareHelper(new WeakReference<Activity>(activity), shareInfo.qq_shareappid);
        qZoneHelper = new QZoneShareHelper(new WeakReference<Activity>(activity), shareInfo.qq_shareappid);
        wxHelper = new WeChatShareHandler(activity, shareInfo.wx_shareappid);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bottom_share;
    }


    String scene = "";

    public void setScene(String scene) {
        this.scene = scene;
    }

    @Override
    public void initView(View view) {
        // These five ids must exist in bottom_share, because findViewById returns null for a
        // missing id and the listener call would then throw.
        view.findViewById(R.id.tv_cancle).setOnClickListener(this);
        view.findViewById(R.id.mRlQQ).setOnClickListener(this);
        view.findViewById(R.id.mRlQzone).setOnClickListener(this);
        view.findViewById(R.id.mRlWeibo).setOnClickListener(this);
        view.findViewById(R.id.mRlWechat).setOnClickListener(this);
        view.findViewById(R.id.mRlWeixinCircle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mRlQQ:
                //朋友
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
                LiveConstants.liveCodeZeroA++;
                ShareContent content = ShareContent.fromShareInfo(shareInfo);
                qqHelper.share(content, new ShareListener() {
                    @Override
                    public void onComplete(Object data) {
                        // The QQ helper is single-use: it is released and cleared on completion,
                        // error or cancel alike.
                        qqHelper.releaseResource();
                        qqHelper = null;
                    }

                    @Override
                    public void onError(Exception e) {
                        qqHelper.releaseResource();
                        qqHelper = null;
                    }

                    @Override
                    public void onCancel() {
                        qqHelper.releaseResource();
                        qqHelper = null;
                    }
                });
                // Reports the channel tag "qqfriend" together with the current TextHistory text;
                // the other rows send "qqzone", "wxfriend" and "wxcircle".
                new AccountApi().uploadSceneChannel(TextHistory.getInstance().getText(), "qqfriend");
                break;
            case R.id.mRlQzone:
                //空间
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
                LiveConstants.liveCodeZeroA++;
                ShareContent content2 = ShareContent.fromShareInfo(shareInfo);
                qZoneHelper.share(content2, new ShareListener() {
                    @Override
                    public void onComplete(Object data) {
                        qZoneHelper.releaseResource();
                        qZoneHelper = null;
                    }

                    @Override
                    public void onError(Exception e) {
                        qZoneHelper.releaseResource();
                        qZoneHelper = null;
                    }

                    @Override
                    public void onCancel() {
                        qZoneHelper.releaseResource();
                        qZoneHelper = null;
                    }
                });

                new AccountApi().uploadSceneChannel(TextHistory.getInstance().getText(), "qqzone");
                break;
            case R.id.mRlWechat:
                //微信好友
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
                LiveConstants.liveCodeZeroA++;
                ShareContent content1 = ShareContent.fromShareInfo(shareInfo);
                // Both chat rows share wxHelper, and only this shareType field tells them apart:
                // WECHAT for a friend and WECHAT_FRIENDS for the circle.
                content1.shareType = ShareType.WECHAT;
                wxHelper.share(content1, new ShareListener() {
                    @Override
                    public void onComplete(Object data) {
                        // wxHelper is released only on completion, so after an error or a cancel
                        // it stays usable for another tap.
                        wxHelper.releaseResource();
                        wxHelper = null;
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                new AccountApi().uploadSceneChannel(TextHistory.getInstance().getText(), "wxfriend");
                break;
            case R.id.mRlWeixinCircle:
                //微信朋友圈
                if (shareCallback != null) {
                    shareCallback.onSuccess();
                }
                LiveConstants.liveCodeZeroA++;
                ShareContent content3 = ShareContent.fromShareInfo(shareInfo);
                content3.shareType = ShareType.WECHAT_FRIENDS;
                wxHelper.share(content3, new ShareListener() {
                    @Override
                    public void onComplete(Object data) {
                        wxHelper.releaseResource();
                        wxHelper = null;
                    }

                    @Override
                    public void onError(Exception e) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                new AccountApi().uploadSceneChannel(TextHistory.getInstance().getText(), "wxcircle");

                break;
            case R.id.tv_cancle:
                dismiss();
                break;
        }
        // Every click closes the sheet, including the cancel row, which already called dismiss,
        // and any id that matches no case.
        dismiss();
    }

    @Override
    public void onDetach() {
        // Adds nothing beyond the superclass; the helpers are released in their share listeners,
        // not here.
        super.onDetach();
    }

}
