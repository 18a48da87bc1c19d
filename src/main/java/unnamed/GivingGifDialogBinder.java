/*
 * Fills a GivingGifDialog's view fields from views found in a layout source and sends clicks from
 * three of them to the dialog's onViewClick. The constructor keeps its own references to those
 * three clickable views, so unbind can remove their listeners after the dialog's fields have been
 * set to null. An instance is used once: after unbind runs, target is null, and a second unbind
 * throws.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.GivingGifDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GivingGifDialogBinder<T extends GivingGifDialog> implements Unbinder {
  /**
   * This is null only after unbind has finished, and unbind uses that to detect a repeated call.
   */
  protected T target;

  /**
   * Held apart from target.btn_gift_send so that unbind can still reach the view to remove its
   * listener.
   */
  private View btnGiftSendView;

  private View llChargeView;

  private View llChooseCountView;

  public GivingGifDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // findRequiredView fails with this description in its message when the id is absent, so a
    // layout without btn_gift_send makes construction throw instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.btn_gift_send, "field 'btn_gift_send' and method 'onViewClick'");
    target.btn_gift_send = finder.castView(view, R.id.btn_gift_send, "field 'btn_gift_send'", RoundButton.class);
    btnGiftSendView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // accepted click has been released on the main thread, so a fast double tap reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = finder.findRequiredView(source, R.id.ll_charge, "field 'll_charge' and method 'onViewClick'");
    target.ll_charge = finder.castView(view, R.id.ll_charge, "field 'll_charge'", LinearLayout.class);
    llChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.layout_view_gift_longpress = finder.findRequiredViewAsType(source, R.id.layout_view_gift_longpress, "field 'layout_view_gift_longpress'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ll_choose_count, "field 'll_choose_count' and method 'onViewClick'");
    target.ll_choose_count = finder.castView(view, R.id.ll_choose_count, "field 'll_choose_count'", LinearLayout.class);
    llChooseCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tv_gift_count = finder.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Checked before anything is cleared, so a second call changes no state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_money = null;
    target.btn_gift_send = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.ll_charge = null;
    target.layout_view_gift_longpress = null;
    target.ll_choose_count = null;
    target.tv_gift_count = null;

    // The listeners are removed through the binder's own references because the target fields
    // above are already null.
    btnGiftSendView.setOnClickListener(null);
    btnGiftSendView = null;
    llChargeView.setOnClickListener(null);
    llChargeView = null;
    llChooseCountView.setOnClickListener(null);
    llChooseCountView = null;

    this.target = null;
  }
}
