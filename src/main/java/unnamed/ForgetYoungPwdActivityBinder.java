/*
 * Binds ten views of a ForgetYoungPwdActivity, including a VerificationCodeEditText, into the
 * activity's fields and clears them on unbind. Lookups run in constructor order, so the first
 * missing or wrongly typed view aborts construction and later fields stay unset. No click
 * listeners are attached, so unbind only has fields to null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.ForgetYoungPwdActivity;
import com.mm.michat.personal.widget.VerificationCodeEditText;

public class ForgetYoungPwdActivityBinder<T extends ForgetYoungPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Every lookup reads from source; whichever view or activity source is, it must already contain
   * all ten ids.
   */
  public ForgetYoungPwdActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.tvCodetitle = finder.findRequiredViewAsType(source, R.id.tv_codetitle, "field 'tvCodetitle'", TextView.class);
    target.tvPhonenumhint = finder.findRequiredViewAsType(source, R.id.tv_phonenumhint, "field 'tvPhonenumhint'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // The id is vcedcode while the field is vcedCode. The lookup goes by the id; the quoted name
    // appears only in error text.
    target.vcedCode = finder.findRequiredViewAsType(source, R.id.vcedcode, "field 'vcedCode'", VerificationCodeEditText.class);
    target.llSetpager = finder.findRequiredViewAsType(source, R.id.ll_setpager, "field 'llSetpager'", LinearLayout.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is null only after an earlier unbind, so this guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.tvCodetitle = null;
    target.tvPhonenumhint = null;
    target.tvHint = null;
    target.vcedCode = null;
    target.llSetpager = null;
    target.tvCommit = null;

    // Clearing the reference marks the binder as unbound, so another call throws.
    this.target = null;
  }
}
