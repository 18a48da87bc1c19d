/*
 * Uses ButterKnife to bind the phone-verification screen. The constructor stores fifteen required
 * views in the activity's fields. Four of them (close, country code, right icon and clean) also
 * get click listeners, and every one of these listeners calls the same onViewClicked(View). The
 * binding keeps those four views in its own fields so that unbind can detach their listeners after
 * clearing the activity's fields. unbind then drops the activity reference, so calling it twice
 * throws.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.PhoneVerifyAccountActivity;

public class PhoneVerifyAccountActivityBinding<T extends PhoneVerifyAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener; the activity's field is nulled first and
   * could not be used for that.
   */
  private View ivCloseView;

  private View tvCountrycodeView;

  private View tvRightView;

  private View ivCleanView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public PhoneVerifyAccountActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // Uses findRequiredView and castView as two steps so the untyped View can be stored here and
    // given a listener, while the typed view goes to the activity.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks before calling doClick; the
    // activity must tell the four views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAllcontent = finder.findRequiredViewAsType(source, R.id.ll_allcontent, "field 'llAllcontent'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_countrycode, "field 'tvCountrycode' and method 'onViewClicked'");
    target.tvCountrycode = finder.castView(view, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    tvCountrycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    // The right-hand view is cast to ImageView, so the layout element with this ID must be an
    // ImageView or the binding throws.
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The commit field is bound to R.id.tv_commit as a TextView, so any RoundButton-specific
    // behaviour is not available through this field.
    target.rbCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'rbCommit'", TextView.class);
    target.ivAuthcodestatus = finder.findRequiredViewAsType(source, R.id.iv_authcodestatus, "field 'ivAuthcodestatus'", ImageView.class);
    target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
    target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
    target.tvVoiceverifycode = finder.findRequiredViewAsType(source, R.id.tv_voiceverifycode, "field 'tvVoiceverifycode'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.ivClose = null;
    target.llAllcontent = null;
    target.tvCountrycode = null;
    target.tvRight = null;
    target.etPhone = null;
    target.ivClean = null;
    target.etAuthcode = null;
    target.tvGetauthcode = null;
    target.llContent = null;
    target.rbCommit = null;
    target.ivAuthcodestatus = null;
    target.tvAuthcodestatus = null;
    target.llAuthcodestatus = null;
    target.tvVoiceverifycode = null;

    // Removing the listeners stops late clicks from reaching an activity whose fields are already
    // null.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCountrycodeView.setOnClickListener(null);
    tvCountrycodeView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;

    // Cleared last, so a later unbind call fails the null check above.
    this.target = null;
  }
}
