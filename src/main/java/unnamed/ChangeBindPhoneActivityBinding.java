/*
 * Binds nineteen view fields of the change-phone screen as a ButterKnife Unbinder, with no click
 * listeners. The constructor copies each required view from source into the activity's fields.
 * unbind sets the same nineteen fields to null and then clears target, so the binder can be
 * released only once.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.ChangeBindPhoneActivity;

public class ChangeBindPhoneActivityBinding<T extends ChangeBindPhoneActivity> implements Unbinder {
  /**
   * Null after unbind; the guard in unbind relies on this.
   */
  protected T target;

  /**
   * Every lookup is required: a missing id or a view not of the requested class makes the Finder
   * throw with the quoted field name. Assignment happens from another package, so these activity
   * fields must be public, and the views must already exist in source when this runs.
   */
  public ChangeBindPhoneActivityBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tvAuthcodehint = finder.findRequiredViewAsType(source, R.id.tv_authcodehint, "field 'tvAuthcodehint'", TextView.class);
    target.tvCountrycode = finder.findRequiredViewAsType(source, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    // Requested as ImageView, so the view with this id must be an ImageView or a subclass, and the
    // activity field's type must accept it.
    target.tvRight = finder.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", ImageView.class);
    target.newphone = finder.findRequiredViewAsType(source, R.id.newphone, "field 'newphone'", TextView.class);
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.ivCleanphonenumber = finder.findRequiredViewAsType(source, R.id.iv_cleanphonenumber, "field 'ivCleanphonenumber'", ImageView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Bound as TextView, so any widget extending TextView passes the cast check; the same holds
    // for rbCommit below.
    target.rbNext = finder.findRequiredViewAsType(source, R.id.rb_next, "field 'rbNext'", TextView.class);
    target.llFillinphonenumber = finder.findRequiredViewAsType(source, R.id.ll_fillinphonenumber, "field 'llFillinphonenumber'", LinearLayout.class);
    target.tvAuthhintcontent = finder.findRequiredViewAsType(source, R.id.tv_authhintcontent, "field 'tvAuthhintcontent'", TextView.class);
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.ivCleanauthcode = finder.findRequiredViewAsType(source, R.id.iv_cleanauthcode, "field 'ivCleanauthcode'", ImageView.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
    target.ivAuthcodestatus = finder.findRequiredViewAsType(source, R.id.iv_authcodestatus, "field 'ivAuthcodestatus'", ImageView.class);
    target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
    target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
    target.rbCommit = finder.findRequiredViewAsType(source, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    target.llFillinauthcode = finder.findRequiredViewAsType(source, R.id.ll_fillinauthcode, "field 'llFillinauthcode'", LinearLayout.class);
    target.tvVoiceverifycode = finder.findRequiredViewAsType(source, R.id.tv_voiceverifycode, "field 'tvVoiceverifycode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, since target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once these are null the activity no longer references the layout's views, even if the
    // activity object itself stays alive.
    target.tvAuthcodehint = null;
    target.tvCountrycode = null;
    target.tvRight = null;
    target.newphone = null;
    target.etPhone = null;
    target.ivCleanphonenumber = null;
    target.llContent = null;
    target.rbNext = null;
    target.llFillinphonenumber = null;
    target.tvAuthhintcontent = null;
    target.etAuthcode = null;
    target.ivCleanauthcode = null;
    target.tvGetauthcode = null;
    target.ivAuthcodestatus = null;
    target.tvAuthcodestatus = null;
    target.llAuthcodestatus = null;
    target.rbCommit = null;
    target.llFillinauthcode = null;
    target.tvVoiceverifycode = null;

    this.target = null;
  }
}
