/*
 * Binds the preview TextureView and the record, cancel and take-picture buttons of a RecordVideo
 * screen into its fields by resource id. All three buttons send clicks to one onViewClicked, which
 * tells them apart by the view passed in. unbind clears the fields and detaches the listeners, and
 * it may run only once.
 */
package unnamed;

import android.view.TextureView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.RecordVideo;

public class RecordVideoBinding<T extends RecordVideo> implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  protected T target;

  /**
   * This field and the next two keep the button views so their listeners can be removed in unbind.
   */
  private View viewRecord;

  private View viewCancle;

  private View viewTakepicture;

  public RecordVideoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The preview surface is only bound; it gets no click listener, so unbind has no listener to
    // detach for it.
    target.tvRecord = finder.findRequiredViewAsType(source, R.id.tv_record, "field 'tvRecord'", TextureView.class);
    // Each button is fetched untyped so the same view can be cast into its field and also given
    // the debouncing click listener.
    view = finder.findRequiredView(source, R.id.record, "field 'record' and method 'onViewClicked'");
    target.record = finder.castView(view, R.id.record, "field 'record'", Button.class);
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onViewClicked'");
    target.cancle = finder.castView(view, R.id.cancle, "field 'cancle'", Button.class);
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.takepicture, "field 'takepicture' and method 'onViewClicked'");
    target.takepicture = finder.castView(view, R.id.takepicture, "field 'takepicture'", Button.class);
    viewTakepicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than with a null view reference further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecord = null;
    target.record = null;
    target.cancle = null;
    target.takepicture = null;

    viewRecord.setOnClickListener(null);
    viewRecord = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;
    viewTakepicture.setOnClickListener(null);
    viewTakepicture = null;

    this.target = null;
  }
}
