/*
 * Binds the web dialog's progress bar and web view into its fields and clears them on unbind.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.WebDialog;

public class WebDialogBinding<T extends WebDialog> implements Unbinder {
  protected T target;

  public WebDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // Unbind only clears this reference. The class does not stop or destroy the WebView itself.
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress_bar = null;
    target.web_view = null;

    this.target = null;
  }
}
