/*
 * Binds nineteen views of a UserTrendsPhotoViewHolderForYaoyiyao from source and clears them on
 * unbind. For the views it shares with UserTrendsPhotoViewHolder2Unbinder, the field names and ids
 * are the same. This holder binds no follow icon, discussion count or RoundButton, and its title
 * is a plain TextView. Every lookup uses ButterKnife's Finder with a required class and throws on
 * a missing id or wrong type. unbind must follow construction and may run only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolderForYaoyiyao;
import com.mm.michat.home.ui.widget.DrawableCenterButton;

public class UserTrendsPhotoViewHolderForYaoyiyaoUnbinder<T extends UserTrendsPhotoViewHolderForYaoyiyao> implements Unbinder {
  /**
   * Null only after unbind, which is what blocks a second unbind.
   */
  protected T target;

  public UserTrendsPhotoViewHolderForYaoyiyaoUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    // Unlike the other trends holder, no follow icon is bound between llFollow and tvFollow, so
    // this layout does not need R.id.iv_icon_follow.
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // Requires only TextView, so a CollapsibleTextView or any other TextView subclass at this id
    // is accepted.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Only the MultiImageView reference is stored, and its content is not touched here.
    target.nine = finder.findRequiredViewAsType(source, R.id.nine, "field 'nine'", MultiImageView.class);
    target.llReason = finder.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.tvReson = finder.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
    target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
    target.dcbSayhellow = finder.findRequiredViewAsType(source, R.id.dcb_sayhellow, "field 'dcbSayhellow'", DrawableCenterButton.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    target.llShare = finder.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The field is read into a local first, so the null check and the clears use one value. A
    // second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.tvNickname = null;
    target.tvSeecount = null;
    target.ivMore = null;
    target.ivDelete = null;
    target.llFollow = null;
    target.tvFollow = null;
    target.tvTitle = null;
    target.nine = null;
    target.llReason = null;
    target.tvReson = null;
    target.llUseroperation = null;
    target.dcbSayhellow = null;
    target.layoutEvaluationok = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.llShare = null;
    target.tvShare = null;
    target.ivShare = null;

    // After this line the instance holds no view or holder references.
    this.target = null;
  }
}
