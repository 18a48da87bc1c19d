/*
 * Builds the no-longer-live card purely from intent extras that getIntentData copies into fields;
 * opening it makes no server call. onViewClicked dispatches by view id to follow, profile or
 * close. The follow state arrives as a boolean extra, and only a successful follow changes the
 * view afterwards.
 */
package com.mm.michat.liveroom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;

import unnamed.LiveRoomUtils;
import unnamed.RandomUserRequest;
import unnamed.ResultCallback;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;

/**
 * Shown when the room the user opened is no longer live: the anchor ("anchor_id", "anchor_name",
 * "anchor_head") and how many watched ("watch_num"). The user can follow the anchor (hidden when
 * "is_attention"), open the anchor's page or close the screen.
 */
public class NoLiveAnchorActivity extends MichatBaseActivity {
    public RoundButton rb_attention;
    public ImageView ivHeadbg;
    public CircleImageView rivHeadpho;
    public TextView txtNickname;
    public TextView txtWatchNum;

    private String anchorId;
    private String anchorName;
    private String anchorHead;
    private String watchNum;
    private boolean isAttention;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_no_live_anchor;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        anchorId = getIntent().getStringExtra("anchor_id");
        anchorName = getIntent().getStringExtra("anchor_name");
        anchorHead = getIntent().getStringExtra("anchor_head");
        watchNum = getIntent().getStringExtra("watch_num");
        // Defaults to false when the extra is absent, so the follow button shows unless the sender
        // says the user already follows the anchor.
        isAttention = getIntent().getBooleanExtra("is_attention", false);
    }

    @Override
    protected void initView() {
        super.initView();
        LiveRoomUtils.loadImage(anchorHead, rivHeadpho);
        LiveRoomUtils.loadImageWithBlur(anchorHead, ivHeadbg);
        txtNickname.setText(anchorName);
        txtWatchNum.setText(watchNum);
        // Hidden uses GONE, so the follow button takes no space in the layout.
        rb_attention.setVisibility(isAttention ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rb_attention) {
            // Sends anchorId as given, even when the extra was missing. Success hides the button;
            // failure toasts the server's message and leaves the button visible for another try.
            new RandomUserRequest().followUser(TextHistory.getInstance().getText(), anchorId, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    rb_attention.setVisibility(View.GONE);
                    ToastUtil.postShortToast("关注成功");
                }

                @Override
                public void onError(String url, int errId, String msg) {
                    ToastUtil.postShortToast(msg);
                }
            });
        } else if (id == R.id.rb_user_info) {
            // Opens the anchor's page by id without finishing, so this screen is still there on
            // return.
            UserInfoNavigator.openUserInfo(this, anchorId);
        } else if (id == R.id.rb_close) {
            finish();
        }
    }
}
