/*
 * Binds twenty-two views of a UserTrendsPhotoViewHolder2 from source in the constructor and
 * releases them in unbind. Besides plain Android views, the bindings include several app widgets:
 * a CollapsibleTextView title, a MultiImageView grid, a DrawableCenterButton, a ShineButton and a
 * RoundButton. Each lookup goes through ButterKnife's Finder by resource id with a required class,
 * so one missing or mistyped view aborts binding with an exception. unbind nulls every field in
 * the same order and then drops the target, so it can succeed only once.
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
import com.mm.michat.common.widget.collapsibletextview.CollapsibleTextView;
import com.mm.michat.common.widget.ninegrid4.MultiImageView;
import com.mm.michat.home.adapter.UserTrendsPhotoViewHolder2;
import com.mm.michat.home.ui.widget.DrawableCenterButton;

public class UserTrendsPhotoViewHolder2Unbinder<T extends UserTrendsPhotoViewHolder2> implements Unbinder {
  /**
   * The holder being bound. It is null once unbind completes, and the guard in unbind checks for
   * that state.
   */
  protected T target;

  public UserTrendsPhotoViewHolder2Unbinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.cirheadpho = finder.findRequiredViewAsType(source, R.id.cirheadpho, "field 'cirheadpho'", CircleImageView.class);
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvSeecount = finder.findRequiredViewAsType(source, R.id.tv_seecount, "field 'tvSeecount'", TextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivDelete = finder.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.llFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.ivIconfollow = finder.findRequiredViewAsType(source, R.id.iv_icon_follow, "field 'ivIconfollow'", ImageView.class);
    target.tvFollow = finder.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    // tvTitle must be a CollapsibleTextView here. UserTrendsPhotoViewHolderForYaoyiyaoUnbinder
    // takes a plain TextView for the same id, so the layouts used by the two holders must match
    // their own binder.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", CollapsibleTextView.class);
    // Only the MultiImageView reference is stored, and no images or other content are set here.
    target.nine = finder.findRequiredViewAsType(source, R.id.nine, "field 'nine'", MultiImageView.class);
    target.llReason = finder.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    // If the tv_reson id is renamed in the layout, R.id.tv_reson here must change too, or this
    // line stops compiling.
    target.tvReson = finder.findRequiredViewAsType(source, R.id.tv_reson, "field 'tvReson'", TextView.class);
    target.llUseroperation = finder.findRequiredViewAsType(source, R.id.ll_useroperation, "field 'llUseroperation'", LinearLayout.class);
    // The view must be an instance of DrawableCenterButton for the cast to pass. The same holds
    // for the ShineButton below, so replacing either with a plain Button in the layout fails here.
    target.dcbSayhellow = finder.findRequiredViewAsType(source, R.id.dcb_sayhellow, "field 'dcbSayhellow'", DrawableCenterButton.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    target.llShare = finder.findRequiredViewAsType(source, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    target.tvShare = finder.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.ivShare = finder.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tv_discuss_count = finder.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tv_discuss_count'", TextView.class);
    target.rb_living = finder.findRequiredViewAsType(source, R.id.rb_living, "field 'rb_living'", RoundButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran, because the target was nulled at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cirheadpho = null;
    target.tvNickname = null;
    target.tvSeecount = null;
    target.ivMore = null;
    target.ivDelete = null;
    target.llFollow = null;
    target.ivIconfollow = null;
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
    target.tv_discuss_count = null;
    target.rb_living = null;

    // Dropping the target reference means this Unbinder no longer keeps the holder reachable. It
    // also marks the bindings as cleared.
    this.target = null;
  }
}
