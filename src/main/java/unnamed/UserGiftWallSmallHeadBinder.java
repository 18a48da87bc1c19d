/*
 * Butter Knife binder for FragmentforUserGiftWallSmallHead. The constructor stores the list, close
 * icon and title views in the target's fields and wires the close icon's clicks to
 * target.onViewClicked. unbind clears those fields, removes the click listener and drops the
 * target, so it can run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.adapter.FragmentforUserGiftWallSmallHead;

public class UserGiftWallSmallHeadBinder<T extends FragmentforUserGiftWallSmallHead> implements Unbinder {
  protected T target;

  private View titleCloseView;

  public UserGiftWallSmallHeadBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.recycler_list = finder.findRequiredViewAsType(source, R.id.recycler_list, "field 'recycler_list'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.iv_title_close, "field 'iv_title_close' and method 'onViewClicked'");
    target.iv_title_close = finder.castView(view, R.id.iv_title_close, "field 'iv_title_close'", ImageView.class);
    // Kept so unbind can remove the listener after the target's field has been nulled.
    titleCloseView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding one to the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recycler_list = null;
    target.iv_title_close = null;
    target.tv_title = null;

    titleCloseView.setOnClickListener(null);
    titleCloseView = null;

    this.target = null;
  }
}
