package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.share.ShareBottomDialog;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.ObservableScrollView;
import com.mm.michat.personal.model.PhotoModel;
import com.mm.michat.personal.ui.widget.LabelTextviewForUserinfo;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;
import unnamed.StringUtils;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.ViewBinder2;
import unnamed.ViewHolderProvider;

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

    private MediaPlayer memoPlayer;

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
        onContentScrolled(0);
    }

    void onContentScrolled(int scrollY) {
        boolean solid = scrollY > 0 && scrollY >= rl_base_top.getHeight() - ll_title.getHeight();
        ll_title.setBackgroundColor(solid ? Color.WHITE : Color.TRANSPARENT);
        ivBack.setVisibility(solid ? View.VISIBLE : View.GONE);
        ivMore.setVisibility(solid ? View.VISIBLE : View.GONE);
        iv_back_has_bg.setVisibility(solid ? View.GONE : View.VISIBLE);
        iv_more_has_bg.setVisibility(solid ? View.GONE : View.VISIBLE);
        tvNickname.setVisibility(solid ? View.VISIBLE : View.INVISIBLE);
    }

    private void addTag(TagFlowLayout layout, String text) {
        LabelTextviewForUserinfo tag = new LabelTextviewForUserinfo(this);
        tag.setText(text);
        layout.addView(tag);
    }

    @Override
    protected void bindUserInfo(OtherUserInfoReqParam result) {
        super.bindUserInfo(result);
        tv_name.setText(result.nickname);
        String age = result.age != null && !result.age.equals("0") ? result.age : "";
        boolean female = "2".equals(result.sex);
        rbLadyAge.setVisibility(female ? View.VISIBLE : View.GONE);
        rbManAge.setVisibility(female ? View.GONE : View.VISIBLE);
        rbLadyAge.setText(age);
        rbManAge.setText(age);
        if (result.vipInfo != null) {
            ivGoldcarmen.setVisibility("Y".equals(result.vipInfo.yellow) ? View.VISIBLE : View.GONE);
            ivBluecarmen.setVisibility("Y".equals(result.vipInfo.blue) ? View.VISIBLE : View.GONE);
            ivPurplecarmen.setVisibility("Y".equals(result.vipInfo.purple) ? View.VISIBLE : View.GONE);
            ivRedCarmen.setVisibility("Y".equals(result.vipInfo.red) ? View.VISIBLE : View.GONE);
        }
        iv_memosound.setVisibility(StringUtils.isEmpty(result.memoSound) ? View.GONE : View.VISIBLE);

        info_flow_layout.removeAllViews();
        if (!StringUtils.isEmpty(age)) {
            addTag(info_flow_layout, age + "岁");
        }
        if (!StringUtils.isEmpty(result.height)) {
            addTag(info_flow_layout, result.height + "cm");
        }
        if (!StringUtils.isEmpty(result.area)) {
            addTag(info_flow_layout, result.area);
        }
        if (!StringUtils.isEmpty(result.work)) {
            addTag(info_flow_layout, result.work);
        }
        label_flow_layout.removeAllViews();
        if (!StringUtils.isEmpty(result.label)) {
            tv_label_text.setVisibility(View.VISIBLE);
            label_flow_layout.setVisibility(View.VISIBLE);
            // Labels are separated by "|".
            for (String label : result.label.split("[|]")) {
                addTag(label_flow_layout, label);
            }
        } else {
            tv_label_text.setVisibility(View.GONE);
            label_flow_layout.setVisibility(View.GONE);
        }
        tv_introduce.setText(StringUtils.isEmpty(result.memotext) ? "这个人很懒，什么都没有留下~" : result.memotext);
        tv_charm.setText(StringUtils.isEmpty(result.charmvalue) ? "0" : result.charmvalue);
        // responseRate is a fraction: "0.876" shows 88%.
        tv_connect_rate.setText(StringUtils.isEmpty(result.responseRate) ? "0%" : Math.round(Float.valueOf(result.responseRate) * 100) + "%");
        if (!StringUtils.isEmpty(result.soundprice) && !"0".equals(result.soundprice)) {
            ll_audio.setVisibility(View.VISIBLE);
            tv_audio_price.setText(result.soundprice + " " + result.pricedesc);
        } else {
            ll_audio.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(result.videoprice) && !"0".equals(result.videoprice)) {
            ll_video.setVisibility(View.VISIBLE);
            tv_video_price.setText(result.videoprice + " " + result.pricedesc);
        } else {
            ll_video.setVisibility(View.GONE);
        }

        List<String> banner = new ArrayList<>();
        if (!StringUtils.isEmpty(result.headpho)) {
            banner.add(result.headpho);
        }
        if (result.photosList != null) {
            for (PhotoModel photo : result.photosList) {
                if ("1".equals(photo.iscover) && !StringUtils.isEmpty(photo.url) && !banner.contains(photo.url)) {
                    banner.add(photo.url);
                }
            }
        }
        headbanner.setPages(banner, new ViewHolderProvider() {
            @Override
            public ViewBinder2 getViewHolder() {
                return new BannerViewHolder();
            }
        });
        ivHeader.setVisibility(banner.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_more:
            case R.id.iv_more_has_bg:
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
                playMemoSound();
                break;
            default:
                super.onViewClicked(view);
                break;
        }
    }

    /** Plays my voice memo; a second tap while it plays stops it. */
    private void playMemoSound() {
        if (memoPlayer != null) {
            memoPlayer.release();
            memoPlayer = null;
            return;
        }
        if (StringUtils.isEmpty(userParam.memoSound)) {
            return;
        }
        try {
            memoPlayer = new MediaPlayer();
            memoPlayer.setDataSource(userParam.memoSound);
            memoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                    memoPlayer = null;
                }
            });
            memoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            memoPlayer.prepareAsync();
        } catch (Exception e) {
            memoPlayer = null;
            ToastUtil.postShortToast("语音播放失败");
        }
    }

    @Override
    protected void onDestroy() {
        if (memoPlayer != null) {
            memoPlayer.release();
            memoPlayer = null;
        }
        super.onDestroy();
    }

    /** One banner page: the photo, filling the header. */
    public final class BannerViewHolder implements ViewBinder2<String> {
        private ImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_otheruserheadbanner, null);
            image = (ImageView) view.findViewById(R.id.normal_banner_image);
            return view;
        }

        @Override
        public void bindView(Context context, int position, String url) {
            image.setVisibility(View.VISIBLE);
            ImageLoader.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.head_default).into(image);
        }
    }
}
