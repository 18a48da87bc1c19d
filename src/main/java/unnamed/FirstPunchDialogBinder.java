/*
 * Binds the three views of a FirstPunchDialog layout (a progress bar, a close image and a web
 * view) into the dialog's fields, and clears them again. The constructor looks up every view at
 * once, and unbind releases them; unbind can run only once per binder.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.FirstPunchDialog;

public class FirstPunchDialogBinder<T extends FirstPunchDialog> implements Unbinder {
  protected T target;

  public FirstPunchDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if the layout has no view with this id, or it has the wrong type,
    // Butter Knife throws, and the quoted text names the field in that error.
    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.progress_bar = null;
    target.iv_close = null;
    target.web_view = null;

    this.target = null;
  }
}
