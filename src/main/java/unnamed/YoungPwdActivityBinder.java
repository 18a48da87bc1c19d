/*
 * Binds YoungPwdActivity's title bar, password texts, VerificationCodeEditText and page layout
 * from source into its fields, and nulls them in unbind. No listeners are attached, so the binder
 * keeps no private view references, and target is its only state. The first missing or mistyped
 * view aborts construction. unbind throws on a second call because target is already null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.YoungPwdActivity;
import com.mm.michat.personal.widget.VerificationCodeEditText;

public class YoungPwdActivityBinder<T extends YoungPwdActivity> implements Unbinder {
  protected T target;

  public YoungPwdActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    // ivTopback is bound only as an ImageView field. No click listener is set on it here, so any
    // back handling has to be attached by the activity.
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvPasswordtitle = finder.findRequiredViewAsType(source, R.id.tv_passwordtitle, "field 'tvPasswordtitle'", TextView.class);
    target.tvPasswordhint = finder.findRequiredViewAsType(source, R.id.tv_passwordhint, "field 'tvPasswordhint'", TextView.class);
    // The password field's type is checked as VerificationCodeEditText, so a layout that uses a
    // plain EditText for this id fails here.
    target.vcedpassword = finder.findRequiredViewAsType(source, R.id.vcedpassword, "field 'vcedpassword'", VerificationCodeEditText.class);
    target.llSetpager = finder.findRequiredViewAsType(source, R.id.ll_setpager, "field 'llSetpager'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling all eight fields lets the activity drop its references to the views after unbinding.
    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.tvPasswordtitle = null;
    target.tvPasswordhint = null;
    target.vcedpassword = null;
    target.llSetpager = null;

    this.target = null;
  }
}
