/*
 * Wires only the go-back view of a HonorsDetailByIdActivity, sending its debounced clicks to
 * onViewClicked(View) without assigning any field. The view is kept in goBackView so unbind can
 * remove that listener. unbind then clears target and throws if called again.
 */
package unnamed;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.HonorsDetailByIdActivity;

public class HonorsDetailByIdActivityBinder<T extends HonorsDetailByIdActivity> implements Unbinder {
  protected T target;

  private View goBackView;

  public HonorsDetailByIdActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_title_goback, "method 'onViewClicked'");
    goBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    goBackView.setOnClickListener(null);
    goBackView = null;

    target = null;
  }
}
