/*
 * Binds one video trend item of a feed list: the poster's avatar, nickname, gender and age badge,
 * title, a looping muted video with a cover thumbnail, the publish time and place, like and
 * comment counts, and the row's actions. The adapter creates the holder with a FragmentManager,
 * which shows the greeting, share and report dialogs, and a type string that becomes the video
 * view's key. setData casts the item and hands it to bindData, which sets each view it touches and
 * attaches click listeners that capture that model. Likes go through praiseTrend, which raises the
 * shown count when the request succeeds and broadcasts the change over EventBus. setThemeId stops
 * a topic page from reopening its own topic.
 */
package com.mm.michat.home.adapter;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.fragment.AccusationDialog;
import com.mm.michat.personal.model.TrendsModel;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.videoplayer.view.TrendVideoView;

import unnamed.AccountApi;
import unnamed.BaseViewHolder2;
import unnamed.ClickCallback2;
import unnamed.DataCallback;
import unnamed.DensityUtils;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.EventBus;
import android.support.v4.app.FragmentManager;
import unnamed.HomeUiHelper;
import unnamed.ImageLoader;
import unnamed.NetworkState;
import unnamed.PickerDialogFactory;
import unnamed.RandomUserRequest;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.TrendModels;
import unnamed.UrlHandler;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

/**
 * View holder for one video trend row; every view field below is public, so the owning adapter can
 * reach the widgets directly.
 */
public class UserTrendsVideoViewHolder extends BaseViewHolder2 {
    @BindView(R.id.rl_headpho)
    public RelativeLayout rlHeadpho;
    @BindView(R.id.cirheadpho)
    public CircleImageView cirheadpho;
    @BindView(R.id.rb_living)
    public AlxUrlRoundButton rbLiving;
    @BindView(R.id.ll_nickname)
    public LinearLayout llNickname;
    @BindView(R.id.tv_nickname)
    public AppCompatTextView tvNickname;
    @BindView(R.id.rb_ladyverify)
    public AppCompatTextView rbLadyverify;
    @BindView(R.id.layout_genderandage)
    public LinearLayout layoutGenderandage;
    @BindView(R.id.iv_gender)
    public ImageView ivGender;
    @BindView(R.id.tv_age)
    public AppCompatTextView tvGge;
    @BindView(R.id.rl_moreactiion)
    public RelativeLayout rlMoreactiion;
    @BindView(R.id.iv_more)
    public ImageView ivMore;
    @BindView(R.id.tv_title)
    public CollapsibleTextView tvTitle;
    @BindView(R.id.layout_trendvideo)
    public RelativeLayout layoutTrendvideo;
    @BindView(R.id.trendvideo_view)
    public TrendVideoView trendVideoView;
    @BindView(R.id.layout_trendinfo)
    public LinearLayout layoutTrendinfo;
    @BindView(R.id.tv_trendpublishtime)
    public AppCompatTextView tvTrendpublishtime;
    @BindView(R.id.tv_trendpublishadress)
    public AppCompatTextView tvTrendpublishadress;
    @BindView(R.id.tv_trendpublishdistrict)
    public AppCompatTextView tvTrendpublishdistrict;
    @BindView(R.id.layout_golive)
    public RelativeLayout layoutGolive;
    @BindView(R.id.tv_liveinfo)
    public AppCompatTextView tvLiveinfo;
    @BindView(R.id.arb_golive)
    public AlxUrlRoundButton arbGolive;
    @BindView(R.id.iv_segmentationline)
    public ImageView ivSegmentationline;
    @BindView(R.id.tv_reson)
    public TextView tvReson;
    @BindView(R.id.ll_useroperation)
    public LinearLayout llUseroperation;

    @BindView(R.id.layout_evaluationok)
    public RelativeLayout layoutEvaluationok;
    @BindView(R.id.sb_evaluationok)
    public ShineButton sbEvaluationok;
    @BindView(R.id.tv_evaluationok)
    public AppCompatTextView tvEvaluationok;

    @BindView(R.id.layout_discuss)
    public RelativeLayout layoutDiscuss;
    @BindView(R.id.tv_discuss_count)
    public AppCompatTextView tvDiscuss_count;

    @BindView(R.id.layout_sayhellow)
    public RelativeLayout layoutSayhellow;
    @BindView(R.id.tv_sayhellow)
    public AppCompatTextView tvSayhellow;

    @BindView(R.id.tv_topic)
    public TextView tv_topic;

    /**
     * Client that sends the like request in praiseTrend; each holder creates its own instance.
     */
    private AccountApi accountApi = new AccountApi();
    private RandomUserRequest randomUserRequest = new RandomUserRequest();

    /**
     * Used as the host for every dialog this holder opens: greeting, share and report.
     */
    public FragmentManager fragmentHolder;
    /**
     * Set from the constructor's USER_TYPE argument and passed to the video view through setKey in
     * bindData.
     */
    String type;
    /**
     * Recomputed on every bind; when it is true, the greeting button is hidden for the user's own
     * trend.
     */
    boolean isSelf;
    public static String VIDEO_TYPE = "1";

    /**
     * Inflates item_newtrendslist_video and then assigns each view field explicitly through
     * findView, so the fields hold their views as soon as the constructor returns.
     */
    public UserTrendsVideoViewHolder(ViewGroup viewGroup, FragmentManager fragmentHolder, String USER_TYPE) {
        super(viewGroup, R.layout.item_newtrendslist_video);
        this.fragmentHolder = fragmentHolder;
        type = USER_TYPE;

        rlHeadpho = (RelativeLayout) findView(R.id.rl_headpho);
        cirheadpho = (CircleImageView) findView(R.id.cirheadpho);
        rbLiving = (AlxUrlRoundButton) findView(R.id.rb_living);
        llNickname = (LinearLayout) findView(R.id.ll_nickname);
        tvNickname = (AppCompatTextView) findView(R.id.tv_nickname);
        rbLadyverify = (AppCompatTextView) findView(R.id.rb_ladyverify);
        layoutGenderandage = (LinearLayout) findView(R.id.layout_genderandage);
        ivGender = (ImageView) findView(R.id.iv_gender);
        tvGge = (AppCompatTextView) findView(R.id.tv_age);
        rlMoreactiion = (RelativeLayout) findView(R.id.rl_moreactiion);
        ivMore = (ImageView) findView(R.id.iv_more);
        tvTitle = (CollapsibleTextView) findView(R.id.tv_title);
        layoutTrendvideo = (RelativeLayout) findView(R.id.layout_trendvideo);
        trendVideoView = (TrendVideoView) findView(R.id.trendvideo_view);
        layoutTrendinfo = (LinearLayout) findView(R.id.layout_trendinfo);
        tvTrendpublishtime = (AppCompatTextView) findView(R.id.tv_trendpublishtime);
        tvTrendpublishadress = (AppCompatTextView) findView(R.id.tv_trendpublishadress);
        tvTrendpublishdistrict = (AppCompatTextView) findView(R.id.tv_trendpublishdistrict);
        layoutGolive = (RelativeLayout) findView(R.id.layout_golive);
        tvLiveinfo = (AppCompatTextView) findView(R.id.tv_liveinfo);
        arbGolive = (AlxUrlRoundButton) findView(R.id.arb_golive);
        ivSegmentationline = (ImageView) findView(R.id.iv_segmentationline);
        tvReson = (TextView) findView(R.id.tv_reson);
        llUseroperation = (LinearLayout) findView(R.id.ll_useroperation);

        layoutEvaluationok = (RelativeLayout) findView(R.id.layout_evaluationok);
        sbEvaluationok = (ShineButton) findView(R.id.sb_evaluationok);
        tvEvaluationok = (AppCompatTextView) findView(R.id.tv_evaluationok);

        layoutDiscuss = (RelativeLayout) findView(R.id.layout_discuss);
        tvDiscuss_count = (AppCompatTextView) findView(R.id.tv_discuss_count);

        layoutSayhellow = (RelativeLayout) findView(R.id.layout_sayhellow);
        tvSayhellow = (AppCompatTextView) findView(R.id.tv_sayhellow);
        tv_topic = (TextView) findView(R.id.tv_topic);
    }

    /**
     * Derives the video box size from the screen width minus 24dp, which matches the 12dp left and
     * right margins bindData adds. Integer division runs before each multiply. On a 1080px screen
     * at density 3, maxSize is 1008 and the default box is 504x504. A 1920x1080 video (ratio about
     * 1.78) gets width (1008/3)*2 = 672 and height 378. A 720x1280 video (ratio 0.5625) gets width
     * (1008/15)*7 = 469 and height 833.
     */
    private android.widget.LinearLayout.LayoutParams createCoverParams(int width, int heigth) {
        int maxSize = DisplayUtils2.getScreenWidth(getContext()) - DisplayUtils2.dp2px(getContext(), 24);
        LinearLayout.LayoutParams params = null;
        float mWidth = maxSize / 2;
        float mHeight = maxSize / 2;
        // A zero width or height falls back to the half-width square, so the ratio below never
        // divides by zero.
        if (width == 0 || heigth == 0) {
            params = new LinearLayout.LayoutParams((int) mWidth, (int) mHeight);
        } else {
            float ratio = (float) width / heigth;
            if (ratio > 1.3) {//横屏图片
                mWidth = (maxSize / 3) * 2;
                mHeight = mWidth / ratio;
                params = new LinearLayout.LayoutParams((int) mWidth, (int) mHeight);
            } else if (ratio < 0.8) {//竖屏图片
                mWidth = (maxSize / 15) * 7;
                mHeight = mWidth / ratio;
                params = new LinearLayout.LayoutParams((int) mWidth, (int) mHeight);
            } else { //接近方屏图片  使用正方形
                params = new LinearLayout.LayoutParams((int) mWidth, (int) mWidth);
                mHeight = mWidth;
            }
        }

        // The chosen size is given to NetworkState and to this row's video view as well as to the
        // returned params.
        NetworkState.setTagWH(1);
        NetworkState.setExpectH(mHeight);
        NetworkState.setExpectW(mWidth);
        trendVideoView.setTagWH(1);
        trendVideoView.setExpectH(mHeight);
        trendVideoView.setExpectW(mWidth);
        return params;
    }

    /**
     * The adapter hands over a plain Object; anything other than a TrendsModel fails on this cast.
     */
    @Override
    public void setData(Object data) {
        TrendsModel userTrend = (TrendsModel) data;
        bindData(userTrend);
    }

    /**
     * Every visibility, text and listener is set on each call, because the holder is reused for
     * different trends as the list scrolls.
     */
    public void bindData(final TrendsModel model) {
        isSelf = model.userid.equals(UserSession.getUserid());
        // A non-empty go_to_live link switches the row into live mode: the live badge and go-live
        // bar are shown, and the trend info, divider and like, comment and greeting row are
        // hidden.
        if (!StringUtils.isEmpty(model.go_to_live)) {
            //直播状态跳转直播
            rbLiving.setVisibility(View.VISIBLE);
            layoutGolive.setVisibility(View.VISIBLE);
            layoutTrendinfo.setVisibility(View.GONE);

            ivSegmentationline.setVisibility(View.GONE);
            llUseroperation.setVisibility(View.GONE);
            tvLiveinfo.setText("");

            arbGolive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The link string goes straight to UrlHandler, which decides where to
                    // navigate.
                    UrlHandler.handleUrl(model.go_to_live, getContext());
                }
            });
        } else {
            rbLiving.setVisibility(View.GONE);
            layoutGolive.setVisibility(View.GONE);
            layoutTrendinfo.setVisibility(View.VISIBLE);

            ivSegmentationline.setVisibility(View.VISIBLE);
            llUseroperation.setVisibility(View.VISIBLE);
        }

        // The avatar loads with the memory cache skipped and DiskCacheStrategy.SOURCE, and falls
        // back to head_default on error. Nothing is loaded when smallheadpho is null.
        if (model.smallheadpho != null) {
            ImageLoader.with(cirheadpho.getContext()).load(model.smallheadpho)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate()
                    .error(R.drawable.head_default)
                    .into(cirheadpho);
        }
        // Tapping the avatar opens the poster's profile and passes the small avatar URL along as
        // midleheadpho.
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = model.userid;
                param.midleheadpho = model.smallheadpho;
                UserInfoNavigator.navigate("", getContext(), param);
            }
        });

        if (!StringUtils.isEmpty(model.nickname)) {
            tvNickname.setText(model.nickname);
        }

        rbLadyverify.setText("显示认证或者vip");

        if (!StringUtils.isEmpty(model.gender)) {
            // Only "1" selects the male icon and colour; every other non-empty value selects the
            // female one.
            if (model.gender.equals("1")) {
                ivGender.setImageResource(R.drawable.ranking_age_man_icon);
                HomeUiHelper.tintBadge(layoutGenderandage, getContext().getResources().getColor(R.color.rankinfomanagebg));
            } else {
                ivGender.setImageResource(R.drawable.ranking_age_lady_icon);
                HomeUiHelper.tintBadge(layoutGenderandage, getContext().getResources().getColor(R.color.rankinfoladyagebg));
            }
        }

        // When there is an age, the badge gets 4dp side padding around the text; otherwise the
        // padding is removed so that only the gender icon is left.
        if (!StringUtils.isEmpty(model.age)) {
            tvGge.setText(model.age);
            tvGge.setVisibility(View.VISIBLE);
            int padding = DensityUtils.dp2px(getContext(), 4);
            layoutGenderandage.setPadding(padding, 0, padding, 0);
        } else {
            tvGge.setVisibility(View.GONE);
            layoutGenderandage.setPadding(0, 0, 0, 0);
        }


        if (!StringUtils.isEmpty(model.title)) {
            // The callback ignores its position and data arguments and opens the detail page with
            // this model and the holder's current adapter position.
            tvTitle.setCallBack(new ClickCallback2() {
                @Override
                public void onclick(int position, Object data) {
                    if (model != null) {
                        UserInfoNavigator.openTrendDetail(getContext(), model, model.trendid, getAdapterPosition());

                    }
                }
            });
            // The title view is passed in together with its own text and the model.
            tvTitle.setDesc(model.title, tvTitle, model, TextView.BufferType.NORMAL);
        } else {
            // 描述信息
            tvTitle.setDesc("", tvTitle, model, TextView.BufferType.NORMAL);
        }


        // Only the first picture entry is used; it holds both the cover URL and the video URL. A
        // null list hides the video box.
        TrendsModel.PicturesBean picturesBean = model.pictures == null ? null : model.pictures.get(0);
        if (picturesBean != null) {
            layoutTrendvideo.setVisibility(View.VISIBLE);
            android.widget.LinearLayout.LayoutParams params = createCoverParams(picturesBean.width, picturesBean.height);
            // These margins add up to the 24dp that createCoverParams subtracts from the screen
            // width, so the box plus its margins fits inside the screen.
            params.topMargin = DisplayUtils2.dp2px(getContext(), 8);
            params.leftMargin = DisplayUtils2.dp2px(getContext(), 12);
            params.rightMargin = DisplayUtils2.dp2px(getContext(), 12);
            layoutTrendvideo.setLayoutParams(params);

            // A new thumbnail ImageView is built on every bind. It is center-cropped, and its
            // image is loaded with the memory cache on and DiskCacheStrategy.RESULT.
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.with(imageView.getContext()).load(picturesBean.converurl)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .dontAnimate()
                    .into(imageView);
            NetworkState.setScaleMode(0);
            trendVideoView.setThumbImageView(imageView);
            // The video is set to loop and to play muted. It is tagged with the trend id and the
            // current adapter position, and setUp is given the video URL and the video cache
            // directory.
            trendVideoView.setKey(type);
            trendVideoView.setLooping(true);
            trendVideoView.setmNeedMute(true);
            trendVideoView.setPlayTag(model.trendid);
            trendVideoView.setPlayPosition(getAdapterPosition());
            trendVideoView.setUp(picturesBean.url, true, FileUtil.getFileByPath(FileUtil.VIDEO_CACHE_DIR), "");

            trendVideoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the video opens the full video page for this trend rather than
                    // toggling playback inside the row.
                    UserInfoNavigator.openTrendVideo(getContext(), model, model.trendid, getAdapterPosition());

                }
            });
        } else {
            layoutTrendvideo.setVisibility(View.GONE);
        }

        // onlineDes takes priority over timedes; timedes is shown only when onlineDes is empty. A
        // 4dp right padding is set only when text is shown.
        if (StringUtils.isEmpty(model.onlineDes)) {
            if (!StringUtils.isEmpty(model.timedes)) {
                tvTrendpublishtime.setText(model.timedes);
                tvTrendpublishtime.setPadding(0, 0, DisplayUtils2.dp2px(getContext(), 4), 0);
            } else {
                tvTrendpublishtime.setText("");
            }
        } else {
            tvTrendpublishtime.setText(model.onlineDes);
            tvTrendpublishtime.setPadding(0, 0, DisplayUtils2.dp2px(getContext(), 4), 0);
        }

        if (!StringUtils.isEmpty(model.dist)) {
            // Distance and address each get a leading "·" separator, so they read as suffixes
            // after the time.
            tvTrendpublishdistrict.setText("·" + model.dist);
            tvTrendpublishdistrict.setPadding(0, 0, DisplayUtils2.dp2px(getContext(), 4), 0);
        } else {
            tvTrendpublishdistrict.setText("");
        }

        if (!StringUtils.isEmpty(model.address)) {
            tvTrendpublishadress.setText("·" + model.address);
        } else {
            tvTrendpublishadress.setText("");
        }


        // The count is shown exactly as the server string; praiseTrend later parses that same
        // string as the starting count.
        tvEvaluationok.setText(model.evaluationok);

        // Only is_up equal to "1" means already liked: the button is shown checked and disabled.
        // Any other value, or an empty one, leaves it unchecked and enabled.
        if (!StringUtils.isEmpty(model.is_up)) {
            if (model.is_up.equals("1")) {
                sbEvaluationok.setChecked(true);
                sbEvaluationok.setEnabled(false);
            } else {
                sbEvaluationok.setChecked(false);
                sbEvaluationok.setEnabled(true);
            }
        } else {
            sbEvaluationok.setChecked(false);
            sbEvaluationok.setEnabled(true);
        }

        // The layout and text listeners both return early when the trend is already liked.
        // Otherwise they send a like with the count parsed from evaluationok, so "12" becomes 12.
        layoutEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(model.is_up)) return;
                praiseTrend(model.trendid, "Y", Integer.valueOf(model.evaluationok));
            }
        });

        tvEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(model.is_up)) return;
                praiseTrend(model.trendid, "Y", Integer.valueOf(model.evaluationok));
            }
        });

        // This listener has no is_up check of its own; the button is disabled when is_up is "1".
        sbEvaluationok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                praiseTrend(model.trendid, "Y", Integer.valueOf(model.evaluationok));
            }
        });

        // The comment count is shown as given. Tapping the comment area opens the same detail page
        // that the title opens.
        tvDiscuss_count.setText(model.comments);

        layoutDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoNavigator.openTrendDetail(getContext(), model, model.trendid, getAdapterPosition());
            }
        });

        // INVISIBLE rather than GONE keeps the greeting button's space, so the like and comment
        // items stay in the same place on the user's own trends.
        if (isSelf) {
            layoutSayhellow.setVisibility(View.INVISIBLE);
        } else {
            layoutSayhellow.setVisibility(View.VISIBLE);
            layoutSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SayHellowDialog(model.userid, model.nickname, model.smallheadpho, "5").show(fragmentHolder);
                }
            });
        }

        // The more icon opens the share sheet for this trend, labelled with the trends-page extra
        // text from PickerDialogFactory.
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrendShareNewBottomDialog bottomDialog = new TrendShareNewBottomDialog(getContext(), model);
                bottomDialog.setExtraText(PickerDialogFactory.trendsPage);
                bottomDialog.show(fragmentHolder);
            }
        });

        // The topic label is shown only when there is a theme name, and its listener is cleared
        // when it is hidden, so a reused row cannot open an earlier trend's topic.
        if (!TextUtils.isEmpty(model.theme_name)) {
            tv_topic.setText(model.theme_name);
            tv_topic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The theme page opens only when theme_id is non-empty and differs from the
                    // themeId given through setThemeId. A row shown on its own theme's page
                    // therefore does nothing when tapped, while a themeId that was never set lets
                    // every topic open.
                    if (!TextUtils.isEmpty(model.theme_id) && !model.theme_id.equals(themeId)) {
                        RechargeHelper.openTheme(getContext(), model.theme_id, "", "", "");
                    }
                }
            });
            tv_topic.setVisibility(View.VISIBLE);
        } else {
            tv_topic.setVisibility(View.GONE);
            tv_topic.setOnClickListener(null);
        }
    }

    /**
     * Opens a report dialog for the given trend and publisher on the holder's FragmentManager.
     */
    public void showAccusationDialog(String tralndId, String publicUserId) {
        AccusationDialog dialog = new AccusationDialog(tralndId, "2", publicUserId);
        dialog.show(fragmentHolder);
    }


    /**
     * Sends the like request. On success, the new count is the count passed in plus one, so 12
     * shows as 13. The UI changes only when isLiked is "Y": the count text, an animated check, a
     * toast, and a TrendUpdate event tagged "update_like" so other screens showing this trend can
     * refresh.
     */
    void praiseTrend(String trendId, String isLiked, int currentLikesCount) {
        accountApi.sendTrendCommand(trendId, isLiked, new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {

                int likesCount = currentLikesCount + 1;
                if (isLiked.equals("Y")) {
                    tvEvaluationok.setText(String.valueOf(likesCount));
                    sbEvaluationok.setChecked(true, true);
                    ToastUtil.postShortToast("点赞成功");
                    EventBus.getDefault().post(new TrendModels.TrendUpdate(trendId, "update_like", true));
                }
            }

            @Override
            public void onFail(int errno, String errmsg) {
                // On failure, only the server's error message is shown; the count and button state
                // stay as they were.
                ToastUtil.postShortToast(errmsg);
            }
        });
    }
    /**
     * The current topic page's theme id, which the topic click in bindData compares against; it
     * stays null until setThemeId is called.
     */
    private String themeId;

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }
}
