/*
 * Fills a PayMountsDialog's payment rows, checkboxes, pay list, price text and confirm button from
 * a layout source, and routes clicks on four views to onViewClick. Those four are the ali row, the
 * wechat row, the confirm button and the close icon. Each clickable view is stored in a binder
 * field so unbind can remove its listener. unbind first clears the seven dialog fields, then the
 * listeners, then target, and a repeated call throws.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.PayMountsDialog;
import com.mm.michat.zego.widgets.checkbox.SmoothHookCheckBox;

public class PayMountsDialogBinder<T extends PayMountsDialog> implements Unbinder {
  protected T target;

  private View llAliView;

  private View llWechatView;

  private View rbSureView;

  private View ivCloseView;

  public PayMountsDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // This row serves both as a field and as a click source, so it is found once and then cast; a
    // type mismatch throws in castView.
    view = finder.findRequiredView(source, R.id.ll_ali, "field 'll_ali' and method 'onViewClick'");
    target.ll_ali = finder.castView(view, R.id.ll_ali, "field 'll_ali'", LinearLayout.class);
    llAliView = view;
    // The debouncing comes from ButterKnife's listener: a click that comes while an earlier
    // accepted click has not yet been released is dropped, so a quick double tap is delivered
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat, "field 'll_wechat' and method 'onViewClick'");
    target.ll_wechat = finder.castView(view, R.id.ll_wechat, "field 'll_wechat'", LinearLayout.class);
    llWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.rv_new_pay = finder.findRequiredViewAsType(source, R.id.rv_new_pay, "field 'rv_new_pay'", EasyRecyclerView.class);
    target.tv_pay_price = finder.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
    view = finder.findRequiredView(source, R.id.rb_sure, "field 'rb_sure' and method 'onViewClick'");
    target.rb_sure = finder.castView(view, R.id.rb_sure, "field 'rb_sure'", RoundButton.class);
    rbSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The two checkboxes are bound as fields only; taps on them get no listener here, unlike the
    // ll_ali and ll_wechat rows.
    target.wechat_box = finder.findRequiredViewAsType(source, R.id.wechat_box, "field 'wechat_box'", SmoothHookCheckBox.class);
    target.ali_box = finder.findRequiredViewAsType(source, R.id.ali_box, "field 'ali_box'", SmoothHookCheckBox.class);
    // Only the click handler is wired for the close icon; the dialog gets no field, so ivCloseView
    // is its only reference.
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
    // The check happens before any field is touched, so an extra call leaves the dialog unchanged.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_ali = null;
    target.ll_wechat = null;
    target.rv_new_pay = null;
    target.tv_pay_price = null;
    target.rb_sure = null;
    target.wechat_box = null;
    target.ali_box = null;

    // Each stored view has its listener set to null and is then released in turn; all four must be
    // cleared, including the close icon, which has no dialog field.
    llAliView.setOnClickListener(null);
    llAliView = null;
    llWechatView.setOnClickListener(null);
    llWechatView = null;
    rbSureView.setOnClickListener(null);
    rbSureView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
