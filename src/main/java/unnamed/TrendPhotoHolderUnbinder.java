/*
 * Looks up each child view of a trend photo item by resource id and stores it in a field of a
 * UserTrendsPhotoViewHolder, then can clear those fields again. All lookups run in the
 * constructor, so a holder's view fields are usable as soon as the binder exists. unbind() undoes
 * the binding and may be called only once per binder. The binder keeps the target, and that
 * reference is the only state shared between the two methods. After the first unbind() it is null,
 * and a second call throws.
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
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder;

/**
 * Generic over the holder type so that any UserTrendsPhotoViewHolder subtype can be bound. Only
 * fields declared on that base type are written here.
 */
public class TrendPhotoHolderUnbinder<T extends UserTrendsPhotoViewHolder> implements Unbinder {
  /**
   * Non-null from construction until unbind() runs. unbind() uses null here to detect that the
   * bindings are already cleared.
   */
  protected T target;

  /**
   * Binds eagerly. Each findRequiredViewAsType call searches source for one id through the Finder
   * and casts the result to the given class. The quoted string names the field in the
   * IllegalStateException ButterKnife throws when the id is missing or the view has another type.
   * Assignments run top to bottom, so if one lookup fails, the fields before it stay set and the
   * binder is never returned.
   */
  public TrendPhotoHolderUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.rbLiving = finder.findRequiredViewAsType(source, R.id.rb_living, "field 'rbLiving'", AlxUrlRoundButton.class);
    target.llNickname = finder.findRequiredViewAsType(source, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", AppCompatTextView.class);
    target.rbLadyverify = finder.findRequiredViewAsType(source, R.id.rb_ladyverify, "field 'rbLadyverify'", AppCompatTextView.class);
    target.layoutGenderandage = finder.findRequiredViewAsType(source, R.id.layout_genderandage, "field 'layoutGenderandage'", LinearLayout.class);
    target.ivGender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    // The field tvGge is filled from R.id.tv_age. The binding follows the id and class given here,
    // not the field name.
    target.tvGge = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tvGge'", AppCompatTextView.class);
    target.rlMoreactiion = finder.findRequiredViewAsType(source, R.id.rl_moreactiion, "field 'rlMoreactiion'", RelativeLayout.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // Requesting CollapsibleTextView makes the lookup fail unless the layout's tv_title view is of
    // that type.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CollapsibleTextView.class);
    target.nine = finder.findRequiredViewAsType(source, R.id.nine, "field 'nine'", MultiImageView.class);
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
    // This lookup uses the plain TextView class, so any TextView subclass in the layout is
    // accepted.
    target.tv_topic = finder.findRequiredViewAsType(source, R.id.tv_topic, "field 'tv_topic'", TextView.class);
  }

  /**
   * Clears every field the constructor set, in the same order, so the holder no longer references
   * the item's views.
   */
  @Override
  public void unbind() {
    // Reads the field into a local before the check, so the null test and the clearing below act
    // on the same reference.
    T target = this.target;
    // Guards against a repeated unbind(): after the first call the field is null, and this line
    // throws instead of silently doing nothing.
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
    target.nine = null;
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

    // Cleared last so that the guard above only trips once every view field has been reset.
    // Clearing it also drops this binder's hold on the holder.
    this.target = null;
  }
}
