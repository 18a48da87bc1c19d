/*
 * Stores three views from the SingleHeadPhoPreviewActivity layout on the activity by id: a
 * PhotoView, a ProgressBar and an ImageView. unbind clears them and throws if it is called twice.
 * No listeners are attached, so ivTopback taps are not wired here.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SingleHeadPhoPreviewActivity;

import uk.co.senab.photoview.PhotoView;

public class SingleHeadPhoPreviewBinding<T extends SingleHeadPhoPreviewActivity> implements Unbinder {
  protected T target;

  public SingleHeadPhoPreviewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.pv = finder.findRequiredViewAsType(source, R.id.pv, "field 'pv'", PhotoView.class);
    target.pb = finder.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pv = null;
    target.pb = null;
    target.ivTopback = null;

    this.target = null;
  }
}
