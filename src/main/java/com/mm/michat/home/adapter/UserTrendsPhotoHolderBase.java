/*
 * Binds the parts every picture trend row shares and leaves the badge, title, comment count and
 * share targets to four subclass hooks. setData works out once whether the trend is the signed-in
 * user's own. That flag chooses between delete and follow plus say-hello, gates the rejection
 * reason and is passed to the picture grid. The follow and like requests write their result back
 * into the TrendsModel and redraw from it, so a later bind of the same model shows the new state.
 * Successes are also posted on EventBus for other screens that show the same user or trend.
 */
package com.mm.michat.home.adapter;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.common.dialog.SayHellowDialog;
import com.mm.michat.common.share.TrendShareNewBottomDialog;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.home.ui.widget.DrawableCenterButton;
import com.mm.michat.personal.model.TrendsModel;

import unnamed.AccountApi;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader2;
import unnamed.RandomUserRequest;
import unnamed.RechargeHelper;
import unnamed.StringUtils;
import unnamed.TextHistory;
import unnamed.ToastUtil;
import unnamed.TrendModels;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

/**
 * What the picture trend rows of a trends list (UserTrendsPhotoViewHolder2) and of a profile's
 * trends page (UserTrendsPhotoViewHolderK1) share: author (head, name, time), follow, the picture
 * grid, and the like / share / say-hello actions. Own trends show the delete button and, when the
 * trend was rejected, the reason. Each row binds its own badge and title, and names the views that
 * hold say-hello and open the share dialog; the bindings fill the fields through the subclass's
 * _ViewBinder.
 */
public abstract class UserTrendsPhotoHolderBase extends BaseViewHolder2<TrendsModel> {
    public static final String PHOTO = "0";

    public CircleImageView cirheadpho;
    public TextView tvNickname;
    public TextView tvSeecount;
    public ImageView ivMore;
    public ImageView ivDelete;
    public LinearLayout llFollow;
    public ImageView ivIconfollow;
    public TextView tvFollow;
    public MultiImageView nine;
    public LinearLayout llReason;
    public TextView tvReson;
    public DrawableCenterButton dcbSayhellow;
    public RelativeLayout layoutEvaluationok;
    public ShineButton sbEvaluationok;
    public TextView tvEvaluationok;
    public TextView tvShare;
    public ImageView ivShare;

    /**
     * Shows every dialog the row opens: delete, say-hello and share.
     */
    protected FragmentManager fragmentManager;
    protected String type;
    /**
     * Passed to the share dialog as extra text; the delete button's dialog does not receive it.
     */
    protected String route;

    /**
     * ButterKnife.bind runs inside this constructor, so the view fields are already set when a
     * subclass constructor continues after super().
     */
    protected UserTrendsPhotoHolderBase(ViewGroup parent, int layoutRes, FragmentManager fragmentManager, String type, String route) {
        super(parent, layoutRes);
        ButterKnife.bind(this, itemView);
        this.fragmentManager = fragmentManager;
        this.type = type;
        this.route = route;
    }

    /** The badge beside the author's name. */
    protected abstract void bindBadge(TrendsModel model);

    /** The view shown for other people's trends and hidden for one's own, holding say-hello. */
    protected abstract View sayHelloView();

    /**
     * Sets the trend's text. It is called after the reason block and before the media.
     */
    protected abstract void bindTitle(TrendsModel model);

    /** The row's comment count, if it has one, and the views that open the share dialog. */
    protected abstract void bindActions(TrendsModel model, View.OnClickListener share);

    @Override
    public void setData(final TrendsModel model) {
        // A null userid counts as someone else's trend, so such a row offers follow and say-hello
        // rather than delete.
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
        // A non-empty online description replaces the publish time text.
        tvSeecount.setText(!StringUtils.isEmpty(model.onlineDes) ? model.onlineDes : model.timedes);
        bindBadge(model);

        if (isSelf) {
            llFollow.setVisibility(View.GONE);
            // sayHelloView is hidden here and shown in the other branch, so a recycled row never
            // keeps the previous trend's state. The say-hello click itself stays on dcbSayhellow.
            sayHelloView().setVisibility(View.GONE);
            ivDelete.setVisibility(View.VISIBLE);
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Own trends open the same TrendShareNewBottomDialog as share, but without the
                    // route extra text.
                    new TrendShareNewBottomDialog(getContext(), model).show(fragmentManager);
                }
            });
        } else {
            ivDelete.setVisibility(View.GONE);
            sayHelloView().setVisibility(View.VISIBLE);
            dcbSayhellow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new SayHellowDialog(model.userid, model.nickname, model.smallheadpho, "5").show(fragmentManager);
                }
            });
            // Follow is bound only for other people's trends; the own branch just hides it.
            bindFollow(model);
        }

        // A trend that did not pass review shows the reason to its author only.
        if (isSelf && !"0".equals(model.status) && !StringUtils.isEmpty(model.reason)) {
            llReason.setVisibility(View.VISIBLE);
            tvReson.setText(model.reason);
        } else {
            llReason.setVisibility(View.GONE);
        }

        // The hooks run in the order badge, title, media, then actions, so the like state below is
        // already applied when bindActions runs.
        bindTitle(model);

        // isSelf is passed on because both the grid and the photo viewer take it.
        bindMedia(model, isSelf);

        tvEvaluationok.setText(model.evaluationok);
        // Only "1" counts as liked. A liked button is disabled so it cannot be pressed again.
        boolean liked = "1".equals(model.is_up);
        sbEvaluationok.setChecked(liked);
        sbEvaluationok.setEnabled(!liked);
        View.OnClickListener like = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads model.is_up when clicked, not the bound value, because praiseTrend sets it
                // to "1" on success.
                if (!"1".equals(model.is_up)) {
                    praiseTrend(model);
                }
            }
        };
        layoutEvaluationok.setOnClickListener(like);
        sbEvaluationok.setOnClickListener(like);

        View.OnClickListener share = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TrendShareNewBottomDialog dialog = new TrendShareNewBottomDialog(getContext(), model);
                dialog.setExtraText(route);
                dialog.show(fragmentManager);
            }
        };
        // The subclass attaches this share listener to whichever views it names.
        bindActions(model, share);
    }

    /** Opens the trend's detail page. */
    protected void openDetail(TrendsModel model) {
        // getAdapterPosition is read at call time, so the detail page gets the row's current
        // position even if items above it changed.
        UserInfoNavigator.openTrendDetail(getContext(), model, model.trendid, getAdapterPosition());
    }

    /** Shows the pictures; the video holder shows its video cover instead. */
    protected void bindMedia(final TrendsModel model, final boolean isSelf) {
        // Null or empty pictures hide the grid and return before any grid data or listener is set.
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
                // Each item decides for itself. isvideo "1" plays that item's url with its
                // converurl, and anything else opens the viewer over the whole list at that
                // position.
                if ("1".equals(model.pictures.get(position).isvideo)) {
                    RechargeHelper.playVideo(getContext(), model.pictures.get(position).url, model.pictures.get(position).converurl);
                } else {
                    RechargeHelper.showPhotos(getContext(), model.pictures, position, isSelf);
                }
            }
        });
    }

    /** The follow button on someone else's trend. */
    protected void bindFollow(TrendsModel model) {
        // Overridable hook; the base only shows the follow button.
        showFollow(model);
    }

    private void showFollow(final TrendsModel model) {
        // Only "Y" counts as followed. The button stays visible either way, and the follow icon is
        // hidden once followed.
        final boolean followed = "Y".equals(model.isfollow);
        llFollow.setVisibility(View.VISIBLE);
        tvFollow.setText(followed ? "已关注" : "关注");
        ivIconfollow.setVisibility(followed ? View.GONE : View.VISIBLE);
        llFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads isfollow at click time, so after a successful follow the same listener
                // does nothing.
                if ("Y".equals(model.isfollow)) {
                    return;
                }
                new RandomUserRequest().follow(TextHistory.getInstance().getText(), model.userid, new DataCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The model is updated first, because showFollow re-reads it to set the
                        // 已关注 text and attach a fresh listener.
                        model.isfollow = "Y";
                        showFollow(model);
                        ToastUtil.postShortToast("关注成功");
                        // Posted with the userid and true for any EventBus subscriber.
                        EventBus.getDefault().post(new TrendModels.UserSlot(model.userid, true));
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
                model.is_up = "1";
                // The shown count is evaluationok from the model plus one; for example, "12" shows
                // as "13".
                tvEvaluationok.setText(String.valueOf(StringUtils.toInt(model.evaluationok) + 1));
                sbEvaluationok.setChecked(true, true);
                // Matches the bind-time rule that a liked trend's button is disabled.
                sbEvaluationok.setEnabled(false);
                ToastUtil.postShortToast("点赞成功");
                EventBus.getDefault().post(new TrendModels.TrendUpdate(model.trendid, "update_like", true));
            }

            @Override
            public void onFail(int errCode, String errorStr) {
                ToastUtil.postShortToast(errorStr);
            }
        });
    }
}
