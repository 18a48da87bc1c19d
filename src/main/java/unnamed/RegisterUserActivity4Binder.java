/*
 * Binds the views of a RegisterUserActivity4 layout to that activity's fields and sends clicks on
 * ten of them to its onViewClicked method. The constructor resolves each view by resource id,
 * casts it to the field type and assigns it to the target. For every click view it also stores the
 * raw View in a private field and attaches a debouncing listener. unbind, valid once after
 * construction, nulls all 30 bound fields, removes those ten listeners and forgets the target.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.login.ui.activity.RegisterUserActivity4;

public class RegisterUserActivity4Binder<T extends RegisterUserActivity4> implements Unbinder {
  /**
   * Activity being filled; nulled by unbind, and a null here marks the bindings as already
   * cleared.
   */
  protected T target;

  /**
   * Ten private View fields follow, one per click view, so that unbind can detach each listener;
   * views without click handling are not kept here.
   */
  private View viewIvClose;

  private View viewTvCountrycode;

  private View viewEtPhone;

  private View viewIvCleanphone;

  private View viewIvClearpassword;

  private View viewTvSwitchauthwordmode;

  private View viewTvForgetpassword;

  private View viewIvWxregister;

  private View viewIvQqregister;

  private View viewLayoutUseagreement;

  /**
   * Lookups are required, so a missing or wrongly typed view aborts the constructor with an error
   * naming the quoted field, leaving later fields unset.
   */
  public RegisterUserActivity4Binder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The raw View is fetched first so that it can be both cast into the field and saved for
    // listener removal.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Like every listener below, it drops rapid repeat clicks and passes the clicked view on, so
    // one onViewClicked handles all ten click views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivTitleimg = finder.findRequiredViewAsType(source, R.id.iv_titleimg, "field 'ivTitleimg'", ImageView.class);
    // Several text fields are cast to the support-library AppCompatTextView, so the layout must
    // supply that type at these ids or the cast check fails.
    target.tvTitlecontent = finder.findRequiredViewAsType(source, R.id.tv_titlecontent, "field 'tvTitlecontent'", android.support.v7.widget.AppCompatTextView.class);
    target.rlPhone = finder.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_countrycode, "field 'tvCountrycode' and method 'onViewClicked'");
    target.tvCountrycode = finder.castView(view, R.id.tv_countrycode, "field 'tvCountrycode'", android.support.v7.widget.AppCompatTextView.class);
    viewTvCountrycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone EditText gets a click listener as well as being bound as a field, so tapping it
    // also reaches onViewClicked.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onViewClicked'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    viewEtPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id iv_cleanphone fills the field ivClean; the description strings use the
    // field name, so an error message names ivClean rather than the id.
    view = finder.findRequiredView(source, R.id.iv_cleanphone, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_cleanphone, "field 'ivClean'", ImageView.class);
    viewIvCleanphone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The password box, its clear button and the hide-password checkbox are bound together here;
    // only the clear button takes clicks.
    target.llPasswordbox = finder.findRequiredViewAsType(source, R.id.ll_passwordbox, "field 'llPasswordbox'", LinearLayout.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clearpassword, "field 'ivClearpassword' and method 'onViewClicked'");
    target.ivClearpassword = finder.castView(view, R.id.iv_clearpassword, "field 'ivClearpassword'", ImageView.class);
    viewIvClearpassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbHidepassword = finder.findRequiredViewAsType(source, R.id.cb_hidepassword, "field 'cbHidepassword'", CheckBox.class);
    target.llAuthwodbox = finder.findRequiredViewAsType(source, R.id.ll_authwodbox, "field 'llAuthwodbox'", LinearLayout.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", android.support.v7.widget.AppCompatTextView.class);
    target.tvLogin = finder.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", android.support.v7.widget.AppCompatTextView.class);
    target.rlSwitchandforget = finder.findRequiredViewAsType(source, R.id.rl_switchandforget, "field 'rlSwitchandforget'", RelativeLayout.class);
    // The mode-switch and forgot-password texts both route to the shared click method.
    view = finder.findRequiredView(source, R.id.tv_switchauthwordmode, "field 'tvSwitchauthwordmode' and method 'onViewClicked'");
    target.tvSwitchauthwordmode = finder.castView(view, R.id.tv_switchauthwordmode, "field 'tvSwitchauthwordmode'", android.support.v7.widget.AppCompatTextView.class);
    viewTvSwitchauthwordmode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetpassword, "field 'tvForgetpassword' and method 'onViewClicked'");
    target.tvForgetpassword = finder.castView(view, R.id.tv_forgetpassword, "field 'tvForgetpassword'", android.support.v7.widget.AppCompatTextView.class);
    viewTvForgetpassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The auth-code input, the two code-request texts and the commit text are plain fields with no
    // listener from this binder.
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", android.support.v7.widget.AppCompatTextView.class);
    target.tvGetvoiceauthcode = finder.findRequiredViewAsType(source, R.id.tv_getvoiceauthcode, "field 'tvGetvoiceauthcode'", android.support.v7.widget.AppCompatTextView.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", android.support.v7.widget.AppCompatTextView.class);
    target.llBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The two image buttons below each get their own listener and saved View, just as the earlier
    // click views do.
    view = finder.findRequiredView(source, R.id.iv_wxregister, "field 'ivWxregister' and method 'onViewClicked'");
    target.ivWxregister = finder.castView(view, R.id.iv_wxregister, "field 'ivWxregister'", ImageView.class);
    viewIvWxregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qqregister, "field 'ivQqregister' and method 'onViewClicked'");
    target.ivQqregister = finder.castView(view, R.id.iv_qqregister, "field 'ivQqregister'", ImageView.class);
    viewIvQqregister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llQqandwx = finder.findRequiredViewAsType(source, R.id.ll_qqandwx, "field 'llQqandwx'", LinearLayout.class);
    target.spacerQqandwx = finder.findRequiredViewAsType(source, R.id.spacer_qqandwx, "field 'spacerQqandwx'", Space.class);
    target.llQqwxtitle = finder.findRequiredViewAsType(source, R.id.ll_qqwxtitle, "field 'llQqwxtitle'", LinearLayout.class);
    // The agreement layout is both a bound field and a click view, while the checkbox and link
    // text inside it follow as plain fields.
    view = finder.findRequiredView(source, R.id.layout_useagreement, "field 'layoutUseagreement' and method 'onViewClicked'");
    target.layoutUseagreement = finder.castView(view, R.id.layout_useagreement, "field 'layoutUseagreement'", LinearLayout.class);
    viewLayoutUseagreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbUseragreement = finder.findRequiredViewAsType(source, R.id.cb_useragreement, "field 'cbUseragreement'", CheckBox.class);
    target.tvUseagreement = finder.findRequiredViewAsType(source, R.id.tv_useagreement, "field 'tvUseagreement'", AlxUrlTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here rather than touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls exactly the 30 fields the constructor assigned.
    target.ivClose = null;
    target.ivTitleimg = null;
    target.tvTitlecontent = null;
    target.rlPhone = null;
    target.tvCountrycode = null;
    target.etPhone = null;
    target.ivClean = null;
    target.llPasswordbox = null;
    target.etPassword = null;
    target.ivClearpassword = null;
    target.cbHidepassword = null;
    target.llAuthwodbox = null;
    target.tvHint = null;
    target.tvLogin = null;
    target.rlSwitchandforget = null;
    target.tvSwitchauthwordmode = null;
    target.tvForgetpassword = null;
    target.etAuthcode = null;
    target.tvGetauthcode = null;
    target.tvGetvoiceauthcode = null;
    target.tvCommit = null;
    target.llBottom = null;
    target.ivWxregister = null;
    target.ivQqregister = null;
    target.llQqandwx = null;
    target.spacerQqandwx = null;
    target.llQqwxtitle = null;
    target.layoutUseagreement = null;
    target.cbUseragreement = null;
    target.tvUseagreement = null;

    // Each listener captures target, so detaching all ten prevents the views from holding the
    // activity after unbinding.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvCountrycode.setOnClickListener(null);
    viewTvCountrycode = null;
    viewEtPhone.setOnClickListener(null);
    viewEtPhone = null;
    viewIvCleanphone.setOnClickListener(null);
    viewIvCleanphone = null;
    viewIvClearpassword.setOnClickListener(null);
    viewIvClearpassword = null;
    viewTvSwitchauthwordmode.setOnClickListener(null);
    viewTvSwitchauthwordmode = null;
    viewTvForgetpassword.setOnClickListener(null);
    viewTvForgetpassword = null;
    viewIvWxregister.setOnClickListener(null);
    viewIvWxregister = null;
    viewIvQqregister.setOnClickListener(null);
    viewIvQqregister = null;
    viewLayoutUseagreement.setOnClickListener(null);
    viewLayoutUseagreement = null;

    // Cleared last so the null check above catches any later call.
    this.target = null;
  }
}
