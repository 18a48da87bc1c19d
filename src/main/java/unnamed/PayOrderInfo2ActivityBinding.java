/*
 * Uses ButterKnife to bind the payment-order screen. The constructor looks up five required views
 * in the source by resource ID and stores them in the activity's fields. unbind sets those fields
 * to null and drops the activity reference, so the binding can be cleared only once.
 */
package unnamed;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.PayOrderInfo2Activity;

public class PayOrderInfo2ActivityBinding<T extends PayOrderInfo2Activity> implements Unbinder {
  protected T target;

  /**
   * Each required lookup fails at once if the ID is missing from the source or the view has a
   * different type, so the layout must contain all five views.
   */
  public PayOrderInfo2ActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.rvNewpaytype = finder.findRequiredViewAsType(source, R.id.rv_newpaytype, "field 'rvNewpaytype'", EasyRecyclerView.class);
    target.tv_liaobi = finder.findRequiredViewAsType(source, R.id.tv_liaobi, "field 'tv_liaobi'", TextView.class);
    target.tv_send = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_kefu = finder.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tv_kefu'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvNewpaytype = null;
    target.tv_liaobi = null;
    target.tv_send = null;
    target.tv_money = null;
    target.tv_kefu = null;

    this.target = null;
  }
}
