/*
 * Binds the view fields of a FastVipActivity to views in a layout source and clears them again,
 * using butterknife's Unbinder contract. The constructor resolves every view by id and writes it
 * into the target's fields, so the layout must be set before the binding is built. After unbind
 * the binding holds nothing, and calling unbind again throws.
 */
package unnamed;

import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.FastVipActivity;
import com.mm.michat.home.ui.widget.MyRadioGroup;

public class FastVipActivityBinding<T extends FastVipActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Runs every lookup in the constructor; if one id is missing or has the wrong view type, the
   * Finder throws and the fields assigned before it stay set on target.
   */
  public FastVipActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted text appears only in the Finder's error message; the class argument decides the
    // cast checked at bind time.
    target.ibClose = finder.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rbAlipay = finder.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWxpay = finder.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    target.rbVip1 = finder.findRequiredViewAsType(source, R.id.rb_vip1, "field 'rbVip1'", RadioButton.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.layoutVip1 = finder.findRequiredViewAsType(source, R.id.layout_vip1, "field 'layoutVip1'", RelativeLayout.class);
    target.rbVip2 = finder.findRequiredViewAsType(source, R.id.rb_vip2, "field 'rbVip2'", RadioButton.class);
    target.tvName2 = finder.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvPrice2 = finder.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", TextView.class);
    target.tvDesc2 = finder.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.layoutVip2 = finder.findRequiredViewAsType(source, R.id.layout_vip2, "field 'layoutVip2'", RelativeLayout.class);
    target.rbVip3 = finder.findRequiredViewAsType(source, R.id.rb_vip3, "field 'rbVip3'", RadioButton.class);
    target.tvName3 = finder.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvPrice3 = finder.findRequiredViewAsType(source, R.id.tv_price3, "field 'tvPrice3'", TextView.class);
    target.tvDesc3 = finder.findRequiredViewAsType(source, R.id.tv_desc3, "field 'tvDesc3'", TextView.class);
    target.layoutVip3 = finder.findRequiredViewAsType(source, R.id.layout_vip3, "field 'layoutVip3'", RelativeLayout.class);
    // These two are RoundButton and rgChanpin is MyRadioGroup, so swapping them for plain widgets
    // in the layout breaks the cast here.
    target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", RoundButton.class);
    target.rbCommitpay = finder.findRequiredViewAsType(source, R.id.rb_commitpay, "field 'rbCommitpay'", RoundButton.class);
    target.rgChanpin = finder.findRequiredViewAsType(source, R.id.rg_chanpin, "field 'rgChanpin'", MyRadioGroup.class);
    target.rgZhifufangshi = finder.findRequiredViewAsType(source, R.id.rg_zhifufangshi, "field 'rgZhifufangshi'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the guard and the clearing use one reference while the field is reset at
    // the end.
    T target = this.target;
    // Prevents clearing twice; an extra unbind call surfaces as this IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, code in the activity that touches these fields sees null.
    target.ibClose = null;
    target.tvTitle = null;
    target.rbAlipay = null;
    target.rbWxpay = null;
    target.rbVip1 = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.layoutVip1 = null;
    target.rbVip2 = null;
    target.tvName2 = null;
    target.tvPrice2 = null;
    target.tvDesc2 = null;
    target.layoutVip2 = null;
    target.rbVip3 = null;
    target.tvName3 = null;
    target.tvPrice3 = null;
    target.tvDesc3 = null;
    target.layoutVip3 = null;
    target.more = null;
    target.rbCommitpay = null;
    target.rgChanpin = null;
    target.rgZhifufangshi = null;

    // Dropping the last reference means the binding no longer keeps the activity reachable.
    this.target = null;
  }
}
