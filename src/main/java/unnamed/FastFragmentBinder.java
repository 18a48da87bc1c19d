/*
 * Connects the views of a FastFragment to its fields through Butter Knife, and sends taps on the
 * close button and the three payment rows to the fragment's onViewClicked. The constructor finds
 * each view in source by resource id and assigns it to the target. It also keeps the four
 * clickable views in private fields so that unbind can detach their listeners later. unbind works
 * once per binder: it nulls the target's view fields, removes the listeners and then drops the
 * target, and a second call throws IllegalStateException.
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
import com.mm.michat.home.ui.fragment.FastFragment;

public class FastFragmentBinder<T extends FastFragment> implements Unbinder {
  /**
   * The bound fragment, or null after unbind; unbind tests this null to detect a repeated call.
   */
  protected T target;

  /**
   * The clickable views are held here as well as in the target because unbind nulls target.close
   * and the other fields first, and these references are still needed to remove the listeners
   * afterwards.
   */
  private View closeView;

  private View alipayView;

  private View wxpayView;

  private View wxxiaochengxupayView;

  public FastFragmentBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlTitleima = finder.findRequiredViewAsType(source, R.id.rl_titleima, "field 'rlTitleima'", RelativeLayout.class);
    target.ivTitleimg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleimg'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Uses findRequiredView and then castView, not findRequiredViewAsType, because the same View
    // is needed both as the typed field and as the holder of the listener. The description names
    // both the field and the method, so an error for a missing view reports both uses.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // Each of the four debounced listeners sends the tapped view to the same onViewClicked, so
    // that method must tell the taps apart by the view's id.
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
    // If any lookup fails, Butter Knife throws at that point, and the fields assigned before it
    // stay set on the target.
    target.cvBottomweb = finder.findRequiredViewAsType(source, R.id.cv_bottomweb, "field 'cvBottomweb'", CardView.class);
    target.ivAdimg = finder.findRequiredViewAsType(source, R.id.iv_adimg, "field 'ivAdimg'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails here, before any field is touched.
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

    // The anonymous listeners capture target, so clearing them stops a surviving view from keeping
    // the fragment reachable.
    closeView.setOnClickListener(null);
    closeView = null;
    alipayView.setOnClickListener(null);
    alipayView = null;
    wxpayView.setOnClickListener(null);
    wxpayView = null;
    wxxiaochengxupayView.setOnClickListener(null);
    wxxiaochengxupayView = null;

    // Clearing target last is what makes the guard above reject a second call.
    this.target = null;
  }
}
