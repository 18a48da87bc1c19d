/*
 * Binds thirteen views of the photo preview screen into the matching fields of
 * PhotoPreViewActivity2 through ButterKnife's Finder. It registers no click listeners, so it keeps
 * no views of its own. unbind nulls each bound field and then the target, and a second call to
 * unbind throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.shinebutton.ShineButton;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.michat.home.ui.activity.PhotoPreViewActivity2;

public class PhotoPreViewActivity2Binder<T extends PhotoPreViewActivity2> implements Unbinder {
  /**
   * Holds the screen whose fields are filled. A null value means unbind has already run.
   */
  protected T target;

  /**
   * Each lookup is required. A missing id or a view of the wrong type makes the Finder fail the
   * bind, naming the quoted field.
   */
  public PhotoPreViewActivity2Binder(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
    target.rootView = finder.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", RelativeLayout.class);
    target.layout_other = finder.findRequiredViewAsType(source, R.id.layout_other, "field 'layout_other'", RelativeLayout.class);
    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
    // Bound here only as a field, with no listener attached. Any click handling for it has to be
    // set up by the activity.
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.ivTopaccusationuser = finder.findRequiredViewAsType(source, R.id.iv_topaccusationuser, "field 'ivTopaccusationuser'", ImageView.class);
    target.sbEvaluationno = finder.findRequiredViewAsType(source, R.id.sb_evaluationno, "field 'sbEvaluationno'", ShineButton.class);
    target.tvEvaluationno = finder.findRequiredViewAsType(source, R.id.tv_evaluationno, "field 'tvEvaluationno'", TextView.class);
    target.layoutEvaluationno = finder.findRequiredViewAsType(source, R.id.layout_evaluationno, "field 'layoutEvaluationno'", RelativeLayout.class);
    target.sbEvaluationok = finder.findRequiredViewAsType(source, R.id.sb_evaluationok, "field 'sbEvaluationok'", ShineButton.class);
    target.tvEvaluationok = finder.findRequiredViewAsType(source, R.id.tv_evaluationok, "field 'tvEvaluationok'", TextView.class);
    target.layoutEvaluationok = finder.findRequiredViewAsType(source, R.id.layout_evaluationok, "field 'layoutEvaluationok'", RelativeLayout.class);
    target.ivTopmore = finder.findRequiredViewAsType(source, R.id.iv_topmore, "field 'ivTopmore'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the fields below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.rootView = null;
    target.layout_other = null;
    target.tvPager = null;
    target.ivTopback = null;
    target.ivTopaccusationuser = null;
    target.sbEvaluationno = null;
    target.tvEvaluationno = null;
    target.layoutEvaluationno = null;
    target.sbEvaluationok = null;
    target.tvEvaluationok = null;
    target.layoutEvaluationok = null;
    target.ivTopmore = null;

    // Nulled after the fields, so that any later unbind hits the guard.
    this.target = null;
  }
}
