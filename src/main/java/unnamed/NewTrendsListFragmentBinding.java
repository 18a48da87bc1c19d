/*
 * Binds a NewTrendsListFragment's go-to-top image and recycler list, and sends clicks on the image
 * to the fragment's onViewClick. The clicked view is kept in ivGoTopView, so unbind can remove the
 * listener as well as clear the fragment's fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.NewTrendsListFragment;

public class NewTrendsListFragmentBinding<T extends NewTrendsListFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.iv_go_top so the listener can still be detached after that field is
   * nulled.
   */
  private View ivGoTopView;

  public NewTrendsListFragmentBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_go_top, "field 'iv_go_top' and method 'onViewClick'");
    target.iv_go_top = finder.castView(view, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
    ivGoTopView = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables itself, so a
    // quick burst does not reach onViewClick for every tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick();
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_go_top = null;
    target.recyclerView = null;

    ivGoTopView.setOnClickListener(null);
    ivGoTopView = null;

    this.target = null;
  }
}
