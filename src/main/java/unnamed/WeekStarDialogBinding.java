/*
 * Butter Knife binding for the week-star dialog. It fills the dialog's progress bar, help icon and
 * web view fields from a source view and clears all three on unbind.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.WeekStarDialog;

public class WeekStarDialogBinding<T extends WeekStarDialog> implements Unbinder {
  protected T target;

  public WeekStarDialogBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    // iv_help is bound without a click listener, so any tap handling on it has to be set up by the
    // dialog itself.
    target.iv_help = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'iv_help'", ImageView.class);
    target.web_view = finder.findRequiredViewAsType(source, R.id.web_view, "field 'web_view'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard rejects a repeated unbind, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.progress_bar = null;
    target.iv_help = null;
    target.web_view = null;

    this.target = null;
  }
}
