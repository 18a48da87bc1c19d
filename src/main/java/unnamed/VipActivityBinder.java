/*
 * Binds VipActivity's scroll view, ad WebView, user-info layout, status text and EasyRecyclerView
 * from source into its fields, and nulls them in unbind. Nothing here attaches listeners. A
 * missing or mistyped view makes construction fail, and a second unbind throws.
 */
package unnamed;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.VipActivity;

public class VipActivityBinder<T extends VipActivity> implements Unbinder {
  protected T target;

  public VipActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.svUserinfo = finder.findRequiredViewAsType(source, R.id.sv_userinfo, "field 'svUserinfo'", ScrollView.class);
    // The id mainadurl differs from the field name, and the description string uses the field name
    // wvAd, so a failed lookup reports it by that name.
    target.wvAd = finder.findRequiredViewAsType(source, R.id.mainadurl, "field 'wvAd'", WebView.class);
    target.layoutUserinfo = finder.findRequiredViewAsType(source, R.id.layout_userinfo, "field 'layoutUserinfo'", RelativeLayout.class);
    target.tvStatutext = finder.findRequiredViewAsType(source, R.id.tv_statutext, "field 'tvStatutext'", TextView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.svUserinfo = null;
    target.wvAd = null;
    target.layoutUserinfo = null;
    target.tvStatutext = null;
    target.easyrectclerview = null;

    this.target = null;
  }
}
