/*
 * Shows the anchor of the room the user was sent out of, with a follow button, and a two-column
 * grid of other live rooms. getIntentData fills the anchor fields first, initView then paints the
 * header, builds the adapter and starts the room request, and that request's callback fills the
 * adapter. Each grid cell is a LiveFollowListViewHolder whose tap opens that room and closes this
 * screen. The follow, profile and close buttons all go through onViewClicked.
 */
package com.mm.michat.liveroom.ui;

import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.liveroom.model.LiveListReqParam;

import butterknife.ButterKnife;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveNavigator;

import unnamed.LiveRoomUtils;
import unnamed.RandomUserRequest;
import unnamed.ResultCallback;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;

/**
 * Shown when the user had to leave a room ("errMsg" tells why): the anchor ("anchor_id",
 * "anchor_name", "anchor_head"), how many watched ("watch_num") and other live rooms to go to.
 * The user can follow the anchor (hidden when "is_attention"), open the anchor's page, open one
 * of the recommended rooms or close the screen.
 */
public class RecommendAnchorActivity extends MichatBaseActivity {
    /**
     * Public view fields that nothing in this class assigns; initView reads all of them, so they
     * must be set before it runs.
     */
    public RoundButton rb_attention;
    public ImageView ivHeadbg;
    public CircleImageView rivHeadpho;
    public TextView txtNickname;
    public TextView txtWatchNum;
    public EasyRecyclerView recyclerView;

    /**
     * The string extras are null when the starter leaves them out; setText then shows empty text
     * and the room filter matches a null anchor.
     */
    private String anchorId;
    private String anchorName;
    private String anchorHead;
    private String watchNum;
    private boolean isAttention;
    private String errMsg;
    /**
     * Created in initView and filled only by the request callback in loadRecommendRooms, so that
     * request must not start before initView.
     */
    private BaseRecyclerAdapter<LiveListInfo> adapter;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_recommend_anchor;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        anchorId = getIntent().getStringExtra("anchor_id");
        anchorName = getIntent().getStringExtra("anchor_name");
        anchorHead = getIntent().getStringExtra("anchor_head");
        watchNum = getIntent().getStringExtra("watch_num");
        isAttention = getIntent().getBooleanExtra("is_attention", false);
        errMsg = getIntent().getStringExtra("errMsg");
    }

    @Override
    protected void initView() {
        super.initView();
        LiveRoomUtils.loadImage(anchorHead, rivHeadpho);
        LiveRoomUtils.loadImageWithBlur(anchorHead, ivHeadbg);
        txtNickname.setText(anchorName);
        txtWatchNum.setText(watchNum);
        // The follow button is hidden for an anchor the user already follows.
        rb_attention.setVisibility(isAttention ? View.GONE : View.VISIBLE);
        // The reason for leaving is toasted only when one was passed; null or "" shows nothing.
        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.postShortToast(errMsg);
        }
        adapter = new BaseRecyclerAdapter<LiveListInfo>(this) {
            @Override
            public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
                // Every view type gets the same holder, so all cells share one layout.
                return new LiveFollowListViewHolder(parent);
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // Started last, after the adapter is attached, because the success callback writes into
        // the adapter.
        loadRecommendRooms();
    }

    /** The first page of the live list, without the room just left. */
    private void loadRecommendRooms() {
        LiveApi.getInstance().getLiveList(new LiveListReqParam(), new DataCallback<LiveListReqParam>() {
            @Override
            public void onSuccess(LiveListReqParam data) {
                // The reply can arrive after the screen is closed; a finishing screen, a null
                // reply or a null list leaves the grid untouched.
                if (isFinishing() || data == null || data.alldataList == null) {
                    return;
                }
                java.util.List<LiveListInfo> rooms = new java.util.ArrayList<>();
                for (LiveListInfo info : data.alldataList) {
                    // TextUtils.equals is null-safe: with anchorId "100" and rooms of anchors
                    // "100" and "200", only "200" is kept; null entries are always dropped.
                    if (info != null && !TextUtils.equals(anchorId, info.anchor)) {
                        rooms.add(info);
                    }
                }
                // addAll appends to what the adapter already holds, and it is called once per
                // request.
                adapter.addAll(rooms);
            }

            @Override
            public void onFail(int errno, String errmsg) {
            }
        });
    }

    /**
     * Dispatches on the clicked view's id; ids other than the three handled are ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rb_attention) {
            new RandomUserRequest().followUser(TextHistory.getInstance().getText(), anchorId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    // Hiding the button keeps a second follow from being sent from this screen;
                    // isAttention itself is not updated.
                    rb_attention.setVisibility(View.GONE);
                    ToastUtil.postShortToast("关注成功");
                }

                @Override
                public void onError(String url, int errId, String msg) {
                    // The request's own error text is shown as given.
                    ToastUtil.postShortToast(msg);
                }
            });
        } else if (id == R.id.rb_user_info) {
            UserInfoNavigator.openUserInfo(this, anchorId);
        } else if (id == R.id.iv_close) {
            finish();
        }
    }

    /**
     * One recommended room: cover, anchor, title and live state; a tap opens the room.
     */
    public class LiveFollowListViewHolder extends BaseViewHolder2<LiveListInfo> {
        public ImageView iv_rob_envelopes;
        public TextView tv_pk;
        public CircleImageView img_head;
        public TextView tv_name;
        public LinearLayout ll_age;
        public ImageView iv_sex;
        public ImageView img_cover;
        public TextView tv_title;
        public RelativeLayout rl_status;
        public TextView tv_living;
        public TextView tv_live_type;

        /**
         * The superclass builds the cell from item_recommend_anchor, and ButterKnife then assigns
         * the public view fields from that item view.
         */
        public LiveFollowListViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_recommend_anchor);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(final LiveListInfo info) {
            LiveRoomUtils.loadImage(info.cover_img, img_cover);
            LiveRoomUtils.loadImage(info.header, img_head);
            tv_name.setText(info.nick_name);
            tv_title.setText(info.title);
            // Both branches are set so that a reused cell never keeps the live marker of the room
            // it showed before.
            tv_living.setVisibility(info.is_live ? View.VISIBLE : View.GONE);
            // The listener is replaced on every bind and captures this info, so a reused cell
            // opens the room it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LiveNavigator.openZegoLive(RecommendAnchorActivity.this, info, false);
                    // The screen closes after the room opens, so going back does not return here.
                    finish();
                }
            });
        }
    }
}
