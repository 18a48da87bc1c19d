/*
 * Binds a FastPayDialogFragment's title, commodity list, banner and image views, and connects the
 * close button and three payment rows to its onViewClicked. The constructor resolves every view
 * from source by id, and any missing or mistyped view throws. The four clickable views are also
 * stored privately so unbind can remove their listeners. Call unbind once when the views go away;
 * it clears the target's fields, the listeners and finally target, and a repeated call throws
 * IllegalStateException.
 */
package unnamed;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.FastPayDialogFragment;

public class FastPayDialogBinder<T extends FastPayDialogFragment> implements Unbinder {
  /**
   * Null once unbind has run, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Private copies of the clickable views. They stay valid after unbind nulls the matching target
   * fields and are used to detach each listener.
   */
  private View closeView;

  private View alipayView;

  private View wxpayView;

  private View wxxiaochengxupayView;

  public FastPayDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlTitleima = finder.findRequiredViewAsType(source, R.id.rl_titleima, "field 'rlTitleima'", RelativeLayout.class);
    target.ivTitleimg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleimg'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view is looked up once, then cast for the field and reused for the listener.
    // findRequiredViewAsType would only give the typed field.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // The debounced click ignores rapid repeat taps. All four handlers call the same
    // target.onViewClicked with the tapped view, so that method chooses its action by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvCommodity = finder.findRequiredViewAsType(source, R.id.rv_commodity, "field 'rvCommodity'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.rl_alipay, "field 'rlAlipay' and method 'onViewClicked'");
    target.rlAlipay = finder.castView(view, R.id.rl_alipay, "field 'rlAlipay'", RelativeLayout.class);
    alipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wxpay, "field 'rlWxpay' and method 'onViewClicked'");
    target.rlWxpay = finder.castView(view, R.id.rl_wxpay, "field 'rlWxpay'", RelativeLayout.class);
    wxpayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_wxxiaochengxupay, "field 'rlWxxiaochengxupay' and method 'onViewClicked'");
    target.rlWxxiaochengxupay = finder.castView(view, R.id.rl_wxxiaochengxupay, "field 'rlWxxiaochengxupay'", RelativeLayout.class);
    wxxiaochengxupayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These last two views have no click handling, so only the target holds them.
    target.cvBottomweb = finder.findRequiredViewAsType(source, R.id.cv_bottomweb, "field 'cvBottomweb'", CardView.class);
    target.ivAdimg = finder.findRequiredViewAsType(source, R.id.iv_adimg, "field 'ivAdimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; no field is changed before this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlTitleima = null;
    target.ivTitleimg = null;
    target.tvTitle = null;
    target.close = null;
    target.rvCommodity = null;
    target.rlAlipay = null;
    target.rlWxpay = null;
    target.rlWxxiaochengxupay = null;
    target.cvBottomweb = null;
    target.ivAdimg = null;

    // Listener removal uses the private references because target.close and the other fields were
    // already set to null above.
    closeView.setOnClickListener(null);
    closeView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    wxxiaochengxupayView.setOnClickListener(null);
    wxxiaochengxupayView = null;

    // Dropping the target last makes any later unbind hit the guard.
    this.target = null;
  }
}
