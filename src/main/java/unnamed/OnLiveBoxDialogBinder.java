/*
 * Fills an OnLiveBoxDialog's view fields from a layout source and routes clicks on the close icon
 * and the receive text to the dialog's onViewClick. Both clickable views are also kept in binder
 * fields so their listeners can be removed in unbind. Calling unbind twice throws because target
 * is cleared at its end.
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
import com.mm.michat.zego.dialog.OnLiveBoxDialog;

public class OnLiveBoxDialogBinder<T extends OnLiveBoxDialog> implements Unbinder {
  protected T target;

  private View ivCloseView;

  private View tvReceiveView;

  public OnLiveBoxDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView and castView are separate steps because this view serves both a field and a
    // click handler; the wrong type fails in castView.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClick'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
    ivCloseView = view;
    // The same onViewClick receives clicks from both views, so it must tell them apart by the View
    // it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_receive, "field 'tv_receive' and method 'onViewClick'");
    target.tv_receive = finder.castView(view, R.id.tv_receive, "field 'tv_receive'", TextView.class);
    tvReceiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.recycler_view = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_close = null;
    target.tv_title = null;
    target.tv_receive = null;
    target.recycler_view = null;

    // Listener removal comes after the dialog's fields are cleared and uses the binder's own
    // references.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvReceiveView.setOnClickListener(null);
    tvReceiveView = null;

    this.target = null;
  }
}
