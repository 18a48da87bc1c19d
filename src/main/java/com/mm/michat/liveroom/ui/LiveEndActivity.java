/*
 * Shows the ended-broadcast card from two extras that getIntentData reads. The watcher count is
 * always shown, but the anchor's details only when the LiveListInfo parcel is present.
 * onViewClicked dispatches by view id to follow, profile or close. The follow and profile actions
 * do nothing when no LiveListInfo came in.
 */
package com.mm.michat.liveroom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.model.LiveListInfo;

import unnamed.LiveRoomUtils;
import unnamed.RandomUserRequest;
import unnamed.ResultCallback;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.UserInfoNavigator;

/**
 * Shown to a viewer when the broadcast they watched has ended: the anchor ("LiveListInfo") and how
 * many watched ("watch_num"). The viewer can follow the anchor, open the anchor's page or go back
 * to the live list.
 */
public class LiveEndActivity extends MichatBaseActivity {
    public ImageView ivHeadbg;
    public CircleImageView rivHeadpho;
    public TextView txtNickname;
    public TextView txtFollow;
    public TextView txtWatchNum;
    public TextView txtMainPage;
    public TextView txtLiveList;

    private LiveListInfo liveInfo;
    private String watchNum;

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_end;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        liveInfo = getIntent().getParcelableExtra("LiveListInfo");
        watchNum = getIntent().getStringExtra("watch_num");
    }

    @Override
    protected void initView() {
        super.initView();
        txtWatchNum.setText(watchNum);
        // Without a LiveListInfo, the head picture, name and follow button keep their layout
        // defaults.
        if (liveInfo == null) {
            return;
        }
        LiveRoomUtils.loadImage(liveInfo.header, rivHeadpho);
        LiveRoomUtils.loadImageWithBlur(liveInfo.header, ivHeadbg);
        txtNickname.setText(liveInfo.nick_name);
        // isfollow is compared with the string "1", so the button hides only for an anchor the
        // viewer already follows; null or any other value shows it.
        txtFollow.setVisibility("1".equals(liveInfo.isfollow) ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.txt_follow) {
            if (liveInfo == null) {
                return;
            }
            // Follows liveInfo.anchor, passing TextHistory's current text as the first argument.
            // On success the button is hidden so it cannot be tapped again; on error the server's
            // message is toasted and the button stays.
            new RandomUserRequest().followUser(TextHistory.getInstance().getText(), liveInfo.anchor, new ResultCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    txtFollow.setVisibility(View.GONE);
                    ToastUtil.postShortToast("关注成功");
                }

                @Override
                public void onError(String url, int errId, String msg) {
                    ToastUtil.postShortToast(msg);
                }
            });
        } else if (id == R.id.txt_main_page) {
            if (liveInfo != null) {
                UserInfoNavigator.openUserInfo(this, liveInfo.anchor);
            }
        } else if (id == R.id.txt_live_list) {
            // The live-list button only finishes this screen and starts no other.
            finish();
        }
    }
}
