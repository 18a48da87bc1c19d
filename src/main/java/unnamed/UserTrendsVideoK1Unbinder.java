/*
 * Binds views found by resource id into the fields of a UserTrendsVideoViewHolderK1 and nulls them
 * again on unbind, following ButterKnife's Unbinder contract. Compared with the other trend
 * binders, it also binds ll_age, iv_sex, tv_age, rl_say and iv_new_more. It takes the
 * user-operation row from rl_useroperation as a RelativeLayout and binds no share container. The
 * constructor must run first, and unbind then works once.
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
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolderK1;
import com.mm.michat.home.ui.widget.DrawableCenterButton;

public class UserTrendsVideoK1Unbinder<T extends UserTrendsVideoViewHolderK1> implements Unbinder {
  /**
   * Bound holder; it is null after unbind, which is how a repeat unbind is detected.
   */
  protected T target;

  /**
   * Each lookup is required, so a layout missing any of these ids, or holding a view of another
   * class, makes the constructor throw, with fields assigned before the failure keeping their
   * views.
   */
  public UserTrendsVideoK1Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    // These four views come first, but they are ordinary required bindings; the order only decides
    // which missing view is reported first.
    target.ll_age = finder.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.iv_sex = finder.findRequiredViewAsType(source, R.id.iv_sex, "field 'iv_sex'", ImageView.class);
    target.tv_age = finder.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.rl_say = finder.findRequiredViewAsType(source, R.id.rl_say, "field 'rl_say'", RelativeLayout.class);
    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.ivIconfollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconfollow'", ImageView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // tvTitle is a plain TextView in this layout, unlike the collapsible title in the variant-2
    // binder.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.videoimage = finder.findRequiredViewAsType(source, R.id.videoimage, "field 'videoimage'", VideoImage.class);
    target.llReason = finder.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.tvReson = finder.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
    // Bound from rl_useroperation as a RelativeLayout, so the layout must use that id and class
    // for the row.
    target.rlUseroperation = finder.findRequiredViewAsType(source, R.id.rl_useroperation, "field 'rlUseroperation'", RelativeLayout.class);
    target.dcbSayhellow = finder.findRequiredViewAsType(source, R.id.dcb_sayhellow, "field 'dcbSayhellow'", DrawableCenterButton.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    // Only the share text and icon are bound; there is no share container field.
    target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.iv_new_more = finder.findRequiredViewAsType(source, R.id.iv_new_more, "field 'iv_new_more'", ImageView.class);
  }

  @Override
  public void unbind() {
    // A single read of the field, reused for the cleared check and for all the assignments.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Releases every view bound above in the same order; keep the two lists in step when adding a
    // field.
    target.ll_age = null;
    target.iv_sex = null;
    target.tv_age = null;
    target.rl_say = null;
    target.cirheadpho = null;
    target.tvNickname = null;
    target.tvSeecount = null;
    target.ivMore = null;
    target.ivDelete = null;
    target.llFollow = null;
    target.ivIconfollow = null;
    target.tvFollow = null;
    target.tvTitle = null;
    target.videoimage = null;
    target.llReason = null;
    target.tvReson = null;
    target.rlUseroperation = null;
    target.dcbSayhellow = null;
    target.layoutEvaluationok = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.tvShare = null;
    target.ivShare = null;
    target.iv_new_more = null;

    // Dropping the target last arms the already-cleared check for any later call.
    this.target = null;
  }
}
