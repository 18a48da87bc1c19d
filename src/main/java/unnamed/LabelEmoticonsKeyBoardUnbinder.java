/*
 * Looks up four views of a LabelEmoticonsKeyBoard by resource id and stores them in its fields
 * when constructed; unbind later nulls those fields and drops the target, so it works only once.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.widgets.LabelEmoticonsKeyBoard;

public class LabelEmoticonsKeyBoardUnbinder<T extends LabelEmoticonsKeyBoard> implements Unbinder {
  protected T target;

  public LabelEmoticonsKeyBoardUnbinder(final T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted text names the field
    // in the error raised otherwise.
    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.rl_et_label = finder.findRequiredViewAsType(source, R.id.rl_et_label, "field 'rl_et_label'", RelativeLayout.class);
    target.et_label = finder.findRequiredViewAsType(source, R.id.et_label, "field 'et_label'", EditText.class);
    target.iv_finish_label = finder.findRequiredViewAsType(source, R.id.iv_finish_label, "field 'iv_finish_label'", ImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A repeat call lands here, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_content = null;
    target.rl_et_label = null;
    target.et_label = null;
    target.iv_finish_label = null;

    // Clearing the target marks the bindings as released for the check above.
    this.target = null;
  }
}
