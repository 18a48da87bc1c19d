/*
 * Binds the back icon and description text of a ChallengeDescDialog to its fields, and clears both
 * in unbind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.ChallengeDescDialog;

public class ChallengeDescDialogBinding<T extends ChallengeDescDialog> implements Unbinder {
  protected T target;

  public ChallengeDescDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is absent from source, so both views are required.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.tv_desc = null;

    this.target = null;
  }
}
