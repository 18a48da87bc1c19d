/*
 * ButterKnife binding for the simple live fragment: it binds a text view and an exit image and
 * routes exit clicks to the target's onViewClicked. unbind nulls both fields and detaches the
 * click listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.fragment.LiveSimpleFragment;

public class LiveSimpleFragmentBinding<T extends LiveSimpleFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener even after the target field is nulled.
   */
  private View imgLiveExitView;

  public LiveSimpleFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.txtLiveId = finder.findRequiredViewAsType(source, R.id.txt_live_id, "field 'txtLiveId'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.img_live_exit, "field 'imgLiveExit' and method 'onViewClicked'");
    target.imgLiveExit = finder.castView(view, R.id.img_live_exit, "field 'imgLiveExit'", ImageView.class);
    imgLiveExitView = view;
    // The debouncing listener ignores taps that come in too quickly after an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtLiveId = null;
    target.imgLiveExit = null;

    imgLiveExitView.setOnClickListener(null);
    imgLiveExitView = null;

    this.target = null;
  }
}
