/*
 * Looks up ten views of a PayOrderInfoActivity in source by resource id when the binding is built,
 * and stores each one in the matching activity field. unbind clears all ten fields again. No click
 * listeners are attached, so the binding's only state is its reference to target. unbind works
 * once: afterwards target is null and another call throws.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.PayOrderInfoActivity;

public class PayOrderInfoBinding<T extends PayOrderInfoActivity> implements Unbinder {
  protected T target;

  public PayOrderInfoBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field text names the failing field in that message. A layout missing any one of
    // these ids stops construction part way, leaving the fields assigned before it set.
    target.line1 = finder.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.line2 = finder.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.layoutTitle2 = finder.findRequiredViewAsType(source, R.id.layout_title2, "field 'layoutTitle2'", LinearLayout.class);
    target.ivIcmoney = finder.findRequiredViewAsType(source, R.id.iv_icmoney, "field 'ivIcmoney'", ImageView.class);
    target.tvMoneydesc = finder.findRequiredViewAsType(source, R.id.moneydesc, "field 'tvMoneydesc'", TextView.class);
    target.stvZhifubao = finder.findRequiredViewAsType(source, R.id.stv_zhifubao, "field 'stvZhifubao'", SuperTextView.class);
    target.stvWeixin = finder.findRequiredViewAsType(source, R.id.stv_weixin, "field 'stvWeixin'", SuperTextView.class);
    target.stvYinhangka = finder.findRequiredViewAsType(source, R.id.stv_yinhangka, "field 'stvYinhangka'", SuperTextView.class);
    target.llOldpaytype = finder.findRequiredViewAsType(source, R.id.ll_oldpaytype, "field 'llOldpaytype'", LinearLayout.class);
    target.rvNewpaytype = finder.findRequiredViewAsType(source, R.id.rv_newpaytype, "field 'rvNewpaytype'", EasyRecyclerView.class);
  }

  /**
   * Mirrors the constructor's list one field at a time, so a field added there must also be nulled
   * here or the activity keeps that view after unbind.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.line1 = null;
    target.line2 = null;
    target.layoutTitle2 = null;
    target.ivIcmoney = null;
    target.tvMoneydesc = null;
    target.stvZhifubao = null;
    target.stvWeixin = null;
    target.stvYinhangka = null;
    target.llOldpaytype = null;
    target.rvNewpaytype = null;

    this.target = null;
  }
}
