/*
 * Binds a CommonBottomGiftDialog's views: a ViewPager with a MagicIndicator, several TextViews,
 * two RoundButtons and a LinearLayout. Four of them (btn_gift_send, tv_more, btn_pay,
 * ll_choose_count) get debounced click listeners that all call the target's onViewClick, and they
 * are also kept in private fields. unbind nulls the eight target fields, removes the four
 * listeners through those private copies, then clears target so a repeated call throws.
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
import com.mm.michat.home.ui.fragment.CommonBottomGiftDialog;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommonBottomGiftDialogBinding<T extends CommonBottomGiftDialog> implements Unbinder {
  protected T target;

  /**
   * These private copies of the four clickable views let unbind remove their listeners after the
   * target's fields are already null.
   */
  private View btnGiftSendView;

  private View tvMoreView;

  private View btnPayView;

  private View llChooseCountView;

  public CommonBottomGiftDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    // The untyped view is fetched first because it is both cast into the target field and kept for
    // later listener removal.
    View view = finder.findRequiredView(source, R.id.btn_gift_send, "field 'btn_gift_send' and method 'onViewClick'");
    target.btn_gift_send = finder.castView(view, R.id.btn_gift_send, "field 'btn_gift_send'", RoundButton.class);
    btnGiftSendView = view;
    // Each of the four listeners forwards to the one shared onViewClick, which receives the
    // clicked View to distinguish them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = finder.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClick'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'", RoundButton.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_count, "field 'll_choose_count' and method 'onViewClick'");
    target.ll_choose_count = finder.castView(view, R.id.ll_choose_count, "field 'll_choose_count'", LinearLayout.class);
    llChooseCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // tv_gift_count is bound last. If its id is missing, the constructor still throws even though
    // the earlier fields and all four listeners are already in place.
    target.tv_gift_count = finder.findRequiredViewAsType(source, R.id.tv_gift_count, "field 'tv_gift_count'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_money = null;
    target.btn_gift_send = null;
    target.viewPager = null;
    target.magic_indicator = null;
    target.tv_more = null;
    target.btn_pay = null;
    target.ll_choose_count = null;
    target.tv_gift_count = null;

    // Listeners are detached only after the fields are nulled, using the private copies, since
    // each listener captures target.
    btnGiftSendView.setOnClickListener(null);
    btnGiftSendView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llChooseCountView.setOnClickListener(null);
    llChooseCountView = null;

    this.target = null;
  }
}
