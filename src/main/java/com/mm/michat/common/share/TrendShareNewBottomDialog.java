/*
 * Shows a bottom sheet for a trend post that shares it to WeChat chat, WeChat Moments, QQ or
 * Qzone, and lets the user report it or delete it. The two-argument constructor decides whether
 * the post belongs to the session user and builds the three share helpers from the post's share
 * info. initViews then shows delete for the user's own posts and report for everyone else's. Each
 * share row runs the same steps: notify the optional listener, bump a static counter, hand share
 * content to a helper, upload scene text with a channel tag, then dismiss. Delete goes through a
 * confirmation dialog and, on server success, posts an EventBus event.
 */
package com.mm.michat.common.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.common.entity.ShareInfo;
import com.mm.michat.common.share.interfaces.ShareType;
import com.mm.michat.common.widget.BaseBottomDialog;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.personal.model.TrendsModel;

import java.lang.ref.WeakReference;

import unnamed.SuccessCallback;
import unnamed.TrendModels;
import unnamed.AccountApi;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import unnamed.ConfirmDialog2;
import unnamed.UrlHandler;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.ShareContent;
import unnamed.QqShareHelper;
import unnamed.QZoneShareHelper;
import unnamed.WeChatShareHandler;
import unnamed.ShareListener;
import unnamed.TextHistory;

/**
 * A fragment needs a no-argument constructor for re-creation, and the constructor below takes
 * arguments, so this lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class TrendShareNewBottomDialog extends BaseBottomDialog {
    /**
     * The constructor casts this to Activity, so callers must pass an Activity.
     */
    Context mContext;

    TrendsModel trendsModel;
    ShareInfo shareInfo;
    QqShareHelper qqShareHelper;
    QZoneShareHelper qZoneShareHelper;
    /**
     * Both WeChat rows share this one handler, and it is set to null once a WeChat share
     * completes.
     */
    WeChatShareHandler wxShareHelper;

    Unbinder unbinder;

    /**
     * When non-null, this is called at the start of every share click, before the share is
     * attempted, not when it finishes.
     */
    SuccessCallback shareListener;

    @BindView(R.id.mRlWechat)
    public RelativeLayout mRlWechat;
    @BindView(R.id.mRlWeixinCircle)
    public RelativeLayout mRlWeixinCircle;
    @BindView(R.id.mRlQQ)
    public RelativeLayout mRlQQ;
    @BindView(R.id.mRlQzone)
    public RelativeLayout mRlQzone;
    @BindView(R.id.layout_share)
    public LinearLayout layoutShare;
    @BindView(R.id.share_wx)
    public ImageView shareWx;
    @BindView(R.id.share_wx_timeline)
    public ImageView shareWxTimeline;
    @BindView(R.id.share_qq)
    public ImageView shareQq;
    @BindView(R.id.share_qzone)
    public ImageView shareQzone;

    /**
     * Computed once in the constructor and read by initViews to choose between the delete row and
     * the report row.
     */
    private boolean isSelf = false;

    @BindView(R.id.layout_bored)
    public RelativeLayout layoutBored;
    @BindView(R.id.layout_delete)
    public RelativeLayout layoutDelete;
    @BindView(R.id.layout_jubao)
    public RelativeLayout layoutJubao;
    @BindView(R.id.iv_bored)
    public ImageView ivBored;
    @BindView(R.id.iv_delete)
    public ImageView ivDelete;
    @BindView(R.id.iv_jubao)
    public ImageView ivJubao;

    /**
     * Appended to the uploaded scene text only when that text equals PickerDialogFactory.mainType;
     * it stays empty unless setExtraText is called.
     */
    String extraText = "";

    /**
     * The no-argument constructor leaves every field null, so a dialog built this way (the
     * framework re-creating the sheet) closes in onCreate.
     */
    public TrendShareNewBottomDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // trendsModel stays null when the no-argument constructor was used or when the
        // two-argument constructor returned early, so the sheet closes instead of showing without
        // data.
        if (trendsModel == null) {
            dismiss();
        }
    }

    public TrendShareNewBottomDialog(Context context, TrendsModel trendsModel) {
        // A null context leaves every field unset, which makes onCreate dismiss the sheet.
        if (context == null) {
            dismiss();
            return;
        }
        this.mContext = context;

        this.trendsModel = trendsModel;
        this.shareInfo = trendsModel.share;

        // trendsModel.userid must be non-null here, because equals is called on it.
        if (trendsModel.userid.equals(UserSession.getUserid()))
            isSelf = true;
        else
            isSelf = false;

        Activity activity;

        // The context is cast to Activity once. The QQ and Qzone helpers hold it through
        // WeakReferences and share the same qq_shareappid, while the WeChat handler receives the
        // Activity directly.
        qqShareHelper = new QqShareHelper(new WeakReference<>(activity = (Activity) mContext), shareInfo.qq_shareappid);
        qZoneShareHelper = new QZoneShareHelper(new WeakReference<>(activity), shareInfo.qq_shareappid);
        wxShareHelper = new WeChatShareHandler(activity, shareInfo.wx_shareappid);
    }

    public void setExtraText(String s) {

        extraText = s;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.newbottomdialog_trendshare;
    }

    @Override
    public void initViews(View bottomView) {
        // The three action rows are looked up straight from the inflated view, so their visibility
        // can be set here regardless of ButterKnife binding.
        layoutBored = bottomView.findViewById(R.id.layout_bored);
        layoutDelete = bottomView.findViewById(R.id.layout_delete);
        layoutJubao = bottomView.findViewById(R.id.layout_jubao);

        // The not-interested row is always hidden, whatever the ownership.
        layoutBored.setVisibility(View.GONE);
        if (isSelf) {
            layoutJubao.setVisibility(View.GONE);
            layoutDelete.setVisibility(View.VISIBLE);
        } else {
            layoutJubao.setVisibility(View.VISIBLE);
            layoutDelete.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定控件
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, and unbinding drops the bound view references when
        // the view is destroyed.
        unbinder.unbind();
    }

    @OnClick({R.id.mRlWechat, R.id.mRlWeixinCircle, R.id.mRlQQ, R.id.mRlQzone, R.id.layout_jubao, R.id.layout_bored,
            R.id.layout_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mRlWechat:            //微信好友
                if (shareListener != null) shareListener.onSuccess();

                // The same static counter is incremented by each of the four share rows.
                LiveConstants.liveCodeZeroA++;

                ShareContent shareContent = ShareContent.fromShareInfo(shareInfo);
                shareContent.shareType = ShareType.WECHAT;
                // When the share completes, the handler's resources are released and the field is
                // cleared, so a second WeChat click on this instance would find it null.
                wxShareHelper.share(shareContent, new ShareListener() {
                    @Override
                    public void onComplete(Object o) {
                        wxShareHelper.releaseResource();
                        wxShareHelper = null;
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.postShortToast("onError--->" + e.toString());
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.postShortToast("onCancel");
                    }
                });

                // Example: if the stored text equals mainType, the value sent becomes mainType +
                // separatorType + extraText; any other text is sent unchanged, tagged with the
                // "wxfriend" channel.
                String s = TextHistory.getInstance().getText();
                if(TextUtils.equals(PickerDialogFactory.mainType,s)){
                    s+=PickerDialogFactory.separatorType+extraText;
                }
                new AccountApi().uploadSceneChannel(s,"wxfriend");

                dismiss();

                break;

            case R.id.mRlWeixinCircle:     //微信朋友圈
                if (shareListener != null) shareListener.onSuccess();

                LiveConstants.liveCodeZeroA++;

                ShareContent shareContent2 = ShareContent.fromShareInfo(shareInfo);
                // Same flow as the chat case, except the share type targets WeChat Moments and the
                // upload is tagged "wxcircle".
                shareContent2.shareType = ShareType.WECHAT_FRIENDS;
                wxShareHelper.share(shareContent2, new ShareListener() {
                    @Override
                    public void onComplete(Object o) {
                        wxShareHelper.releaseResource();
                        wxShareHelper = null;
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.postShortToast("onError--->" + e.toString());
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.postShortToast("onCancel");
                    }
                });

                String s2 = TextHistory.getInstance().getText();
                if(TextUtils.equals(PickerDialogFactory.mainType,s2)){
                    s2+=PickerDialogFactory.separatorType+extraText;
                }
                new AccountApi().uploadSceneChannel(s2,"wxcircle");

                dismiss();
                break;

            case R.id.mRlQQ:  //QQ
                if (shareListener != null) shareListener.onSuccess();

                LiveConstants.liveCodeZeroA++;

                ShareContent shareContent3 = ShareContent.fromShareInfo(shareInfo);
                // No shareType is set for QQ; the content goes out exactly as built from
                // shareInfo.
                qqShareHelper.share(shareContent3, new ShareListener() {
                    @Override
                    public void onComplete(Object o) {
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.postShortToast("onError--->" + e.toString());
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.postShortToast("onCancel");
                    }
                });

                String s3 = TextHistory.getInstance().getText();
                if(TextUtils.equals(PickerDialogFactory.mainType,s3)){
                    s3+=PickerDialogFactory.separatorType+extraText;
                }
                new AccountApi().uploadSceneChannel(s3,"qqfriend");

                // Unlike WeChat, the QQ helper is released right after share() returns rather than
                // in onComplete, and then set to null.
                qqShareHelper.releaseResource();
                qqShareHelper = null;
                dismiss();
                break;

            case R.id.mRlQzone:  //Qzone
                if (shareListener != null) shareListener.onSuccess();

                LiveConstants.liveCodeZeroA++;

                ShareContent shareContent4 = ShareContent.fromShareInfo(shareInfo);
                // Same flow as the QQ case, using the Qzone helper; the upload is tagged "qqzone".
                qZoneShareHelper.share(shareContent4, new ShareListener() {
                    @Override
                    public void onComplete(Object o) {
                    }

                    @Override
                    public void onError(Exception e) {
                        ToastUtil.postShortToast("onError--->" + e.toString());
                    }

                    @Override
                    public void onCancel() {
                        ToastUtil.postShortToast("onCancel");
                    }
                });

                String s4 = TextHistory.getInstance().getText();
                if(TextUtils.equals(PickerDialogFactory.mainType,s4)){
                    s4+=PickerDialogFactory.separatorType+extraText;
                }
                new AccountApi().uploadSceneChannel(s4,"qqzone");

                qZoneShareHelper.releaseResource();
                // Cleared right after release, mirroring the QQ case.
                qZoneShareHelper = null;
                dismiss();
                break;

            case R.id.layout_jubao://举报
                // When the post carries an accusation URL, the URL is opened and the sheet closes.
                // Otherwise AccusationDialog is shown as a child fragment with the user id, "2"
                // and the trend id, and the sheet stays open beneath it.
                if (!StringUtils.isEmpty(trendsModel.accusationUrl)) {
                    UrlHandler.handleUrl(trendsModel.accusationUrl, getContext());
                    dismiss();
                } else {
                    new AccusationDialog(trendsModel.userid, "2",trendsModel.trendid).show(getChildFragmentManager());
                }
                break;

            case R.id.layout_bored:     //不感兴趣
                // Shows a fixed toast and closes; initViews keeps this row hidden.
                ToastUtil.postShortToast("不感兴趣 推荐类别或者这个人不出现了");
                dismiss();
                break;

            case R.id.layout_delete://删除动态
                // This row is visible only when isSelf is true, that is, for the user's own post.
                showDeleteConfirm(trendsModel);
                break;
        }
    }

    /**
     * 删除动态提示框
     *
     * @param model
     */
    public void showDeleteConfirm(final TrendsModel model) {

        // The dialog cannot be cancelled, so only its two buttons close it. The sheet dismisses
        // itself before the request is sent.
        ConfirmDialog2 confirmDialog = new ConfirmDialog2(getContext()).build();
        confirmDialog.setMessage("是否确认删除该条动态?");
        confirmDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // The deletion request carries only the trend id.
                new AccountApi().reportTrend(model.trendid, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // On success a TrendOwner event with the trend id and the author id is
                        // posted, so EventBus subscribers can drop the post.
                        EventBus.getDefault().post(new TrendModels.TrendOwner(model.trendid, model.userid));
                    }

                    @Override
                    public void onFail(int err, String msg) {
                        // The failure toast casts getContext() to Activity.
                        ToastUtil.showShortToastCenter((Activity) getContext(), "删除失败，请稍后再试下吧~");
                    }
                });
            }
        });
        confirmDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        confirmDialog.setCancelable(false);
        confirmDialog.show();

    }
}
