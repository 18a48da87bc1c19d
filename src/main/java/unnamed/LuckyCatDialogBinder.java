/*
 * Fills LuckyCatDialog's progress bar and web view fields from the layout source and clears them
 * on unbind; no click handling is wired.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.LuckyCatDialog;

public class LuckyCatDialogBinder<T extends LuckyCatDialog> implements Unbinder {
  protected T target;

  public LuckyCatDialogBinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or a view of another type throws here, with the quoted description in the
    // message.
    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress_bar = null;
    target.web_view = null;

    this.target = null;
  }
}
