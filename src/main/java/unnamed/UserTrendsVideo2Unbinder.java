/*
 * Binds the views of one layout to fields of a UserTrendsVideoViewHolder2 and later clears them,
 * following ButterKnife's Unbinder contract. The constructor looks up each view by resource id in
 * source through the Finder and casts it to the field's declared type. unbind nulls the same
 * fields and then drops the target. Construction must come before unbind, and unbind can succeed
 * only once per instance.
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
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.VideoImage;
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.home.adapter.UserTrendsVideoViewHolder2;
import com.mm.michat.home.ui.widget.DrawableCenterButton;

public class UserTrendsVideo2Unbinder<T extends UserTrendsVideoViewHolder2> implements Unbinder {
  /**
   * Holder being bound; set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws during
   * construction, and fields assigned before that point keep their views.
   */
  public UserTrendsVideo2Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.ivIconfollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconfollow'", ImageView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // tvTitle is bound as a CollapsibleTextView here, so the holder's field must accept that type.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CollapsibleTextView.class);
    target.videoimage = finder.findRequiredViewAsType(source, R.id.videoimage, "field 'videoimage'", VideoImage.class);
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
    // The string argument only labels the field in error messages and must match the holder's
    // field name, including these snake_case names.
    target.tv_discuss_count = finder.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tv_discuss_count'", TextView.class);
    target.rb_living = finder.findRequiredViewAsType(source, R.id.rb_living, "field 'rb_living'", RoundButton.class);
  }

  @Override
  public void unbind() {
    // Copying to a local means the null check and every assignment below use a single read of the
    // field.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each field bound in the constructor so the holder stops referencing the views; a field
    // added to the constructor needs a matching line here.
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
    target.llUseroperation = null;
    target.dcbSayhellow = null;
    target.layoutEvaluationok = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.llShare = null;
    target.tvShare = null;
    target.ivShare = null;
    target.tv_discuss_count = null;
    target.rb_living = null;

    // Clearing target last makes a second unbind call throw at the check above.
    this.target = null;
  }
}
