/*
 * Wires the views of a RegisterUserActivity2 layout into that activity's fields and routes clicks
 * on three of them to its onViewClicked method. The constructor looks up each view by resource id,
 * casts it to the field's declared type and stores it on the target. It also keeps private
 * references to the three clickable views. unbind must be called after the constructor, at most
 * once: it nulls every field it filled, detaches the three listeners and drops the target.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.ui.activity.RegisterUserActivity2;

public class RegisterUserActivity2Binder<T extends RegisterUserActivity2> implements Unbinder {
  /**
   * Activity being filled; set in the constructor and nulled at the end of unbind, which uses that
   * null to reject a second call.
   */
  protected T target;

  /**
   * Only views that received a click listener are remembered, so that unbind can detach those
   * listeners; plain views need no reference here.
   */
  private View viewIvClean;

  private View viewTvSkip;

  private View viewTvCountrycode;

  /**
   * Every lookup is "required", so a missing view or one of the wrong type stops construction with
   * an error naming the quoted field, and no later field is bound.
   */
  public RegisterUserActivity2Binder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvAgreement = finder.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", AlxUrlTextView.class);
    target.llQqlogin = finder.findRequiredViewAsType(source, R.id.ll_qqlogin, "field 'llQqlogin'", LinearLayout.class);
    target.llWxlogin = finder.findRequiredViewAsType(source, R.id.ll_wxlogin, "field 'llWxlogin'", LinearLayout.class);
    // Lookup and cast are split here so the raw View can be kept in viewTvSkip for unbind; the
    // description names both the field and the click method for the error text.
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    viewTvSkip = view;
    // The debouncing listener drops rapid repeat clicks, and each listener hands the clicked view
    // to the single onViewClicked, which therefore serves all three click views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_countrycode, "field 'tvCountrycode' and method 'onViewClicked'");
    target.tvCountrycode = finder.castView(view, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    viewTvCountrycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    viewIvClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
    target.etInvieationcode = finder.findRequiredViewAsType(source, R.id.et_invieationcode, "field 'etInvieationcode'", EditText.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvVoiceverifycode = finder.findRequiredViewAsType(source, R.id.tv_voiceverifycode, "field 'tvVoiceverifycode'", TextView.class);
    target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
    target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
    target.rlCode = finder.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    target.etAuthword = finder.findRequiredViewAsType(source, R.id.et_authword, "field 'etAuthword'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails loudly here instead of dereferencing fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the 17 fields the constructor set, letting the activity release its views.
    target.ivStatusbg = null;
    target.tvAgreement = null;
    target.llQqlogin = null;
    target.llWxlogin = null;
    target.tvSkip = null;
    target.tvCountrycode = null;
    target.etPhone = null;
    target.ivClean = null;
    target.etAuthcode = null;
    target.tvGetauthcode = null;
    target.etInvieationcode = null;
    target.tvCommit = null;
    target.tvVoiceverifycode = null;
    target.tvAuthcodestatus = null;
    target.llAuthcodestatus = null;
    target.rlCode = null;
    target.etAuthword = null;

    // Each anonymous listener captures target, so removing it stops the view from keeping the
    // activity reachable.
    viewTvSkip.setOnClickListener(null);
    viewTvSkip = null;
    viewTvCountrycode.setOnClickListener(null);
    viewTvCountrycode = null;
    viewIvClean.setOnClickListener(null);
    viewIvClean = null;

    // Cleared last so that the null check above rejects any later call.
    this.target = null;
  }
}
