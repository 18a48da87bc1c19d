/*
 * Binds the single range seek bar of the text-size dialog into the dialog's field and clears it on
 * unbind.
 */
package unnamed;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaygoo.widget.RangeSeekBar;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.SetTextSizeDialog;

public class SetTextSizeDialogBinding<T extends SetTextSizeDialog> implements Unbinder {
  protected T target;

  public SetTextSizeDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The layout view must be the imported RangeSeekBar class or a subclass, or the typed lookup
    // throws.
    target.sb_text_size = finder.findRequiredViewAsType(source, R.id.sb_text_size, "field 'sb_text_size'", RangeSeekBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sb_text_size = null;

    this.target = null;
  }
}
