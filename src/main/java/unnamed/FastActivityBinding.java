/*
 * Fills the view fields of a FastActivity from views found in a layout source, and later clears
 * them, through butterknife's Unbinder interface. The constructor looks up each view by resource
 * id and writes it straight into the target's fields, so those fields must be reachable from this
 * package and the layout must already be in place in source. unbind is the only other entry point;
 * it drops every reference and may run just once per binding.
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
import com.mm.michat.home.ui.activity.FastActivity;
import com.mm.michat.home.ui.widget.MyRadioGroup;

public class FastActivityBinding<T extends FastActivity> implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as spent, and that is what the guard
   * in unbind checks.
   */
  protected T target;

  /**
   * Does all lookups at once. Source is whatever the Finder searches, such as the activity or a
   * root view. A missing id, or a view of another type, makes the Finder throw, and the
   * constructor stops partway with the earlier fields already set on target.
   */
  public FastActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each quoted string only names the field in the Finder's error message; the class argument
    // fixes the cast, so a change of view type in the layout fails here rather than at first use.
    target.ibClose = finder.findRequiredViewAsType(source, R.id.ib_close, "field 'ibClose'", ImageButton.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitle2 = finder.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.rbAlipay = finder.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rbWxpay = finder.findRequiredViewAsType(source, R.id.rb_wxpay, "field 'rbWxpay'", RadioButton.class);
    target.rbWxxiaochengxupay = finder.findRequiredViewAsType(source, R.id.rb_wxxiaochengxupay, "field 'rbWxxiaochengxupay'", RadioButton.class);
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
    // more and rbCommitpay are bound as RoundButton, and rgChanpin as MyRadioGroup, so the layout
    // must use those widget classes or subclasses of them.
    target.more = finder.findRequiredViewAsType(source, R.id.more, "field 'more'", RoundButton.class);
    target.rbCommitpay = finder.findRequiredViewAsType(source, R.id.rb_commitpay, "field 'rbCommitpay'", RoundButton.class);
    target.rgChanpin = finder.findRequiredViewAsType(source, R.id.rg_chanpin, "field 'rgChanpin'", MyRadioGroup.class);
    target.rgZhifufangshi = finder.findRequiredViewAsType(source, R.id.rg_zhifufangshi, "field 'rgZhifufangshi'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Works on a local copy so the field itself can be reset last, after every view reference is
    // gone.
    T target = this.target;
    // A second call fails loudly instead of doing nothing; for example, calling unbind in
    // onDestroy after an earlier manual unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field lets the views be collected; any later use of these fields on target hits
    // a NullPointerException.
    target.ibClose = null;
    target.tvTitle = null;
    target.tvTitle2 = null;
    target.rbAlipay = null;
    target.rbWxpay = null;
    target.rbWxxiaochengxupay = null;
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

    // Reset last, so this binding keeps no reference to the activity.
    this.target = null;
  }
}
