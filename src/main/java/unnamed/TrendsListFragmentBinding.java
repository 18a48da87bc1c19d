/*
 * Binds a TrendsListFragment's go-to-top image and its list view, and sends debounced clicks on
 * the image to the fragment's onViewClick(). The image is kept in viewIvGoTop so unbind() can
 * remove its listener after nulling the fragment's fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.TrendsListFragment;

public class TrendsListFragmentBinding<T extends TrendsListFragment> implements Unbinder {
  protected T target;

  // View with a click listener, kept so unbind() can detach it
  private View viewIvGoTop;

  public TrendsListFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_go_top, "field 'iv_go_top' and method 'onViewClick'");
    target.iv_go_top = finder.castView(view, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
    viewIvGoTop = view;
    // The listener captures target directly, so until unbind() clears it the image view keeps the
    // fragment reachable; the clicked view is not passed on since onViewClick takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_go_top = null;
    target.recyclerView = null;

    viewIvGoTop.setOnClickListener(null);
    viewIvGoTop = null;

    this.target = null;
  }
}
