package com.mm.michat.home.adapter;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.AccountApi;
import unnamed.BaseViewHolder2;
import unnamed.ClickCallback2;
import unnamed.DataCallback;
import unnamed.EventBus;
import unnamed.ImageLoader2;
import unnamed.RandomUserRequest;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.TrendModels;
import unnamed.UrlHandler;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

/**
 * A picture trend in a trends list: author (head, name, time), follow, text, the picture grid,
 * and the like / comment / share / say-hello actions. Own trends show the delete button and, when
 * the trend was rejected, the reason. A live author gets the live badge that opens the room.
 */
public class UserTrendsPhotoViewHolder2 extends BaseViewHolder2<TrendsModel> {
    public static final String PHOTO = "0";

    public CircleImageView cirheadpho;
    public TextView tvNickname;
    public TextView tvSeecount;
    public ImageView ivMore;
    public ImageView ivDelete;
    public LinearLayout llFollow;
    public ImageView ivIconfollow;
    public TextView tvFollow;
    public CollapsibleTextView tvTitle;
    public MultiImageView nine;
    public LinearLayout llReason;
    public TextView tvReson;
    public LinearLayout llUseroperation;
    public DrawableCenterButton dcbSayhellow;
    public RelativeLayout layoutEvaluationok;
    public ShineButton sbEvaluationok;
    public TextView tvEvaluationok;
    public LinearLayout llShare;
    public TextView tvShare;
    public ImageView ivShare;
    public TextView tv_discuss_count;
    public RoundButton rb_living;

    protected FragmentManager fragmentManager;
    protected String type;
    protected String route;

    public UserTrendsPhotoViewHolder2(ViewGroup parent, FragmentManager fragmentManager, String type, String route) {
        this(parent, R.layout.item_trendslist_photo2, fragmentManager, type, route);
    }

    protected UserTrendsPhotoViewHolder2(ViewGroup parent, int layoutRes, FragmentManager fragmentManager, String type, String route) {
        super(parent, layoutRes);
        ButterKnife.bind(this, itemView);
        this.fragmentManager = fragmentManager;
        this.type = type;
        this.route = route;
    }

    @Override
    public void setData(final TrendsModel model) {
        final boolean isSelf = model.userid != null && model.userid.equals(UserSession.getUserid());
        ImageLoader2.load(getContext(), model.smallheadpho, cirheadpho);
        cirheadpho.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OtherUserInfoReqParam param = new OtherUserInfoReqParam();
                param.userid = model.userid;
                param.midleheadpho = model.smallheadpho;
                UserInfoNavigator.navigate("", getContext(), param);
            }
        });
        tvNickname.setText(model.nickname);
        tvSeecount.setText(!StringUtils.isEmpty(model.onlineDes) ? model.onlineDes : model.timedes);

        if (!StringUtils.isEmpty(model.go_to_live)) {
            rb_living.setVisibility(View.VISIBLE);
            rb_living.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl(model.go_to_live, getContext());
                }
            });
        } else {
            rb_living.setVisibility(View.GONE);
        }

        if (isSelf) {
            llFollow.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new TrendShareNewBottomDialog(getContext(), model).showDeleteConfirm(model);
                }
            });
        } else {
            ivDelete.setVisibility(View.GONE);
            dcbSayhellow.setVisibility(View.VISIBLE);
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SayHellowDialog(model.userid, model.nickname, model.smallheadpho, "5").show(fragmentManager);
                }
            });
            showFollow(model);
        }

        // A trend that did not pass review shows the reason to its author only.
        if (isSelf && !"0".equals(model.status) && !StringUtils.isEmpty(model.reason)) {
            llReason.setVisibility(View.VISIBLE);
            tvReson.setText(model.reason);
        } else {
            llReason.setVisibility(View.GONE);
        }

        tvTitle.setCallBack(new ClickCallback2() {
            @Override
            public void onclick(int position, Object data) {
                UserInfoNavigator.openTrendDetail(getContext(), model, model.trendid, getAdapterPosition());
            }
        });
        tvTitle.setDesc(model.title == null ? "" : model.title, tvTitle, model, TextView.BufferType.NORMAL);

        bindMedia(model, isSelf);

        tvEvaluationok.setText(model.evaluationok);
        boolean liked = "1".equals(model.is_up);
        sbEvaluationok.setChecked(liked);
        sbEvaluationok.setEnabled(!liked);
        View.OnClickListener like = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"1".equals(model.is_up)) {
                    praiseTrend(model);
                }
            }
        };
        layoutEvaluationok.setOnClickListener(like);
        sbEvaluationok.setOnClickListener(like);

        tv_discuss_count.setText(model.comments);
        tv_discuss_count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoNavigator.openTrendDetail(getContext(), model, model.trendid, getAdapterPosition());
            }
        });

        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrendShareNewBottomDialog dialog = new TrendShareNewBottomDialog(getContext(), model);
                dialog.setExtraText(route);
                dialog.show(fragmentManager);
            }
        };
        llShare.setOnClickListener(share);
        ivMore.setOnClickListener(share);
    }

    /** Shows the pictures; the video holder shows its video cover instead. */
    protected void bindMedia(final TrendsModel model, final boolean isSelf) {
        if (model.pictures == null || model.pictures.isEmpty()) {
            nine.setVisibility(View.GONE);
            return;
        }
        nine.setVisibility(View.VISIBLE);
        nine.setisSelf(isSelf);
        nine.setTrendid(model.trendid);
        nine.setList(model.pictures);
        nine.setOnItemClickListener(new MultiImageView.OnImageItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if ("1".equals(model.pictures.get(position).isvideo)) {
                    RechargeHelper.playVideo(getContext(), model.pictures.get(position).url, model.pictures.get(position).converurl);
                } else {
                    RechargeHelper.showPhotos(getContext(), model.pictures, position, isSelf);
                }
            }
        });
    }

    private void showFollow(final TrendsModel model) {
        final boolean followed = "1".equals(model.isfollow);
        llFollow.setVisibility(View.VISIBLE);
        tvFollow.setText(followed ? "已关注" : "关注");
        ivIconfollow.setVisibility(followed ? View.GONE : View.VISIBLE);
        llFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(model.isfollow)) {
                    return;
                }
                new RandomUserRequest().follow(TextHistory.getInstance().getText(), model.userid, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        model.isfollow = "1";
                        showFollow(model);
                        ToastUtil.postShortToast("关注成功");
                    }

                    @Override
                    public void onFail(int errCode, String errorStr) {
                        ToastUtil.postShortToast(errorStr);
                    }
                });
            }
        });
    }

    private void praiseTrend(final TrendsModel model) {
        new AccountApi().sendTrendCommand(model.trendid, "Y", new DataCallback<String>() {
            @Override
            public void onSuccess(String data) {
                int likes = StringUtils.toInt(model.evaluationok) + 1;
                model.evaluationok = String.valueOf(likes);
                model.is_up = "1";
                tvEvaluationok.setText(model.evaluationok);
                sbEvaluationok.setChecked(true, true);
                sbEvaluationok.setEnabled(false);
                ToastUtil.postShortToast("点赞成功");
                EventBus.getInstance().post(new TrendModels.TrendUpdate(model.trendid, "update_like", true));
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                ToastUtil.postShortToast(errorStr);
            }
        });
    }
}
