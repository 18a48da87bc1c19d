package com.mm.michat.zego.fragment;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsFuncView;
import com.mm.michat.chat.ui.keyboard.widget.EmoticonsToolBarView;
import com.mm.michat.collect.widget.BottomMenuView;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.RoundImageView;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.liveroom.model.LiveMemberJoin;
import com.mm.michat.liveroom.powerfulrecyclerview.PowerfulRecyclerView;
import com.mm.michat.zego.model.LinkMemberInfo;
import com.mm.michat.zego.model.LiveCheckUserInfoEntity;
import com.mm.michat.zego.model.OnlineBoxContentEntity;
import com.mm.michat.zego.model.PkParamEntiry;
import com.mm.michat.zego.ui.ZegoLiveActivity;
import java.util.List;
import unnamed.ResultCallback;
import unnamed.AccountApi;
import unnamed.StringUtils;
import unnamed.CallLogger;
import unnamed.ToastUtil;
import unnamed.LiveRoomUtils;
import unnamed.LiveRoomMessageSender;
import unnamed.RoomEventListener;
import unnamed.RoomStateListener;
import unnamed.Logger2;
import unnamed.DataCallback;

/**
 * Live-room fragment that drives the link/PK strip: the linked member's avatar and nickname, the
 * link countdown, the link animation and whether the bottom menu offers a link request. Several
 * fields are static and shared by every instance.
 */
public class RoomFragment extends MichatBaseFragment implements View.OnClickListener, EmoticonsFuncView.EmoticonFuncListener, EmoticonsToolBarView.EmoticonToolBarListener, RoomEventListener, RoomStateListener {

    /**
     * Live room
     */
    FrameLayout bottomFrameLayout;
    private AlphaAnimation alphaAnimation;
    private AlphaAnimation fadeOutAnimation;
    public BottomMenuView bottomMenuView;

    public static PowerfulRecyclerView recyclerView2;
    public RecyclerView recyclerView;

    String TAG = getClass().getSimpleName();
    RelativeLayout animatedLayout;

    /**
     * Link PK
     */
    public static PkParamEntiry pkParam;
    RoundButton linkButton;
    ImageView linkAnimImage;
    RoundImageView avatarImage;
    TextView linkNicknameText;
    TextView countDownTextLeft;
    TextView countDownTextRight;
    int countdownValue;
    private boolean anchorLinkEnabled;

    /**
     * Online users in this live room
     */
    private List<OnlineBoxContentEntity> onlineBoxList;

    /**
     * 主播展示关注UI
     */
    public void showPkFollowInfo(final LiveCheckUserInfoEntity.DataBean itemUserInfo) {
        if (itemUserInfo != null) {
            CallLogger.logInfo(TAG, "setPkFollowInfoForHadJoinRoomAudience nickname = "+itemUserInfo.getNickname()+" userId= "+itemUserInfo.getUserid());
            // The user id is written to LiveConstants.liveExtraString and captured in a final
            // local in one step, so the follow click later uses the id shown now even if the
            // shared field changes.
            final String userId = LiveConstants.liveExtraString = itemUserInfo.getUserid();
            LiveRoomUtils.loadImage(itemUserInfo.getHeadpho(), ((ZegoLiveActivity)getActivity()).anchorAvatarView);
            if (!StringUtils.isEmpty(itemUserInfo.getNickname())) {
                ((ZegoLiveActivity)getActivity()).anchorNicknameView.setText(itemUserInfo.getNickname());
            } else {
                ((ZegoLiveActivity)getActivity()).anchorNicknameView.setText("");
            }
            // Only an is_follow value of exactly 1 hides the follow button; any other value,
            // including unknown ones, keeps it clickable.
            if (itemUserInfo.getIs_follow() != 1) {
                ((ZegoLiveActivity)getActivity()).followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Follows the id captured when this info was shown, not whatever user is
                        // current at click time.
                        followAnchorById(userId);
                    }
                });
            }else {
                ((ZegoLiveActivity)getActivity()).followButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 连接按钮的展示状态
     */
    public void adjustTopMargin(boolean visible) {
        // This check and the next one test the same flag; the activity is made visible before any
        // link views are filled.
        if (visible) {
            setLiveActivityVisible(true);
        }
        if (visible) {
            bottomFrameLayout.setVisibility(View.VISIBLE);
            countDownTextLeft.setVisibility(View.VISIBLE);
            linkButton.setVisibility(View.VISIBLE);
            // Both loads take their header from LiveConstants.currentLiveInfo, so this path needs
            // currentLiveInfo and memberJoinInfo to be set beforehand.
            loadHeadImage(LiveConstants.currentLiveInfo.header);
            LiveRoomUtils.loadImage(LiveConstants.currentLiveInfo.header, avatarImage);
            countdownValue = LiveConstants.memberJoinInfo.getLinkTime();
            // A link time of zero or less falls back to 600 seconds, which shows as ten minutes.
            // The same fallback is used in every entry point below.
            if (countdownValue <= 0) {
                countdownValue = 600;
            }
            // formatDuration is given milliseconds, so 600 seconds is passed as 600000.
            countDownTextLeft.setText(StringUtils.formatDuration(countdownValue*1000));
            if (!StringUtils.isEmpty(LiveConstants.currentLiveInfo.nick_name)) {
                linkNicknameText.setText(LiveConstants.currentLiveInfo.nick_name);
            } else {
                // An empty nickname falls back to the user number, so the label is never left
                // blank.
                linkNicknameText.setText(LiveConstants.currentLiveInfo.usernum);
            }
            startCountdown();
            // While a link runs, the bottom menu hides its link request entry; resetLinkState
            // turns it back on.
            anchorLinkEnabled = false;
            bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
        } else {
            // Both branches show the bottom frame; only the visible branch fills the link views
            // and starts the countdown.
            bottomFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    public void updatePkFollowForAudience(LiveMemberJoin join) {
        Logger2.i(TAG, "showLinkInfoAfterJoin");
        if (join != null) {
            // Status is compared as a string. Status "1" means the member's stream is updated and
            // the link state is set to true; "2" starts a countdown and link UI but sets the state
            // to false; any other value only sets the state to false. getStatus() must not be null
            // or this throws.
            if (join.getStatus().equals("1")) {

                ((ZegoLiveActivity) getActivity()).afterJoinMemberStreamUpdate(join);

                // The activity's stream update runs before the link user check, so it happens even
                // when there is no link user.
                if (join.getLinkUser() != null) {
                    showLinkUserFollowInfo(join);
                }
                updateLinkState(true);
            } else if (join.getStatus().equals("2")) {
                linkButton.setVisibility(View.GONE);
                countDownTextRight.setVisibility(View.VISIBLE);
                // The time comes from the join event itself rather than from LiveConstants.
                countdownValue = join.getLinkTime();
                if (countdownValue <= 0) {
                    countdownValue = 600;
                }
                countDownTextRight.setText(StringUtils.formatDuration(countdownValue*1000));
                startCountdown();
                anchorLinkEnabled = false;
                bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
                bottomFrameLayout.setVisibility(View.VISIBLE);
                linkAnimImage.setVisibility(View.VISIBLE);
                ((AnimationDrawable) linkAnimImage.getBackground()).start();
                if (join.getLinkUser() != null) {
                    LiveRoomUtils.loadImage(join.getLinkUser().getHeadpho(), avatarImage);
                    loadHeadImage(join.getLinkUser().getHeadpho());
                    if (!StringUtils.isEmpty(join.getLinkUser().getNickname())) {
                        linkNicknameText.setText(join.getLinkUser().getNickname());
                    } else {
                        linkNicknameText.setText(join.getLinkUser().getUsernum());
                    }
                }
                refreshPkView();
                // Link state is set to false even though the link UI was just shown for status
                // "2".
                updateLinkState(false);
            } else {
                updateLinkState(false);
            }
        }
    }

    /**
     * Reset the PK members states.
     */
    public void resetLinkState() {
        // Undoes every show path: hides the strip and both countdown labels, stops the animation
        // and countdown, and allows link requests again. A non-AnimationDrawable background is
        // left alone.
        bottomFrameLayout.setVisibility(View.GONE);
        anchorLinkEnabled = true;
        bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
        countDownTextLeft.setVisibility(View.GONE);
        countDownTextRight.setVisibility(View.GONE);
        if (linkAnimImage.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) linkAnimImage.getBackground()).stop();
        }
        linkAnimImage.setVisibility(View.GONE);
        stopCountdown();
        refreshPkView();
    }

    /**
     * Show the linked member's info and start the link countdown
     */
    public void showLinkMemberInfo(LinkMemberInfo linkMemberInfo) {
        // Null info or an empty userId is ignored, leaving the current UI unchanged.
        if (linkMemberInfo != null && !TextUtils.isEmpty(linkMemberInfo.userId)) {
            linkButton.setVisibility(View.GONE);
            countDownTextRight.setVisibility(View.VISIBLE);
            countdownValue = linkMemberInfo.getLinkTime();
            if (countdownValue <= 0) {
                countdownValue = 600;
            }
            countDownTextRight.setText(StringUtils.formatDuration(countdownValue*1000));
            startCountdown();
            bottomFrameLayout.setVisibility(View.VISIBLE);
            anchorLinkEnabled = false;
            bottomMenuView.setLinkRequestVisible(anchorLinkEnabled);
            linkAnimImage.setVisibility(View.VISIBLE);
            if (linkAnimImage.getBackground() instanceof AnimationDrawable) {
                ((AnimationDrawable) linkAnimImage.getBackground()).start();
            }
            loadHeadImage(linkMemberInfo.getHeadurl());
            LiveRoomUtils.loadImage(linkMemberInfo.getHeadurl(), avatarImage);
            if (!StringUtils.isEmpty(linkMemberInfo.getNickname())) {
                linkNicknameText.setText(linkMemberInfo.getNickname());
            } else {
                linkNicknameText.setText(linkMemberInfo.getUserNum());
            }
            refreshPkView();
        }
    }

    /**
     * Load audience member's info
     */
    public void loadOnlineUserInfo(boolean isAnchor,final String userId) {
        // Only the anchor path fetches the user and broadcasts; the audience path just shows the
        // bottom frame.
        if (isAnchor) {
            bottomFrameLayout.setVisibility(View.VISIBLE);
            // The countdown starts before the profile request, so it runs even when the fetch
            // fails.
            countdownValue = LiveConstants.anchorRoomInfo.getLinkTime();
            if (countdownValue <= 0) {
                countdownValue = 600;
            }
            countDownTextLeft.setVisibility(View.VISIBLE);
            countDownTextLeft.setText(StringUtils.formatDuration(countdownValue*1000));
            startCountdown();
            try {
                OtherUserInfoReqParam userInfoParam = new OtherUserInfoReqParam();
                userInfoParam.userid = userId;
                // The request asks only for friendly data; every header section is turned off.
                userInfoParam.getfriendly = "Y";
                userInfoParam.getphotoheader = "N";
                userInfoParam.gettrendheader = "N";
                userInfoParam.gethonorheader = "N";
                userInfoParam.getgiftheader = "N";
                AccountApi userInfoApi = new AccountApi();
                userInfoApi.fetchOtherUserInfo(userInfoParam, new DataCallback<OtherUserInfoReqParam>() {
                    @Override
                    public void onSuccess(OtherUserInfoReqParam userInfo) {
                        // The callback can arrive after the activity is gone; returning early
                        // avoids touching views that are no longer attached.
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        if (userInfo != null) {
                            LiveRoomUtils.loadImage(userInfo.smallheadpho, avatarImage);
                            if (StringUtils.isEmpty(userInfo.nickname)) {
                                linkNicknameText.setText(userInfo.usernum);
                            } else {
                                linkNicknameText.setText(userInfo.nickname);
                            }
                            LinkMemberInfo linkMemberInfo = new LinkMemberInfo();
                            linkMemberInfo.setHeadurl(userInfo.smallheadpho);
                            linkMemberInfo.setNickname(userInfo.nickname);
                            linkMemberInfo.setStreamid(((ZegoLiveActivity) getActivity()).streamId);
                            linkMemberInfo.setUserId(userInfo.userid);
                            linkMemberInfo.setUserNum(userInfo.usernum);
                            // Sends the anchor's clamped countdown so receivers can start from the
                            // same remaining time.
                            linkMemberInfo.setLinkTime(countdownValue);
                            loadHeadImage(userInfo.smallheadpho);
                            // Broadcasts message type 10002 with the member info; both result
                            // callbacks are empty, so a send failure is not shown.
                            LiveRoomMessageSender.getInstance().sendLinkMemberMessage(10002, linkMemberInfo, new ResultCallback<LinkMemberInfo>() {
                                @Override
                                public void onError(String s, int i, String s1) {

                                }

                                @Override
                                public void onSuccess(LinkMemberInfo linkMemberInfo) {
                                }
                            });
                        }
                    }

                    @Override
                    public void onFail(int errcode, String message) {
                        if (getActivity() == null || getActivity().isFinishing()) {
                            return;
                        }
                        Logger2.d(message + " userId = " + userId);
                        if (!TextUtils.isEmpty(message)) {
                            // Only a non-empty server message is toasted; the failure is logged
                            // with the userId either way.
                            ToastUtil.postShortToast(message);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                Logger2.i(TAG, "getLiveOnlineUserInfo exception = " + e.toString());
            }
        } else {
            bottomFrameLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initAnimations() {
        alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(300);
        // FillAfter keeps the final alpha once the 300 ms fade ends, so the view does not jump
        // back.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setFillAfter(true);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The layout is set to GONE after the fade-out so it stops taking up space and
                // touches; fill-after alone only leaves it transparent.
                animatedLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
