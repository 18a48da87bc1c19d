/*
 * Binds VipPayActivity's header views, hint text, three SuperTextView rows, a LinearLayout and an
 * EasyRecyclerView from source into its fields, and nulls all eleven in unbind. No click listeners
 * are attached, so there is no private state beyond target. Construction fails on the first
 * missing or mistyped view, leaving the fields assigned before it set. A second unbind throws.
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
import com.mm.michat.personal.ui.activity.VipPayActivity;

public class VipPayActivityBinder<T extends VipPayActivity> implements Unbinder {
  protected T target;

  public VipPayActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivVipimg = finder.findRequiredViewAsType(source, R.id.iv_vipimg, "field 'ivVipimg'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // divider uses findRequiredView without a type argument, so any View subclass is accepted for
    // it, while every other lookup here also checks the class.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.tvNamenext = finder.findRequiredViewAsType(source, R.id.tv_namenext, "field 'tvNamenext'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The three SuperTextView rows are distinct ids bound to distinct fields; the lookup checks
    // only the type, so two ids pointing at the same layout element would not be caught here.
    target.stvZhifubao = finder.findRequiredViewAsType(source, R.id.stv_zhifubao, "field 'stvZhifubao'", SuperTextView.class);
    target.stvWeixin = finder.findRequiredViewAsType(source, R.id.stv_weixin, "field 'stvWeixin'", SuperTextView.class);
    target.stvYinhangka = finder.findRequiredViewAsType(source, R.id.stv_yinhangka, "field 'stvYinhangka'", SuperTextView.class);
    target.llOldpaytype = finder.findRequiredViewAsType(source, R.id.ll_oldpaytype, "field 'llOldpaytype'", LinearLayout.class);
    target.rvNewpaytype = finder.findRequiredViewAsType(source, R.id.rv_newpaytype, "field 'rvNewpaytype'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivVipimg = null;
    target.tvName = null;
    target.tvTitle = null;
    target.divider = null;
    target.tvNamenext = null;
    target.tvHint = null;
    target.stvZhifubao = null;
    target.stvWeixin = null;
    target.stvYinhangka = null;
    target.llOldpaytype = null;
    target.rvNewpaytype = null;

    this.target = null;
  }
}
