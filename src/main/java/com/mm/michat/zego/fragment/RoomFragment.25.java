package com.mm.michat.zego.fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.mm.michat.R;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.liveroom.model.AnchorGuardEntity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.dialog.FirstPunchDialog;
import com.mm.michat.zego.dialog.WeekStarDialog;
import com.mm.michat.zego.model.LiveActivityEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.widgets.GuardMarqueeView;
import com.mm.michat.zego.widgets.UserChatKeyBoard;
import com.mm.michat.zego.widgets.cleanscreen.View.RelativeRootView;

import java.util.ArrayList;
import java.util.List;
import unnamed.DisplayUtils2;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.ToastUtil;
import unnamed.LiveListHolder;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.BitmapHolderDrawable;
import unnamed.BannerLayoutHelper;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.MessageBus;
import unnamed.Logger2;
import unnamed.EmoticonPageSetAdapter;
import unnamed.ChatSource;
import unnamed.EmojiTextWatcherBase;
import unnamed.UrlHandler;
import unnamed.DataCallback;
import unnamed.EmoticonPageSetItem;
import unnamed.EmoticonHelper;
import unnamed.ViewHolderProvider;
import unnamed.ViewBinder2;

public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {


    public RelativeRootView rootView;
    public UserChatKeyBoard chatKeyBoard;
    private EmoticonsIndicatorView mEmoticonsIndicatorView;
    private QqEmoticonsToolBarView mEmoticonsToolBarView;
    private EmoticonsFuncView mEmoticonsFuncView;
    private ImageView iv_emoticon;
    private RelativeLayout rl_emoticon;
    private GuardMarqueeView guardMarqueeView;
    private String total_online_member;
    public String anchor_id;
    private String anchor_head;
    private String anchorName;
    private boolean anchorFlag;
    public static PowerfulRecyclerView recyclerView2;


    Handler mHandler;
    Handler mMsgHandler;

    private BannerLayoutHelper bannerLayoutHelper;
    private MZBannerView bannerView;
    private FirstPunchDialog firstPunchDialog;
    private WeekStarDialog weekStarDialog;
    private String firstUrlBase;
    private String firstUrl;
    private String secondUrlBase;
    private String secondUrl;
    private String guard_id;
    public static PkParamEntiry pkParam;

    String TAG = getClass().getSimpleName();

    @Override
    public void onDisconnect(int errorCode, String roomID) {
        Logger2.i(TAG, "onDisconnect errorCode = " + errorCode + " roomID = " + roomID);
        // The room's resources are released before the lost-connection dialog is shown.
        releaseRes(false);

        showTipsDialog(getActivity(), "提示", "你与直播间失联啦~~", true);

        CallLogger.error(TAG, " onDisconnect errorCode = " + errorCode + " roomID = " + roomID);
    }

    @Override
    public void onReconnect(int errorCode, String reconnectRoomID) {
        Logger2.i(TAG, "onReconnect errorCode = " + errorCode + " s = " + reconnectRoomID);
        ToastUtil.postShortToast("正在尝试重新连接...");

        CallLogger.error(TAG, " onReconnect code = " + errorCode + " message = " + reconnectRoomID);
    }

    @Override
    public void onTempBroken(int code, String s) {
        Logger2.i(TAG, "onTempBroken errorCode = " + code + " s = " + s);
        ToastUtil.postShortToast("网络异常啦,请检查你的网络...");
        CallLogger.error(TAG, " onTempBroken code = " + code + " message = " + s);
    }

    @Override
    public void onPageSetSelected(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void onIndicatorPageChanged(int pageSetCount, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.onIndicatorPageChanged(pageSetCount, pageSetEntity);
    }

    @Override
    public void onIndicatorPageSwitched(int pageSetCount, int indexPosOfPageSet, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.onIndicatorPageSwitched(pageSetCount, indexPosOfPageSet, pageSetEntity);
    }

    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    ChatSource emoticonConfig;
    private List<EmojiTextWatcherBase> pageSets;
    ImageView backgroundImage;
    /**
     * Needs chatKeyBoard to be inflated, since every emoticon view is found inside it.
     */
    private void initEmoticons() {
        // The list is kept across calls, so each call appends one more emoticon page set to it.
        if (pageSets == null) {
            pageSets = new ArrayList<>();
        }

        // 表情
        EmoticonPageSetItem emoticonPageSetItem = new EmoticonPageSetItem();
        pageSets.add(emoticonPageSetItem);

        iv_emoticon = (ImageView) chatKeyBoard.findViewById(R.id.iv_emoticon);
        rl_emoticon = (RelativeLayout) chatKeyBoard.findViewById(R.id.rl_emoticon);
        mEmoticonsFuncView = (EmoticonsFuncView) chatKeyBoard.findViewById(R.id.view_epv);
        mEmoticonsIndicatorView = (EmoticonsIndicatorView) chatKeyBoard.findViewById(R.id.view_eiv);
        mEmoticonsToolBarView = (QqEmoticonsToolBarView) chatKeyBoard.findViewById(R.id.view_etv);

        iv_emoticon.setOnClickListener(this);

        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);


        EmoticonPageSetAdapter pageSetAdapter = EmoticonHelper.createAdapter(mContext,emoticonConfig);

        // A null adapter adds no toolbar buttons but is still set on the function view below.
        if (pageSetAdapter != null) {
            ArrayList<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSets();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolBtn(pageSetEntity);
                }
            }
        }

        mEmoticonsFuncView.setAdapter(pageSetAdapter);

    }

    FrameLayout bottomFrameLayout;


    public class FloatWindowHolder implements ViewBinder2<LiveActivityEntity.DataBean.FloatWindowBean> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, LiveActivityEntity.DataBean.FloatWindowBean data) {
            if (!StringUtils.isEmpty(data.getImg_url())) {
                LiveRoomUtils.loadImageDefault(data.getImg_url(), imageView);
            }
        }

    }

    private void initFloatWindows(final List<LiveActivityEntity.DataBean.FloatWindowBean> floatWindowBeanList) {
        try {
            // Leaves the banner as it is when there is no context or banner view. Everything after
            // this point dereferences bannerView.
            if (mContext == null || bannerView == null) {
                return;
            }
            // Hands the banner to the root view only once; a banner the root view already holds is
            // kept.
            if (rootView != null && rootView.getBannerView() == null)
                rootView.setBannerView(bannerView);
            bannerLayoutHelper.attach(bannerView);
            bannerView.bringToFront();
            bannerView.setIndicatorVisible(true);
            refreshPkView();
            // The click listener is set before the empty-list check, so it is in place even when
            // the banner is hidden and no pages are set.
            bannerView.setBannerPageClickListener(new MZBannerView.OnConfirmListener() {
                @Override
                public void onPageClick(View view, int position) {
                    // Looks up the tapped page by position, so the list passed to setPages must be
                    // this same list in the same order. Type 1 opens the week-star dialog, type 2
                    // the first-punch dialog, and any other type goes to the URL handler.
                    LiveActivityEntity.DataBean.FloatWindowBean floatWindowBean = floatWindowBeanList.get(position);
                    String url = floatWindowBean.getUrl();
                    if (floatWindowBean.getType() == 1) {
                        openWeekStarDialog(url);
                    } else if (floatWindowBean.getType() == 2)
                        openFirstPunchDialog(url);
                    else {
                        UrlHandler.handleUrl(url, getContext());
                    }

                }
            });
            // With a null or empty list the banner is hidden and never given pages. The attach,
            // bring-to-front and margin refresh above have already run by then.
            if (floatWindowBeanList == null || floatWindowBeanList.size() == 0) {
                bannerView.setVisibility(View.GONE);
                return;
            }
            bannerView.setPages(floatWindowBeanList, new ViewHolderProvider() {

                @Override
                public ViewBinder2 getViewHolder() {
                    return new FloatWindowHolder();
                }

            });

            // Auto-scroll only starts with two or more pages; a single page stays still. 5000 is
            // the delay between pages in milliseconds.
            if (floatWindowBeanList.size() > 1 && bannerView != null) {
                bannerView.setDelayedTime(5000);
                bannerView.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据底部布局的显示状态调整浮窗的底部边距
     */
    private void refreshPkView() {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
            int bottomMargin;

            // A hidden bottom layout gives a 50dp margin, and a layout in any other state (visible
            // or invisible) gives 195dp. The two values are converted to pixels for the current
            // screen density.
            if (bottomFrameLayout.getVisibility() == View.GONE) {
                bottomMargin = DisplayUtils2.dp2px(getContext(), 50.0F);
            } else {
                bottomMargin = DisplayUtils2.dp2px(getContext(), 195.0F);
            }

            // Only a changed margin is re-applied, so repeated refreshes with the same bottom
            // state do not trigger a relayout.
            if (layoutParams.bottomMargin != bottomMargin) {
                layoutParams.bottomMargin = bottomMargin;
                setLayoutParamsAsync(bannerView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setLayoutParamsAsync(final View view, final RelativeLayout.LayoutParams layoutParams) {
        if (view == null || layoutParams == null) return;
        try {
            // Posting to the view queues the change until the view's next pass on the UI thread,
            // so the parameters are set after any layout in progress. The same params object was
            // already changed in place before posting.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setLayoutParams(layoutParams);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopHandlers() {
        // Passing null removes every pending callback and message on each handler.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        if (mMsgHandler != null) mMsgHandler.removeCallbacksAndMessages(null);
    }


    private void openFirstPunchDialog(String web_url) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("web_url", web_url);
            firstPunchDialog = new FirstPunchDialog();
            firstPunchDialog.setArguments(bundle);
            firstPunchDialog.show(getActivity().getSupportFragmentManager(), "first_punch");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openWeekStarDialog(String anchor_id) {
        try {
            Bundle bundle = new Bundle();
            // The parameter holds the page URL, not an anchor id. The fragment's own anchor_id
            // field is added as the first query parameter, so the URL passed in should carry no
            // query string of its own.
            bundle.putString("web_url", anchor_id + "?anchor_id=" + this.anchor_id);
            weekStarDialog = new WeekStarDialog();
            weekStarDialog.setArguments(bundle);
            weekStarDialog.show(getActivity().getSupportFragmentManager(), "week_star");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadLiveList() {
        LiveApi.getInstance().loadLiveList(new LiveListReqParam(), new DataCallback() {

            @Override
            public void onSuccess(Object param) {
                onHostListResult((LiveListReqParam) param);
            }

            public void onHostListResult(LiveListReqParam result) {
                // The callback can arrive after the activity is gone; then the result is dropped
                // and nothing is opened or finished.
                if (getActivity() == null || getActivity().isFinishing() || result == null) {
                    return;
                }
                List<LiveListInfo> alldataList = result.alldataList;
                // Both branches leave this room. An empty list opens the no-live-anchor screen.
                // Otherwise the recommendation screen opens and the list is posted on the message
                // bus for it.
                if (alldataList == null || alldataList.size() == 0) {//没有可推荐的主播,直接退出
                    LiveRoomUtils.openNoLiveAnchorActivity(mContext, total_online_member, anchor_id,
                            anchorName, anchor_head, anchorFlag);
                } else {
                    LiveRoomUtils.openRecommendAnchorActivity(mContext, total_online_member, anchor_id,
                            anchorName, anchor_head, anchorFlag, "");
                    MessageBus.getDefault().post(new LiveListHolder(alldataList));
                }
                // The room is reset before the activity finishes.
                resetRoom();
                getActivity().finish();
            }

            @Override
            public void onFail(int errorCode, String msg) {
                //如果拉取可推荐主播的接口请求失败，只能关掉界面
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A failed request closes the screen without opening another one.
                getActivity().finish();
            }
        });
    }

    public void enterRoom(String roomId) {
        // The room id is stored first because refreshUrls reads it.
        this.room_id = roomId;
        refreshUrls();
    }

    public String room_id;

    private void setupGuard(AnchorGuardEntity guard) {
        try {
            guardMarqueeView.setData(guard);
            guardMarqueeView.setOnClickGuardListener(new GuardMarqueeView.OnGuardClickListener() {
                @Override
                public void onGuardClick(int position) {
                    showAnimatedLayout();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildUrls() {
        if (!TextUtils.isEmpty(firstUrlBase))
            firstUrl = firstUrlBase + "&anchor_id=" + anchor_id + "&room_id=" + room_id;
        if (!TextUtils.isEmpty(secondUrlBase))
            secondUrl = secondUrlBase + "?another_id=" + anchor_id;
    }

    private boolean hasGuard() {
        // Both an empty id and "0" mean the anchor has no guard.
        return !TextUtils.isEmpty(guard_id) && !"0".equals(guard_id);
    }

    private void loadHeadImage(String head_pic) {
        try {
            if(backgroundImage != null) {
                if (!TextUtils.isEmpty(head_pic)) {
                    LiveRoomUtils.loadImageWithErrorFallback(head_pic, backgroundImage);
                } else {
                    // When there is no head picture, the bitmap of the old holder drawable is
                    // recycled, then a fixed background resource is set. The recycled drawable is
                    // still the image content, so nothing may draw it again.
                    Drawable oldDrawable = backgroundImage.getDrawable();
                    if (oldDrawable instanceof BitmapHolderDrawable) {
                        Bitmap oldBitmap = ((BitmapHolderDrawable) oldDrawable).getBitmap();
                        if (oldBitmap != null && !oldBitmap.isRecycled()) {
                            oldBitmap.recycle();
                        }
                    }
                    backgroundImage.setBackgroundResource(R.drawable.bg_live_link);
                }
            }
        } catch (Exception e) {
        }
    }


}
