/*
 * Looks up fifteen views in source, casts each to its widget type and stores it in the matching
 * field of a ForgetUserLoginActivity, then clears those fields on unbind. All lookups happen in
 * the constructor, so a missing or wrongly typed view makes construction fail. unbind must follow
 * construction and may run only once, because it nulls the stored target and a second call throws.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.ForgetUserLoginActivity;

/**
 * The generic bound lets subclasses of the activity reuse this binder. The target's fields are
 * written directly, so they must be accessible from this class.
 */
public class ForgetUserLoginActivityBinder<T extends ForgetUserLoginActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a repeated call.
   */
  protected T target;

  public ForgetUserLoginActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text only names the field in that error message.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.rlPhone = finder.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvCountrycode = finder.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivCleanphone = finder.findRequiredViewAsType(source, R.id.iv_cleanphone, "field 'ivCleanphone'", ImageView.class);
    target.tvPhonenumhint = finder.findRequiredViewAsType(source, R.id.tv_phonenumhint, "field 'tvPhonenumhint'", TextView.class);
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
    target.etNewpwd = finder.findRequiredViewAsType(source, R.id.et_newpwd, "field 'etNewpwd'", EditText.class);
    target.textInputLayoutName = finder.findRequiredViewAsType(source, R.id.textInputLayoutName, "field 'textInputLayoutName'", TextInputLayout.class);
    target.llSetpager = finder.findRequiredViewAsType(source, R.id.ll_setpager, "field 'llSetpager'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from holding views after unbinding, and a later access
    // shows up as a null value.
    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.tvCommit = null;
    target.rlPhone = null;
    target.tvCountrycode = null;
    target.etPhone = null;
    target.ivCleanphone = null;
    target.tvPhonenumhint = null;
    target.etAuthcode = null;
    target.tvGetauthcode = null;
    target.etNewpwd = null;
    target.textInputLayoutName = null;
    target.llSetpager = null;

    // Dropping the reference keeps this binder from holding the activity after unbind, and marks
    // the binder as spent.
    this.target = null;
  }
}
