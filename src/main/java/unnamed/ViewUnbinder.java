/*
 * Binds a RelieveFriendlyDialog, storing tv_relieve, rb_relieve and iv_close in dialog fields. The
 * last two also get debounced click listeners that forward the clicked view to onViewClicked.
 * unbind clears the three fields, removes both listeners and drops the target, so it works only
 * once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.RelieveFriendlyDialog;

public class ViewUnbinder<T extends RelieveFriendlyDialog> implements Unbinder {
  protected T target;

  private View viewRbRelieve;

  private View viewIvClose;

  public ViewUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // tv_relieve gets no listener, so no private reference is kept for it.
    target.tvRelieve = finder.findRequiredViewAsType(source, R.id.tv_relieve, "field 'tvRelieve'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_relieve, "field 'rbRelieve' and method 'onViewClicked'");
    target.rbRelieve = finder.castView(view, R.id.rb_relieve, "field 'rbRelieve'", RoundButton.class);
    viewRbRelieve = view;
    // Both listeners call the same onViewClicked, so the view passed in is what separates
    // rb_relieve from iv_close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A null target means bindings were already cleared; throwing stops a second pass over fields
    // and listeners that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRelieve = null;
    target.rbRelieve = null;
    target.ivClose = null;

    // Detaching the listeners releases the target they captured, so the views no longer hold on to
    // the dialog.
    viewRbRelieve.setOnClickListener(null);
    viewRbRelieve = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;

    this.target = null;
  }
}
