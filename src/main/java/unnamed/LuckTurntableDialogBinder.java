/*
 * Binds a LuckTurntableDialog's ProgressBar, help ImageView and WebView by resource id into its
 * fields, and unbind releases them and the dialog reference.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LuckTurntableDialog;

public class LuckTurntableDialogBinder<T extends LuckTurntableDialog> implements Unbinder {
  protected T target;

  public LuckTurntableDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.iv_help = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
    // All three lookups are required, so a layout lacking web_view fails here rather than later
    // when the dialog uses the field.
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the WebView field only drops this reference; nothing here destroys the WebView
    // itself.
    target.progress_bar = null;
    target.iv_help = null;
    target.web_view = null;

    this.target = null;
  }
}
