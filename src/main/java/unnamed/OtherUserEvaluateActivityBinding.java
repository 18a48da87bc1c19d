/*
 * Binds the evaluation screen's flow layout, empty-state image and text, and info container to the
 * activity's fields by resource id, and nulls them on unbind. No click handlers are attached, so
 * unbind only clears fields and then drops the target.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.home.ui.activity.OtherUserEvaluateActivity;

public class OtherUserEvaluateActivityBinding<T extends OtherUserEvaluateActivity> implements Unbinder {
  protected T target;

  /**
   * Source is what the finder searches for the ids; every id must resolve to a view of the stated
   * class or construction throws.
   */
  public OtherUserEvaluateActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.otherevaluateinfo = finder.findRequiredViewAsType(source, R.id.otherevaluateinfo, "field 'otherevaluateinfo'", FlowLayout.class);
    target.ivEmpty = finder.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = finder.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.rlEvaluateinfo = finder.findRequiredViewAsType(source, R.id.rl_evaluateinfo, "field 'rlEvaluateinfo'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    final T target = this.target;
    // Guards a second unbind, which would otherwise find the fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.otherevaluateinfo = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.rlEvaluateinfo = null;

    this.target = null;
  }
}
