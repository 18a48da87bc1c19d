/*
 * Looks up eleven views of the activity's layout and assigns them to its fields; `unbind` nulls
 * each one. The views include an `EasyRecyclerView`, an `EditText`, a `RoundButton`, a
 * `RelativeLayout` with a `TextView` and an arrow `ImageView`, and further images and texts. No
 * click listeners are registered in this binding. Every lookup is required and fails with an
 * exception naming the field when an id is absent or has the wrong type.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivityK1;

public class RandSendUserK1Binding<T extends RandSendUserActivityK1> implements Unbinder {
  protected T target;

  /**
   * Construction is all or nothing from the caller's view: it either assigns all eleven fields or
   * throws at the first failing lookup, leaving the earlier ones assigned.
   */
  public RandSendUserK1Binding(T target, Finder finder, Object source) {
    this.target = target;

    // The quoted descriptions match the field names exactly, so an error message points straight
    // to the target field that could not be filled.
    target.spinner_layout = finder.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinner_layout'", RelativeLayout.class);
    target.tv_choose_content = finder.findRequiredViewAsType(source, R.id.tv_choose_content, "field 'tv_choose_content'", TextView.class);
    target.iv_arrow = finder.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    target.llSaydialog = finder.findRequiredViewAsType(source, R.id.ll_saydialog, "field 'llSaydialog'", RelativeLayout.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivBgrandsend = finder.findRequiredViewAsType(source, R.id.iv_bgrandsend, "field 'ivBgrandsend'", ImageView.class);
    target.txtChangeRecommand = finder.findRequiredViewAsType(source, R.id.txt_change_recommand, "field 'txtChangeRecommand'", TextView.class);
    target.txtSetSwitch = finder.findRequiredViewAsType(source, R.id.txt_set_switch, "field 'txtSetSwitch'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reached on a repeat call, since the end of the first call sets `target` to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.spinner_layout = null;
    target.tv_choose_content = null;
    target.iv_arrow = null;
    target.easyrectclerview = null;
    target.etSayhellow = null;
    target.rbSendmessage = null;
    target.llSaydialog = null;
    target.ivClose = null;
    target.ivBgrandsend = null;
    target.txtChangeRecommand = null;
    target.txtSetSwitch = null;

    // Cleared last so the local copy can be used for every field reset above.
    this.target = null;
  }
}
