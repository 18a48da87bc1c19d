/*
 * Binds seven views of a LoginActivity layout into the activity's fields by resource id, with no
 * click handling, and clears them again on unbind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.login.ui.activity.LoginActivity;

public class LoginActivityBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  public LoginActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of another widget class
    // fails the constructor instead of leaving the field null.
    target.activityLogin = finder.findRequiredViewAsType(source, R.id.activity_login, "field 'activityLogin'", RelativeLayout.class);
    target.rlWxlogin = finder.findRequiredViewAsType(source, R.id.rl_wxlogin, "field 'rlWxlogin'", RelativeLayout.class);
    target.rlQqlogin = finder.findRequiredViewAsType(source, R.id.rl_qqlogin, "field 'rlQqlogin'", RelativeLayout.class);
    target.rlQuicklogin = finder.findRequiredViewAsType(source, R.id.rl_quicklogin, "field 'rlQuicklogin'", RelativeLayout.class);
    target.tvQuicklogin = finder.findRequiredViewAsType(source, R.id.tv_quicklogin, "field 'tvQuicklogin'", TextView.class);
    target.ivLoginbgtop = finder.findRequiredViewAsType(source, R.id.iv_loginbgtop, "field 'ivLoginbgtop'", ImageView.class);
    target.ivLoginbgdown = finder.findRequiredViewAsType(source, R.id.iv_loginbgdown, "field 'ivLoginbgdown'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Throws on a second call, since target becomes null only at the end of the first; after
    // unbind, all seven activity fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.activityLogin = null;
    target.rlWxlogin = null;
    target.rlQqlogin = null;
    target.rlQuicklogin = null;
    target.tvQuicklogin = null;
    target.ivLoginbgtop = null;
    target.ivLoginbgdown = null;

    this.target = null;
  }
}
