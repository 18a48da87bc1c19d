/*
 * Looks up eleven views of the activity's layout and assigns them to its fields in the
 * constructor, and sets each back to null in `unbind`. It attaches no listeners, so the target
 * reference is the only thing it holds. Each lookup is required: if an id is missing from
 * `source`, or its view is not of the requested class, ButterKnife throws and the remaining fields
 * stay unassigned.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.RandSendUserActivity;

public class RandSendUserBinding<T extends RandSendUserActivity> implements Unbinder {
  protected T target;

  /**
   * `source` is whatever the Finder searches, such as the activity or a root view. The quoted
   * strings only name the field in the exception raised when a lookup fails.
   */
  public RandSendUserBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerview = finder.findRequiredViewAsType(source, R.id.easyrectclerview, "field 'easyrectclerview'", EasyRecyclerView.class);
    target.etSayhellow = finder.findRequiredViewAsType(source, R.id.et_sayhellow, "field 'etSayhellow'", EditText.class);
    target.rbSendmessage = finder.findRequiredViewAsType(source, R.id.rb_sendmessage, "field 'rbSendmessage'", RoundButton.class);
    target.llSaydialog = finder.findRequiredViewAsType(source, R.id.ll_saydialog, "field 'llSaydialog'", RelativeLayout.class);
    target.ivClose = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivBgrandsend = finder.findRequiredViewAsType(source, R.id.iv_bgrandsend, "field 'ivBgrandsend'", ImageView.class);
    // Bound as the platform `Spinner` class, so the cast succeeds for any view in the layout that
    // extends `Spinner`.
    target.niceSpinner = finder.findRequiredViewAsType(source, R.id.nice_spinner, "field 'niceSpinner'", Spinner.class);
    target.spinnerLayout = finder.findRequiredViewAsType(source, R.id.spinner_layout, "field 'spinnerLayout'", RelativeLayout.class);
    target.txtChangeRecommand = finder.findRequiredViewAsType(source, R.id.txt_change_recommand, "field 'txtChangeRecommand'", TextView.class);
    target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSetSwitch = finder.findRequiredViewAsType(source, R.id.txt_set_switch, "field 'txtSetSwitch'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. The first call ends by nulling `target`, so any later call
    // throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.easyrectclerview = null;
    target.etSayhellow = null;
    target.rbSendmessage = null;
    target.llSaydialog = null;
    target.ivClose = null;
    target.ivBgrandsend = null;
    target.niceSpinner = null;
    target.spinnerLayout = null;
    target.txtChangeRecommand = null;
    target.txtTitle = null;
    target.txtSetSwitch = null;

    // Cleared last so the local copy can be used for every field reset above, and so the guard
    // recognises this binding as spent.
    this.target = null;
  }
}
