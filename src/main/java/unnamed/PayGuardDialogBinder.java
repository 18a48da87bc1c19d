/*
 * Fills a PayGuardDialog's head images, price and type texts, guard button and pay-type list from
 * a layout source, and routes clicks on the guard button and the close icon to onViewClick. The
 * close icon has no dialog field; the binder holds it only to attach and later remove its
 * listener. unbind clears the fields, then the listeners, then target, and throws if it is called
 * again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.PayGuardDialog;

public class PayGuardDialogBinder<T extends PayGuardDialog> implements Unbinder {
  protected T target;

  private View rbGuardView;

  private View ivCloseView;

  public PayGuardDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or of another class, naming the field in
    // the message.
    target.cir_head_man = finder.findRequiredViewAsType(source, R.id.cir_head_man, "field 'cir_head_man'", CircleImageView.class);
    target.cir_head_woman = finder.findRequiredViewAsType(source, R.id.cir_head_woman, "field 'cir_head_woman'", CircleImageView.class);
    target.tv_open_type = finder.findRequiredViewAsType(source, R.id.tv_open_type, "field 'tv_open_type'", TextView.class);
    target.tv_pay_price = finder.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_guard, "field 'rb_guard' and method 'onViewClick'");
    target.rb_guard = finder.castView(view, R.id.rb_guard, "field 'rb_guard'", RoundButton.class);
    rbGuardView = view;
    // The debounced listener forwards the clicked view itself, so onViewClick sees either rb_guard
    // or iv_close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.rv_pay_type = finder.findRequiredViewAsType(source, R.id.rv_pay_type, "field 'rv_pay_type'", EasyRecyclerView.class);
    // The description names only the method because iv_close is looked up solely to receive
    // clicks, and no cast is needed since it is only used as a View.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cir_head_man = null;
    target.cir_head_woman = null;
    target.tv_open_type = null;
    target.tv_pay_price = null;
    target.rb_guard = null;
    target.rv_pay_type = null;

    // The listeners are removed through the binder's references; ivCloseView is the only path to
    // the close icon because the dialog has no field for it.
    rbGuardView.setOnClickListener(null);
    rbGuardView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
