/*
 * Connects an AboutActivity's twelve view fields to the views in its layout and later releases
 * them, as a ButterKnife Unbinder. The constructor looks up each view by resource id through the
 * Finder and stores it straight into the activity's fields, so the views must already exist in
 * source when the binder is built. unbind clears the same twelve fields and then drops its own
 * target reference, so each binder can be unbound only once.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.AboutActivity;

public class AboutActivityBinder<T extends AboutActivity> implements Unbinder {
  /**
   * Activity whose fields this binder fills; it becomes null after unbind, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * Each lookup is required: if an id is absent from source or the view is not of the requested
   * class, the Finder throws and the quoted field name appears in the error. The fields are
   * assigned from another package, so they must stay public on the activity.
   */
  public AboutActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivLogo = finder.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.tvVersionname = finder.findRequiredViewAsType(source, R.id.tv_versionname, "field 'tvVersionname'", TextView.class);
    target.stvUserhelp = finder.findRequiredViewAsType(source, R.id.stv_userhelp, "field 'stvUserhelp'", SuperTextView.class);
    target.stvCheckversion = finder.findRequiredViewAsType(source, R.id.stv_checkversion, "field 'stvCheckversion'", SuperTextView.class);
    target.rbLianxikefu = finder.findRequiredViewAsType(source, R.id.rb_lianxikefu, "field 'rbLianxikefu'", RoundButton.class);
    target.tvCompanyname = finder.findRequiredViewAsType(source, R.id.tv_companyname, "field 'tvCompanyname'", TextView.class);
    target.tvBianhao = finder.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    target.stvUseragreement = finder.findRequiredViewAsType(source, R.id.stv_useragreement, "field 'stvUseragreement'", SuperTextView.class);
    target.stvPrivacypolicy = finder.findRequiredViewAsType(source, R.id.stv_privacypolicy, "field 'stvPrivacypolicy'", SuperTextView.class);
    target.appName = finder.findRequiredViewAsType(source, R.id.app_name, "field 'appName'", TextView.class);
    target.stvLvzhouPrivacypolicy = finder.findRequiredViewAsType(source, R.id.stv_lvzhou_privacypolicy, "field 'stvLvzhouPrivacypolicy'", SuperTextView.class);
    target.stvLvzhouServer = finder.findRequiredViewAsType(source, R.id.stv_lvzhou_server, "field 'stvLvzhouServer'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call fails here because this.target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLogo = null;
    target.tvVersionname = null;
    target.stvUserhelp = null;
    target.stvCheckversion = null;
    target.rbLianxikefu = null;
    target.tvCompanyname = null;
    target.tvBianhao = null;
    target.stvUseragreement = null;
    target.stvPrivacypolicy = null;
    target.appName = null;
    target.stvLvzhouPrivacypolicy = null;
    target.stvLvzhouServer = null;

    // Cleared last, so target stays non-null until every field has been reset.
    this.target = null;
  }
}
