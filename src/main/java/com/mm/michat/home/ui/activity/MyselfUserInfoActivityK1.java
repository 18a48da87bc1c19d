/*
 * The same own-profile flow with a richer header: it reuses the parent's request, adapters and
 * click handling and adds its own sections on top. The views come from the binding class rather
 * than findViews. initView adds a scroll listener, and each scroll offset decides how the title
 * bar looks. bindUserInfo first fills the parent's sections and then this screen's. A shared memo
 * player plays the voice memo and is released when the screen is destroyed.
 */
package com.mm.michat.home.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.PersonalInfoFragment;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.zhy.view.flowlayout.TagFlowLayout;

import unnamed.TextHistory;

/**
 * My own profile in the K1 look: MyselfUserInfoActivity's gifts, honors and edit button under a
 * photo banner header (head photo and covers) with name, age, ID, VIP badges and voice memo, the
 * facts and labels as tags, the introduction, charm, answer rate and call prices. The title bar
 * turns solid with my name as the header scrolls away; "more" shares my profile.
 */
public class MyselfUserInfoActivityK1 extends MyselfUserInfoActivity {

    public LinearLayout ll_title;
    public View temp_top_view;
    public View top_view;
    public RelativeLayout rl_base_top;
    public ImageView iv_back_has_bg;
    public ImageView ivMore;
    public ImageView iv_more_has_bg;
    public TextView tv_name;
    public TagFlowLayout info_flow_layout;
    public TextView tv_label_text;
    public TagFlowLayout label_flow_layout;
    public TextView tv_introduce;
    public TextView tv_charm_text;
    public TextView tv_charm;
    public TextView tv_connect_text;
    public TextView tv_connect_rate;
    public TextView tv_audio_price;
    public TextView tv_video_price;
    public LinearLayout ll_audio;
    public LinearLayout ll_video;
    public ObservableScrollView osvContent;
    public MZBannerView headbanner;
    public ImageView iv_memosound;
    public RoundButton rbLadyAge;
    public RoundButton rbManAge;
    public ImageView ivBluecarmen;
    public ImageView ivGoldcarmen;
    public ImageView ivPurplecarmen;
    public ImageView ivRedCarmen;

    /**
     * Owned by this screen and released in onDestroy, so a playing memo does not outlive the
     * screen.
     */
    private final OtherUserInfoActivityK1.MemoPlayer memoPlayer = new OtherUserInfoActivityK1.MemoPlayer();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myself_userinfo_k1;
    }

    /** The views are bound by MyselfUserInfoBinding. */
    @Override
    protected void findViews() {
    }

    @Override
    protected void initView() {
        // The parent builds the adapters first, so the views these lines use must already be bound
        // when super.initView returns.
        super.initView();
        osvContent.setOnScrollListener(new ObservableScrollView.OnConfirmListener() {
            @Override
            public void onScroll(int scrollX, int scrollY, boolean confirm) {
                onContentScrolled(scrollY);
            }
        });
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        iv_back_has_bg.setOnClickListener(click);
        iv_more_has_bg.setOnClickListener(click);
        // Applies the offset-zero look straight away, so the title bar is correct before the first
        // scroll event.
        onContentScrolled(0);
    }

    void onContentScrolled(int scrollY) {
        OtherUserInfoActivityK1.showTitleBar(scrollY, ll_title, rl_base_top, ivBack, ivMore, iv_back_has_bg, iv_more_has_bg, tvNickname);
    }

    @Override
    protected void bindUserInfo(OtherUserInfoReqParam result) {
        // The parent runs first, so tvNickname, the lists and the userParam fields are already
        // filled when the extra sections below are set.
        super.bindUserInfo(result);
        tv_name.setText(result.nickname);
        OtherUserInfoActivityK1.showBadges(result, rbLadyAge, rbManAge, ivGoldcarmen, ivBluecarmen, ivPurplecarmen, ivRedCarmen, iv_memosound);
        PersonalInfoFragment.showFacts(result, info_flow_layout, tv_label_text, label_flow_layout, tv_introduce, tv_charm, tv_connect_rate,
                ll_audio, tv_audio_price, ll_video, tv_video_price);
        // The plain head image shows only when showBanner returns an empty collection; otherwise
        // the banner takes its place.
        ivHeader.setVisibility(OtherUserInfoActivityK1.showBanner(headbanner, result).isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
            case R.id.iv_more_has_bg:
                // Sharing needs the loaded answer's share data. Before the request succeeds, or
                // when the answer has none, the tap does nothing.
                if (userParam.share != null) {
                    ShareBottomDialog shareDialog = new ShareBottomDialog(this, userParam.share);
                    shareDialog.setScene(TextHistory.getInstance().getText());
                    shareDialog.show(getSupportFragmentManager());
                }
                break;
            case R.id.iv_back_has_bg:
                finish();
                break;
            case R.id.iv_memosound:
                memoPlayer.toggle(userParam.memoSound);
                break;
            default:
                // Every other id, including back, more gifts and edit, is handled by the parent.
                super.onViewClicked(view);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the base class tears the activity down.
        memoPlayer.release();
        super.onDestroy();
    }
}
