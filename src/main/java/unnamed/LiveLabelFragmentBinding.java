/*
 * Butter Knife binding for the live-label fragment. It looks up two horizontal list views and a
 * text view, then clears all three on unbind.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.view.HorizontialListView;
import com.mm.michat.zego.fragment.LiveLabelFragment;

public class LiveLabelFragmentBinding<T extends LiveLabelFragment> implements Unbinder {
  protected T target;

  public LiveLabelFragmentBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both list fields have the same HorizontialListView type and only the ids tell them apart, so
    // swapping the ids in the layout would swap which list the fragment fills.
    target.hlv_label_text = finder.findRequiredViewAsType(source, R.id.hlv_label_text, "field 'hlv_label_text'", HorizontialListView.class);
    target.hlv_label_img = finder.findRequiredViewAsType(source, R.id.hlv_label_img, "field 'hlv_label_img'", HorizontialListView.class);
    target.tv_no = finder.findRequiredViewAsType(source, R.id.tv_no, "field 'tv_no'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.hlv_label_text = null;
    target.hlv_label_img = null;
    target.tv_no = null;

    this.target = null;
  }
}
