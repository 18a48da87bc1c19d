/*
 * Looks up fifteen views of a SystemSettingAccountActivity layout by resource id and stores each
 * one in the matching field of the activity, then clears those fields again on unbind. The
 * constructor does all the lookups at once, so every listed id must exist in the source or
 * construction fails. Unbind may run only once after that, because a second call finds the target
 * already cleared and throws. No listeners are attached here, so unbind has only fields to null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.SystemSettingAccountActivity;

public class AccountSettingBinding<T extends SystemSettingAccountActivity> implements Unbinder {
  /**
   * Kept only so unbind can reach the activity's fields; it is set to null at the end of unbind,
   * which marks this binding as used up.
   */
  protected T target;

  public AccountSettingBinding(final T target, Finder finder, Object source) {
    this.target = target;
    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted description is used only in that error message.
    target.devide01 = finder.findRequiredViewAsType(source, R.id.devide01, "field 'devide01'", ImageView.class);
    target.rlBindphone = finder.findRequiredViewAsType(source, R.id.rl_bindphone, "field 'rlBindphone'", RelativeLayout.class);
    target.stvBindweixin = finder.findRequiredViewAsType(source, R.id.stv_bindweixin, "field 'stvBindweixin'", SuperTextView.class);
    target.stvBindqq = finder.findRequiredViewAsType(source, R.id.stv_bindqq, "field 'stvBindqq'", SuperTextView.class);
    target.ivMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvHintcontent = finder.findRequiredViewAsType(source, R.id.tv_hintcontent, "field 'tvHintcontent'", TextView.class);
    target.ivHinticon = finder.findRequiredViewAsType(source, R.id.iv_hinticon, "field 'ivHinticon'", ImageView.class);
    target.rlAccountManager = finder.findRequiredViewAsType(source, R.id.rl_account_manager, "field 'rlAccountManager'", RelativeLayout.class);
    target.stvDestoryuserid = finder.findRequiredViewAsType(source, R.id.stv_destoryuserid, "field 'stvDestoryuserid'", SuperTextView.class);
    target.stvLockapp = finder.findRequiredViewAsType(source, R.id.stv_lockapp, "field 'stvLockapp'", SuperTextView.class);
    target.rlSetuserpwd = finder.findRequiredViewAsType(source, R.id.rl_setuserpwd, "field 'rlSetuserpwd'", RelativeLayout.class);
    target.ivSetpwdmore = finder.findRequiredViewAsType(source, R.id.iv_setpwdmore, "field 'ivSetpwdmore'", ImageView.class);
    target.tvSetpwdhintcontent = finder.findRequiredViewAsType(source, R.id.tv_setpwdhintcontent, "field 'tvSetpwdhintcontent'", TextView.class);
    target.ivSetpwdhinticon = finder.findRequiredViewAsType(source, R.id.iv_setpwdhinticon, "field 'ivSetpwdhinticon'", ImageView.class);
    target.stvExitlogin = finder.findRequiredViewAsType(source, R.id.stv_exitlogin, "field 'stvExitlogin'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise reach into a target this binding no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.devide01 = null;
    target.rlBindphone = null;
    target.stvBindweixin = null;
    target.stvBindqq = null;
    target.ivMore = null;
    target.tvHintcontent = null;
    target.ivHinticon = null;
    target.rlAccountManager = null;
    target.stvDestoryuserid = null;
    target.stvLockapp = null;
    target.rlSetuserpwd = null;
    target.ivSetpwdmore = null;
    target.tvSetpwdhintcontent = null;
    target.ivSetpwdhinticon = null;
    target.stvExitlogin = null;

    // Cleared last, after the fields, so the guard above fires on any later call.
    this.target = null;
  }
}
