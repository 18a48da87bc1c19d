/*
 * Wires the views of a trend video item into a UserTrendsVideoViewHolder, including its
 * TrendVideoView and the surrounding header, info and action views. Construction performs every id
 * lookup at once through the given Finder and source, and writes each typed result into the
 * holder. unbind() later nulls the same fields in the same order, then drops the target. The only
 * state is that target reference, which is non-null between construction and the first unbind()
 * and null afterwards.
 */
package unnamed;

import android.support.v7.widget.AppCompatTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder;
import com.mm.michat.videoplayer.view.TrendVideoView;

/**
 * Type parameter bounded by UserTrendsVideoViewHolder, so the fields written below must exist on
 * that class or its subclasses.
 */
public class TrendVideoHolderUnbinder<T extends UserTrendsVideoViewHolder> implements Unbinder {
    /**
     * Held so that unbind() knows which holder to clear. Null here is the marker that the bindings
     * were already released.
     */
    protected T target;

    /**
     * Performs all lookups before returning. A missing id or a view of the wrong class makes
     * findRequiredViewAsType throw with the quoted field name. Fields assigned before the failing
     * line keep their views, and the rest stay unchanged.
     */
    public TrendVideoHolderUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
        target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
        target.rbLiving = finder.findRequiredViewAsType(source, R.id.rb_living, "field 'rbLiving'", AlxUrlRoundButton.class);
        target.llNickname = finder.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
        target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
        target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", AppCompatTextView.class);
        target.layoutGenderandage = finder.findRequiredViewAsType(source, R.id.layout_genderandage, "field 'layoutGenderandage'", LinearLayout.class);
        target.ivGender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
        // The field tvGge is filled from R.id.tv_age. Lookup is by id, so renaming the field does
        // not change which view it receives.
        target.tvGge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvGge'", AppCompatTextView.class);
        target.rlMoreactiion = finder.findRequiredViewAsType(source, R.id.rl_moreactiion, "field 'rlMoreactiion'", RelativeLayout.class);
        target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
        // The cast to CollapsibleTextView means the layout's tv_title must be that widget. A plain
        // TextView there would make construction throw.
        target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CollapsibleTextView.class);
        target.layoutTrendvideo = finder.findRequiredViewAsType(source, R.id.layout_trendvideo, "field 'layoutTrendvideo'", RelativeLayout.class);
        // The id trendvideo_view must resolve to a TrendVideoView. The holder's video playback
        // view comes only from this lookup.
        target.trendVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'trendVideoView'", TrendVideoView.class);
        target.layoutTrendinfo = finder.findRequiredViewAsType(source, R.id.layout_trendinfo, "field 'layoutTrendinfo'", LinearLayout.class);
        target.tvTrendpublishtime = finder.findRequiredViewAsType(source, R.id.tv_trendpublishtime, "field 'tvTrendpublishtime'", AppCompatTextView.class);
        target.tvTrendpublishadress = finder.findRequiredViewAsType(source, R.id.tv_trendpublishadress, "field 'tvTrendpublishadress'", AppCompatTextView.class);
        target.tvTrendpublishdistrict = finder.findRequiredViewAsType(source, R.id.tv_trendpublishdistrict, "field 'tvTrendpublishdistrict'", AppCompatTextView.class);
        target.layoutGolive = finder.findRequiredViewAsType(source, R.id.layout_golive, "field 'layoutGolive'", RelativeLayout.class);
        target.tvLiveinfo = finder.findRequiredViewAsType(source, R.id.tv_liveinfo, "field 'tvLiveinfo'", AppCompatTextView.class);
        target.arbGolive = finder.findRequiredViewAsType(source, R.id.arb_golive, "field 'arbGolive'", AlxUrlRoundButton.class);
        target.ivSegmentationline = finder.findRequiredViewAsType(source, R.id.iv_segmentationline, "field 'ivSegmentationline'", ImageView.class);
        target.tvReson = finder.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
        target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
        target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
        target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
        target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", AppCompatTextView.class);
        target.layoutDiscuss = finder.findRequiredViewAsType(source, R.id.layout_discuss, "field 'layoutDiscuss'", RelativeLayout.class);
        target.tvDiscuss_count = finder.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tvDiscuss_count'", AppCompatTextView.class);
        target.layoutSayhellow = finder.findRequiredViewAsType(source, R.id.layout_sayhellow, "field 'layoutSayhellow'", RelativeLayout.class);
        target.tvSayhellow = finder.findRequiredViewAsType(source, R.id.tv_sayhellow, "field 'tvSayhellow'", AppCompatTextView.class);
        // The final binding uses a plain TextView type. Like the others, it is required, so its
        // absence aborts construction.
        target.tv_topic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
    }

    /**
     * Releases the holder's references to every view bound in the constructor, including
     * trendVideoView. The holder itself is not destroyed; only its fields become null.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() on the same binder reaches this throw, because the first call left
        // target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlHeadpho = null;
        target.cirheadpho = null;
        target.rbLiving = null;
        target.llNickname = null;
        target.tvNickname = null;
        target.rbLadyverify = null;
        target.layoutGenderandage = null;
        target.ivGender = null;
        target.tvGge = null;
        target.rlMoreactiion = null;
        target.ivMore = null;
        target.tvTitle = null;
        target.layoutTrendvideo = null;
        target.trendVideoView = null;
        target.layoutTrendinfo = null;
        target.tvTrendpublishtime = null;
        target.tvTrendpublishadress = null;
        target.tvTrendpublishdistrict = null;
        target.layoutGolive = null;
        target.tvLiveinfo = null;
        target.arbGolive = null;
        target.ivSegmentationline = null;
        target.tvReson = null;
        target.llUseroperation = null;
        target.layoutEvaluationok = null;
        target.sbEvaluationok = null;
        target.tvEvaluationok = null;
        target.layoutDiscuss = null;
        target.tvDiscuss_count = null;
        target.layoutSayhellow = null;
        target.tvSayhellow = null;
        target.tv_topic = null;

        // Set to null only after every view field is cleared, which keeps the guard meaning that
        // unbinding has finished.
        this.target = null;
    }
}
