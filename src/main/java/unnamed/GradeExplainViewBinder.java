/*
 * Binds the five grade explanation views of a GradeExplainViewHolder: a logo image plus level,
 * upgrade experience, privilege and level_p texts. Each lookup is required, so a layout without
 * one of these ids fails during construction rather than leaving a null field; unbind clears the
 * fields and the target once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.GradeExplainViewHolder;

public class GradeExplainViewBinder<T extends GradeExplainViewHolder> implements Unbinder {
  protected T target;

  public GradeExplainViewBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.iv_grade_logo = finder.findRequiredViewAsType(source, R.id.iv_grade_logo, "field 'iv_grade_logo'", ImageView.class);
    target.tv_level = finder.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
    target.tv_upgrade_experience = finder.findRequiredViewAsType(source, R.id.tv_upgrade_experience, "field 'tv_upgrade_experience'", TextView.class);
    target.tv_privilege = finder.findRequiredViewAsType(source, R.id.tv_privilege, "field 'tv_privilege'", TextView.class);
    target.tv_level_p = finder.findRequiredViewAsType(source, R.id.tv_level_p, "field 'tv_level_p'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the null check and the nulling below act on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_grade_logo = null;
    target.tv_level = null;
    target.tv_upgrade_experience = null;
    target.tv_privilege = null;
    target.tv_level_p = null;

    this.target = null;
  }
}
