/*
 * Binds HeadPhoPreviewActivity's page label, back view and HackyViewPager to its fields, and wires
 * the back view's click to onViewClicked. The back view is also held in topbackView so unbind can
 * take the listener off before releasing target.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.ninegrid.preview.HackyViewPager;
import com.mm.michat.personal.ui.activity.HeadPhoPreviewActivity;

public class HeadPhoPreviewActivityBinding<T extends HeadPhoPreviewActivity> implements Unbinder {
  protected T target;

  private View topbackView;

  public HeadPhoPreviewActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // tvPager is looked up as a RoundButton, so the activity field must be declared as RoundButton
    // or a supertype.
    target.tvPager = finder.findRequiredViewAsType(source, R.id.tv_pager, "field 'tvPager'", RoundButton.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // Unlike the other click bindings in this package, this one calls onViewClicked with no
        // argument, since only the back view is routed to it.
        target.onViewClicked();
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", HackyViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvPager = null;
    target.ivTopback = null;
    target.viewPager = null;

    // Detaching the listener removes the path from the view back to the activity through the
    // captured target.
    topbackView.setOnClickListener(null);
    topbackView = null;

    this.target = null;
  }
}
