/*
 * Shows one trend in detail: a header with the author, text, pictures or video, and like and
 * follow controls, above a paged list of comments, with a comment box and emoticon panel at the
 * bottom. initView reads the trend id from the Intent and sets up the list and input box. initData
 * then starts the trend request and the first comments request together, so either may finish
 * first. The trend reply builds the header and decides whether the viewer is the author, which
 * hides the input bar and the follow button. Comment pages are appended to mData, a list shared
 * with the adapter, and sending a comment reloads from the last known comment id.
 */
package com.mm.michat.home.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.emoticons.QqEmoticonsToolBarView;
import com.mm.michat.chat.ui.keyboard.data.PageSetEntity;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsIndicatorView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder2;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.zego.model.TrendDetailEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.RechargeHelper;
import unnamed.TrendModels;
import unnamed.AccountApi;
import unnamed.AppUtils;
import unnamed.StringUtils;
import unnamed.TextFormatter;
import unnamed.ToastUtil;
import unnamed.StatusBarHelper;
import unnamed.LiveApi;
import unnamed.UserSession;
import unnamed.AdapterItemHost;
import unnamed.ImageLoader;
import org.greenrobot.eventbus.EventBus;
import unnamed.EmoticonPageSetAdapter;
import unnamed.EmoticonEntity;
import unnamed.ChatSource;
import unnamed.EmojiTextWatcherBase;
import unnamed.ActivityUtil;
import unnamed.ApiResponse2;
import unnamed.UrlHandler;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.ChatNavigation;
import unnamed.RandomUserRequest;
import unnamed.EmojiInputWatcher;
import unnamed.EmoticonTextItem;
import unnamed.EmoticonActionType;
import unnamed.EmoticonHelper;
import unnamed.TextHistory;
import unnamed.UserInfoNavigator;
import unnamed.OtherUserInfoStore;
import unnamed.TrendReplyAdapter;

/**
 * Implements both emoticon panel listener interfaces so the tool bar and the page view stay in
 * step; the four callbacks near the end carry that traffic.
 */
public class TrendDetailActivity extends MichatBaseActivity implements EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener {

    /**
     * Comment input. sendComment sends its text as typed, and emoticon picks are inserted at its
     * cursor.
     */
    @BindView(R.id.et_chat)
    public EditText et_chat;
    /**
     * Loaded comments in display order. The same list object is handed to the adapter, so
     * appending here and calling notifyDataSetChanged is what updates the screen. Its last
     * element's id is the paging cursor.
     */
    private List<TrendDetailEntity.DataBean> mData = new ArrayList<>();
    /**
     * Id of the trend shown, read from the "trend_id" extra; every request on this screen is keyed
     * by it.
     */
    private String trendId;
    private LinearLayout llFollow;
    private String user_id;
    private TrendReplyAdapter discussAdapter;
    /**
     * True when the signed-in user wrote the trend. It is set in handleTrend before the header is
     * built, because the header reads it, and stays false until then.
     */
    private boolean isSelf;
    @BindView(R.id.iv_emoticon)
    public ImageView iv_emoticon;
    @BindView(R.id.rb_send)
    public RoundButton rb_send;
    @BindView(R.id.rl_bottom)
    public RelativeLayout rl_bottom;
    @BindView(R.id.view_bottom)
    public View view_bottom;
    /**
     * Holds the follow button's label view (R.id.tv_follow) from the header; null until the header
     * is inflated.
     */
    private TextView tvDiscussTitle;
    /**
     * Header text view showing the comment total; refreshCommentCount does nothing while it is
     * null.
     */
    private TextView tvCommentCount;
    private ImageView ivFollowIcon;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.rl_emoticon)
    public RelativeLayout rl_emoticon;
    /**
     * Read from the "position" extra, defaulting to 0 when the extra is absent.
     */
    private int position;

    @BindView(R.id.view_etv)
    public QqEmoticonsToolBarView mEmoticonsToolBarView;
    @BindView(R.id.view_epv)
    public EmoticonsFuncView mEmoticonsFuncView;
    @BindView(R.id.view_eiv)
    public EmoticonsIndicatorView mEmoticonsIndicatorView;
    /**
     * Link from the "go_to_live" extra. When it is non-empty, the live button is shown and avatar
     * taps open this link instead of the profile.
     */
    private String go_to_live;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds status bar setup after the base class's own creation work.
        StatusBarHelper.setup(this, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page start here and the page end in onPause use the same simple class name, so the
        // two calls pair up under one key.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pops the entry that initView pushed onto TextHistory, so each push made by this screen
        // has a matching pop.
        TextHistory.getInstance().removeLatest();
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {
        // Registers this screen in TextHistory; followUser later sends TextHistory's current text
        // along with a follow request.
        TextHistory.getInstance().addItem(PickerDialogFactory.trendsDetailScreen);

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("动态详情", R.color.TextColorPrimary3);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);

        // trendId must be set here, because loadTrendDetail and loadComments key their requests by
        // it.
        if (getIntent() != null) {
            Intent intent = getIntent();
            trendId = intent.getStringExtra("trend_id");
            position = intent.getIntExtra("position", 0);
            go_to_live = intent.getStringExtra("go_to_live");
        }

        initRecyclerView();
        initInputBox();
    }

    @Override
    protected void initData() {
        // Both requests start at once. The comment count ends up correct whichever finishes last,
        // because refreshCommentCount runs on both paths and does nothing until the header exists.
        loadTrendDetail();
        loadComments(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trend_detail;
    }

    /**
     * Tapping the emoji icon swaps between the soft keyboard and the emoticon panel, and flips the
     * icon to show what the next tap brings back. Tapping the input forces focus and the keyboard.
     * Tapping the root only hides the keyboard.
     */
    @OnClick({R.id.iv_emoticon, R.id.et_chat, R.id.rb_send, R.id.ll_root})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_emoticon: {
                if (rl_emoticon.getVisibility() == View.VISIBLE) {
                    rl_emoticon.setVisibility(View.GONE);
                    ActivityUtil.showKeyboard(et_chat);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_face);
                } else {
                    rl_emoticon.setVisibility(View.VISIBLE);
                    ActivityUtil.hideKeyboard(et_chat);
                    iv_emoticon.setImageResource(R.drawable.inputting_icon_keyboard);
                }
            }
            break;
            case R.id.rb_send: {
                sendComment();
            }
            break;
            case R.id.et_chat: {
                et_chat.requestFocus();
                ActivityUtil.showKeyboard(et_chat);
            }
            break;
            case R.id.ll_root: {
                ActivityUtil.hideKeyboard(et_chat);
            }
            break;
        }

    }

    /**
     * Item clicks look up the tapped comment in mData by adapter position. The avatar opens that
     * commenter's profile and the reply button opens a chat; both use getReplyto_userid.
     */
    private void initRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        discussAdapter = new TrendReplyAdapter(R.layout.item_trend_detail_discuss, mData);
        recycler_view.setAdapter(discussAdapter);
        discussAdapter.setOnItemClickListener(new AdapterItemHost.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterItemHost adapter, View view, int position) {
                TrendDetailEntity.DataBean item = mData.get(position);

                switch (view.getId()) {
                    case R.id.iv_head:
                        UserInfoNavigator.open(TrendDetailActivity.this, item.getReplyto_userid());
                        break;
                    case R.id.rb_reply:
                        OtherUserInfoReqParam req = new OtherUserInfoReqParam();
                        req.userid = item.getReplyto_userid();
                        ChatNavigation.navigate(TrendDetailActivity.this, req, PickerDialogFactory.trendDetailType);
                        break;
                }
            }
        });
    }

    /**
     * Builds the header from the trend reply. As side effects it stores the comment count, follow
     * button and follow label views in fields, so later callbacks can update them. It must run
     * after isSelf is set.
     */
    private View createHeaderView(TrendsModel trend) {

        View view = View.inflate(TrendDetailActivity.this, R.layout.header_trend_detail, null);

        RoundButton rb_living = (RoundButton) view.findViewById(R.id.rb_living);
        CircleImageView cirheadpho = (CircleImageView) view.findViewById(R.id.cirheadpho);
        TextView tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
        CollapsibleTextView tv_title = (CollapsibleTextView) view.findViewById(R.id.tv_title);
        MultiImageView nine = (MultiImageView) view.findViewById(R.id.nine);
        VideoImage videoimage = (VideoImage) view.findViewById(R.id.videoimage);
        RelativeLayout layout_evaluationok = (RelativeLayout) view.findViewById(R.id.layout_evaluationok);
        TextView tv_evaluationok = (TextView) view.findViewById(R.id.tv_evaluationok);
        ShineButton sb_evaluationok = (ShineButton) view.findViewById(R.id.sb_evaluationok);
        tvCommentCount = (TextView) view.findViewById(R.id.tv_discuss_title);
        ImageView ivMore = (ImageView) view.findViewById(R.id.iv_more);
        llFollow = (LinearLayout) view.findViewById(R.id.ll_follow);
        tvDiscussTitle = (TextView) view.findViewById(R.id.tv_follow);
        ivFollowIcon = (ImageView) view.findViewById(R.id.iv_icon_follow);

        // Loads the avatar at high priority, skipping the memory cache and showing the default
        // head image on error.
        ImageLoader.with(cirheadpho.getContext()).load(trend.smallheadpho).priority(Priority.HIGH).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).dontAnimate().error(R.drawable.head_default).into(cirheadpho);

        tv_evaluationok.setText(trend.evaluationok);

        if (!StringUtils.isEmpty(trend.nickname)) {
            tv_nickname.setText(trend.nickname);
        }
        if (!StringUtils.isEmpty(trend.title)) {
            tv_title.setDesc(trend.title, tv_title, trend, TextView.BufferType.NORMAL);
        } else {
            tv_title.setDesc("", tv_title, trend, TextView.BufferType.NORMAL);
        }
        // dateline is parsed as seconds and scaled to milliseconds, so "60" becomes 60000. A
        // non-numeric value throws here, and the exception lands in handleTrend's catch.
        tv_time.setText(TextFormatter.formatTime(Long.parseLong(trend.dateline) * 1000));
        // Comments may have arrived before the header existed; this call shows their count now
        // that tvCommentCount is set.
        refreshCommentCount();
        // A trend that is already liked shows the button checked and disabled.
        if (!StringUtils.isEmpty(trend.is_up) && trend.is_up.equals("1")) {
            sb_evaluationok.setChecked(true);
            sb_evaluationok.setEnabled(false);
        } else {
            sb_evaluationok.setChecked(false);
            sb_evaluationok.setEnabled(true);
        }
        // 是否是自己
        if (!isSelf) {
            llFollow.setVisibility(View.VISIBLE);
            // The follow state is recorded by updateFollowButton, including after a follow or
            // unfollow succeeds, so each click picks the action from the current state.
            if (trend.isfollow.equals("Y")) {
                updateFollowButton(true);
            } else {
                updateFollowButton(false);
            }
            llFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String otherUserId = trend.userid;
                    if (followed) {
                        unfollowUser(otherUserId);
                    } else {
                        followUser(otherUserId);
                    }
                }
            });
        } else {
            llFollow.setVisibility(View.GONE);
        }

        // 有直播跳转地址时显示直播按钮
        if (!TextUtils.isEmpty(go_to_live)) {
            rb_living.setVisibility(View.VISIBLE);
        } else {
            rb_living.setVisibility(View.GONE);
        }

        // 用户详情
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(go_to_live)) {
                    UrlHandler.handleUrl(go_to_live, TrendDetailActivity.this);
                } else {
                    if (OtherUserInfoStore.queryOtherUserInfo(trend.userid) == null) {
                        OtherUserInfoStore.saveOtherUserInfo(trend.userid, trend.convertToOtherUserInfo(), 0);
                    }
                    UserInfoNavigator.open(TrendDetailActivity.this, trend.userid);
                }

            }
        });

        // The ShineButton itself takes no clicks. The surrounding layout receives them and calls
        // likeTrend with the count parsed from evaluationok.
        sb_evaluationok.setClickable(false);
        layout_evaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes action "Y" and the header's count, so a success shows count + 1; for
                // example, 12 becomes 13.
                likeTrend(tv_evaluationok, sb_evaluationok, trend.trendid, "Y", Integer.valueOf(trend.evaluationok));
            }
        });


        // Trends whose isvideo equals UserTrendsPhotoViewHolder2.PHOTO get the picture grid. Any
        // other value shows a single video tile built from the first picture.
        if (UserTrendsPhotoViewHolder2.PHOTO.equals(trend.isvideo)) {
            nine.setVisibility(View.VISIBLE);
            nine.setisSelf(isSelf);
            nine.setTrendid(trend.trendid);
            nine.setList(trend.pictures);
            nine.setOnItemClickListener(new MultiImageView.OnImageItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (isSelf) {
                        // A video tile plays using the tapped picture's url and cover.
                        if (trend.pictures.get(position).isvideo.equals("1")) {
                            RechargeHelper.playVideo(TrendDetailActivity.this, trend.pictures.get(position).url, trend.pictures.get(position).converurl);
                        }else{
                            // A tile that is not a video opens the photo viewer on the whole
                            // picture list at the tapped index, with isSelf passed along.
                            RechargeHelper.showPhotos(TrendDetailActivity.this, trend.pictures, position, isSelf);

                        }
                    } else {
                        if (trend.pictures.get(position).isvideo.equals("1")) {
                            RechargeHelper.playVideo(TrendDetailActivity.this, trend.pictures.get(position).url, trend.pictures.get(position).converurl);
                        }else{
                            RechargeHelper.showPhotos(TrendDetailActivity.this, trend.pictures, position, isSelf);
                        }
                    }
                }
            });

        } else {
            videoimage.setVisibility(View.VISIBLE);
            // Reads pictures.get(0), so this path expects pictures to hold at least one entry.
            videoimage.setContentImage(trend.pictures.get(0).converurl);
            videoimage.setPlayimageListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RechargeHelper.playVideo(TrendDetailActivity.this, trend.pictures.get(0).url, trend.pictures.get(0).converurl);
                }
            });
        }
        // The more menu offers report and share. The listener maps which 1 to report and 2 to
        // share, matching the order in which the items are added.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionSheetDialog.SheetClickListener listener = new ActionSheetDialog.SheetClickListener() {
                    @Override
                    public void onClick(int which) {
                        switch (which) {
                            case 1:
                                reportTrend(trend.userid, trend.trendid);
                                break;
                            case 2:
                                // Opens the share sheet with the trend's share data, tagged with
                                // the scene "trendsDetail".
                                ShareBottomDialog shareBottomDialog = new ShareBottomDialog(TrendDetailActivity.this,trend.share);
                                shareBottomDialog.setScene("trendsDetail");
                                shareBottomDialog.show(getSupportFragmentManager());


                                break;

                        }
                    }
                };
                new ActionSheetDialog(TrendDetailActivity.this)
                        .init()
                        .isTitleShow(false)
                        .isCancelable(true)
                        .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, listener)
                        .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, listener)
                        .show();
            }
        });


        return view;
    }

    /**
     * The footer works as a load-more control: tapping it fetches the page after the last loaded
     * comment.
     */
    private View getFooterView() {
        View view = View.inflate(TrendDetailActivity.this, R.layout.footer_trend_detail, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadComments(false);
            }
        });
        return view;
    }

    public void loadTrendDetail() {
        // The list shows its loading state until the trend reply or a failure arrives. On failure
        // the server message is toasted and no header is added.
        recycler_view.showLoading();
        LiveApi.getInstance().getTrendDetail(trendId, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                TrendsModel trend = (TrendsModel) data;
                handleTrend(trend);
            }

            @Override
            public void onFail(int errno, String errstr) {
                recycler_view.hideLoading();
                ToastUtil.postShortToast(errstr);
            }

            // Order matters here: user_id and isSelf are set first because createHeaderView reads
            // isSelf. Any exception while building the header is printed and leaves the list
            // without a header.
            public void handleTrend(TrendsModel trend) {
                recycler_view.hideLoading();
                try {
                    user_id = trend.userid;
                    isSelf = UserSession.getUserid().equals(user_id);

                    discussAdapter.addHeaderView(createHeaderView(trend));

                    // 是否是自己,自己隐藏底部信息
                    if (isSelf) {
                        view_bottom.setVisibility(View.GONE);
                        rl_bottom.setVisibility(View.GONE);
                    } else {
                        view_bottom.setVisibility(View.VISIBLE);
                        rl_bottom.setVisibility(View.VISIBLE);
                    }
                    // Scrolls to the top so the newly added header is visible even if comments
                    // arrived first.
                    recycler_view.scrollToPosition(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
    }


    /**
     * Fetches the page after the last loaded comment and appends it. isSend is true only after
     * posting a comment; the list then scrolls to the end so the new comment comes into view.
     * onFail does nothing, so the list stays as it was.
     */
    public void loadComments(final boolean isSend) {
        // Paging cursor: an empty string for the first page, otherwise the id of the last comment
        // held. For example, ids a, b, c give "c".
        final String lastId = mData == null || mData.size() == 0 ? "" : mData.get(mData.size() - 1).getId();
        LiveApi.getInstance().getComments(trendId, lastId, new DataCallback<TrendDetailEntity>() {
            @Override
            public void onSuccess(TrendDetailEntity data) {
                handleComments(data);
            }

            @Override
            public void onFail(int errno, String errstr) {
            }

            public void handleComments(TrendDetailEntity data) {
                // A null reply or a non-zero errno leaves the list and the count untouched.
                if (data == null) {
                    return;
                }
                if (data.getErrno() == 0) {
                    try {
                        List<TrendDetailEntity.DataBean> comments = data.getData();
                        if (comments == null || comments.size() == 0) {
                            // An empty page shows the end-of-list toast only when paging (lastId
                            // non-empty); an empty first page stays quiet.
                            if (!TextUtils.isEmpty(lastId)) {
                                ToastUtil.postShortToast("到底啦");
                            }
                        } else {
                            mData.addAll(comments);
                            discussAdapter.notifyDataSetChanged();
                            // The footer is added once, after at least five comments are held. For
                            // example, a first page of 3 adds none, and a second page that brings
                            // the total to 6 adds it.
                            if (discussAdapter.getFooterLayoutCount() == 0 && mData.size() >= 5) {
                                discussAdapter.addFooterView(getFooterView());
                            }
                        }
                        // Runs even when the page was empty, so the header count always matches
                        // mData after a successful reply.
                        refreshCommentCount();
                        if (isSend)
                            recycler_view.getRecyclerView().smoothScrollToPosition(discussAdapter.getItemCount() - 1);

                        // Broadcasts the comment total for this trend so EventBus subscribers can
                        // update. The value is mData.size(), meaning loaded comments, not a server
                        // total.
                        EventBus.getDefault().post(new TrendModels.TrendUpdate(trendId, "update_discuss", mData.size()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    /**
     * Shows the loaded comment total in the header, so 7 comments give "评论内容(7)", and hides the
     * label at zero. Returns early before the header is inflated.
     */
    private void refreshCommentCount() {
        if (tvCommentCount == null) {
            return;
        }
        if (mData.size() != 0) {
            tvCommentCount.setText("评论内容(" + mData.size() + ")");
            tvCommentCount.setVisibility(View.VISIBLE);
        } else {
            tvCommentCount.setVisibility(View.GONE);
        }
    }

    /**
     * 发布评论
     */
    private void sendComment() {

        // Returns before reading the input when AppUtils.checkFeatureLock reports a lock for
        // "livequickmessage".
        if (AppUtils.checkFeatureLock(this, "livequickmessage")) {
            return;
        }

        String content = et_chat.getText().toString();
        // Only empty input is rejected. Whitespace-only text passes, because TextUtils.isEmpty
        // tests length alone.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.postShortToast("说点什么吧...");
            return;
        }

        LiveApi.getInstance().postComment(trendId, content, new DataCallback<ApiResponse2>() {
            @Override
            public void onSuccess(ApiResponse2 data) {
                handleCommentResponse(data);
            }

            @Override
            public void onFail(int errno, String errstr) {
                // Error code -8888 calls AppUtils.showLogin instead of showing the server message.
                if (errno == -8888) {
                    AppUtils.showLogin(TrendDetailActivity.this);
                } else {
                    ToastUtil.postShortToast(errstr);
                }
            }

            // On success the input is cleared, and loadComments(true) fetches from the last known
            // id, which appends the new comment and scrolls to it.
            public void handleCommentResponse(ApiResponse2 data) {
                ToastUtil.postShortToast("评论成功");
                ActivityUtil.hideKeyboard(et_chat);
                et_chat.setText("");

                loadComments(true);
            }
        });
    }


    //========================================== Emoticon ===================================================
    List<EmojiTextWatcherBase> textWatchers;
    /**
     * Input length that triggers a toast. Any edit leaving 50 or more characters shows it, but the
     * text itself is left as typed.
     */
    private int maxMessageLength = 50;


    /**
     * Sets up the multi-line input and forwards text changes to the emoji watcher list. It fills
     * the emoticon tool bar with one button per page set from EmoticonHelper, then gives the same
     * adapter to the page view.
     */
    private void initInputBox() {
        et_chat.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        et_chat.setSingleLine(false);


        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }
        // Each onTextChanged below passes et_chat and the change to every watcher in this list.
        textWatchers.add(new EmojiInputWatcher());


        mEmoticonsFuncView.setOnIndicatorListener(this);
        mEmoticonsToolBarView.setOnToolBarItemClickListener(this);


        EmoticonPageSetAdapter pageSetAdapter = EmoticonHelper.getAdapter(this, emoticonListener);
        // A null adapter or a null page set list leaves the tool bar empty; setAdapter still
        // receives the adapter, null or not.
        if (pageSetAdapter != null) {
            java.util.List<PageSetEntity> pageSetEntities = pageSetAdapter.getPageSets();
            if (pageSetEntities != null) {
                for (PageSetEntity pageSetEntity : pageSetEntities) {
                    mEmoticonsToolBarView.addToolBtn(pageSetEntity);
                }

            }
        }

        mEmoticonsFuncView.setAdapter(pageSetAdapter);


        et_chat.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatchers == null)
                    return;
                for (EmojiTextWatcherBase textWatcher : textWatchers) {
                    textWatcher.onTextChanged(et_chat, s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= maxMessageLength) {
                    ToastUtil.postShortToast("最大消息长度" + maxMessageLength);
                }

            }
        });
        // The Send IME action posts the comment. IME_NULL, which a hardware Enter key produces, is
        // consumed and does nothing. Other actions fall through to default handling.
        et_chat.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    return true;
                } else if (actionId == EditorInfo.IME_NULL) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Receives emoticon picks from the panel. A delete-button pick hands et_chat to
     * EmoticonHelper.bindEditText. Other picks become text, from EmoticonTextItem.text or
     * EmoticonEntity.getContent(), and are inserted at the cursor.
     */
    ChatSource emoticonListener = new ChatSource() {

        @Override
        public void onItemSelected(Object object, int type, boolean isDelBtn) {
            if (isDelBtn) {
                EmoticonHelper.bindEditText(et_chat);
                return;
            }
            if (object == null) {
                return;
            }
            // 删除按钮处理
            if (type == EmoticonActionType.DELETE) {
                if (object instanceof EmoticonEntity) {

                } else {
                }
            } else {
                String content = null;
                // 大表情图片过滤
                if (object instanceof EmoticonTextItem) {
                    content = ((EmoticonTextItem) object).text;
                } else if (object instanceof EmoticonEntity) {
                    content = ((EmoticonEntity) object).getContent();

                }

                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // Inserts at the selection start without replacing a selection. For example,
                // "ab|c" with content "X" becomes "abXc".
                int index = et_chat.getSelectionStart();
                Editable editable = et_chat.getText();
                editable.insert(index, content);

            }
        }
    };

    //========================================== Emoticon ===================================================
    /*触摸屏幕收起键盘*/
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super, so hiding the
        // keyboard never swallows the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutside(v, event)) {
                ActivityUtil.hideKeyboard(et_chat);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its box in
     * window coordinates; a null or non-EditText focus returns false. Edges count as outside
     * because the comparisons are strict: with left 10 and width 100, x = 110 is outside.
     */
    private boolean isTouchOutside(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] leftTop = {0, 0};
            view.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * Page view path: highlights the tool bar button whose uuid matches the selected page set.
     */
    @Override
    public void onPageSetSelected(PageSetEntity pageSetEntity) {
        mEmoticonsToolBarView.setToolBtnSelect(pageSetEntity.getUuid());
    }

    @Override
    public void onIndicatorPage(int position, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.setIndicatorPage(position, pageSetEntity);
    }

    @Override
    public void onIndicatorPageChanged(int position, int newPageSize, PageSetEntity pageSetEntity) {
        mEmoticonsIndicatorView.setIndicatorPageChanged(position, newPageSize, pageSetEntity);
    }

    /**
     * Tool bar path: moves the page view to the chosen page set.
     */
    @Override
    public void onPageSetChanged(PageSetEntity pageSetEntity) {
        mEmoticonsFuncView.setCurrentPageSet(pageSetEntity);
    }

    /**
     * Sends the like command. On success with action "Y", it sets the label to count + 1, checks
     * the button with animation and posts an update_like event; onFail only toasts the server
     * message.
     */
    private void likeTrend(final TextView v, final ShineButton sb_evaluationok, final String trendId, final String action, final int count) {
        new AccountApi().sendTrendCommand(trendId, action, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                int liked = count + 1;
                if (action.equals("Y")) {
                    v.setText(String.valueOf(liked));
                    sb_evaluationok.setChecked(true,true);
                    ToastUtil.postShortToast("点赞成功");
                    EventBus.getDefault().post(new TrendModels.TrendUpdate(trendId, "update_like", true));
                }
            }

            @Override
            public void onFail(int errno, String errstr) {
                ToastUtil.postShortToast(errstr);
            }
        });


    }

    /**
     * One helper instance serves both the follow and the unfollow requests.
     */
    private RandomUserRequest followHelper = new RandomUserRequest();

    /**
     * On success, sets the button to not followed and posts a UserSlot event with false. On
     * failure it shows a fixed toast and leaves the state unchanged.
     */
    public void unfollowUser(String target_userid) {
        final String userId = target_userid;
        followHelper.unfollow(target_userid, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.postShortToast("取消关注");
                updateFollowButton(false);
                EventBus.getDefault().post(new TrendModels.UserSlot(userId, false));
            }

            @Override
            public void onFail(int errno, String errstr) {
                ToastUtil.postShortToast("取消关注失败");
            }
        });
    }

    /**
     * Checks the follow feature lock against the application context first. On success, sets the
     * button to followed and posts a UserSlot event with true.
     */
    public void followUser(String target_userid) {
        if (AppUtils.checkFeatureLock(MiChatApplication.instance(), "follow")) {
            return;
        }
        final String userId = target_userid;
        followHelper.follow(TextHistory.getInstance().getText(), target_userid, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.postShortToast("关注成功");
                updateFollowButton(true);
                EventBus.getDefault().post(new TrendModels.UserSlot(userId, true));
            }

            @Override
            public void onFail(int errno, String errstr) {
                ToastUtil.postShortToast(errstr);
            }
        });
    }

    /**
     * Current follow state, read by the header's follow click; only updateFollowButton writes it.
     */
    private boolean followed;

    private void updateFollowButton(boolean isFollowed) {
        // Stored before the view updates, so the state is recorded even if the try block below
        // throws.
        followed = isFollowed;

        try {
            if (isFollowed) {
                tvDiscussTitle.setText("已关注");
                ivFollowIcon.setImageResource(R.drawable.ic_trend_followed);
                llFollow.setBackgroundResource(R.drawable.bg_trend_followed);
                tvDiscussTitle.setTextColor(getResources().getColor(R.color.TextColorFinal));
            } else {
                tvDiscussTitle.setText("关注");
                ivFollowIcon.setImageResource(R.drawable.ic_trend_follow);
                llFollow.setBackgroundResource(R.drawable.bg_trend_follow);
                tvDiscussTitle.setTextColor(getResources().getColor(R.color.trendfollow));
            }
        } catch (Exception e) {

        }
    }

    public void reportTrend(String user_id, String trend_id) {
        // Opens the report dialog with the trend author's id and the trend id.
        AccusationDialog accusationDialog = new AccusationDialog(user_id, "2", trend_id);
        accusationDialog.show(getSupportFragmentManager());
    }

}
