/*
 * Connects the image, course name and detail view fields of a MyGradeCourseViewHolder to views in
 * source by id, through Butter Knife's Finder. unbind reverses this by nulling the fields and the
 * target. A second unbind throws IllegalStateException.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.adapters.MyGradeCourseViewHolder;

public class MyGradeCourseViewHolderBinder<T extends MyGradeCourseViewHolder> implements Unbinder {
  /**
   * The target is null only once unbind has run.
   */
  protected T target;

  public MyGradeCourseViewHolderBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookup: a missing iv_img id or a non-ImageView view fails construction.
    target.iv_img = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tv_course_name = finder.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_detail = finder.findRequiredViewAsType(source, R.id.tv_detail, "field 'tv_detail'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_img = null;
    target.tv_course_name = null;
    target.tv_detail = null;

    // Releases the holder so the binder no longer keeps its views alive.
    this.target = null;
  }
}
