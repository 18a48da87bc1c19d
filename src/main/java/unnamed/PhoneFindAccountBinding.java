/*
 * Wires a PhoneFindAccountActivity's views. Fifteen fields are filled from source by resource id,
 * and four of those views (close, country code, right and clean) also get a debounced click
 * listener that passes the clicked view to the activity's onViewClicked. The binding keeps its own
 * references to those four views so that unbind can detach their listeners after clearing the
 * activity fields. Construction must come before unbind, which may run only once.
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
import com.mm.michat.personal.ui.activity.PhoneFindAccountActivity;

public class PhoneFindAccountBinding<T extends PhoneFindAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Saved here as well as in target.ivClose, so unbind can still reach the view to remove its
   * listener after that field is nulled.
   */
  private View viewClose;

  private View viewCountrycode;

  private View viewRight;

  private View viewClean;

  public PhoneFindAccountBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each clickable view. Each view is found once with findRequiredView, cast into its
    // field, saved in the binding and given its listener, so one lookup serves both the field and
    // the click handler.
    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // The description names both the field and the method, so the error for a missing view also
    // reports the lost click binding.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewClose = view;
    // The four listeners all forward to the same onViewClicked, passing the clicked view as the
    // argument. The debouncing base class ignores a further click until a re-enable, posted after
    // the earlier click, has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llAllcontent = finder.findRequiredViewAsType(source, R.id.ll_allcontent, "field 'llAllcontent'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_countrycode, "field 'tvCountrycode' and method 'onViewClicked'");
    target.tvCountrycode = finder.castView(view, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    viewCountrycode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    // castView throws if the view found under tv_right is not an ImageView. That check happens
    // before the listener is set, so the listener is attached only when the cast succeeds.
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.rbCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'rbCommit'", TextView.class);
    target.ivAuthcodestatus = finder.findRequiredViewAsType(source, R.id.iv_authcodestatus, "field 'ivAuthcodestatus'", ImageView.class);
    target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
    target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
    target.tvVoiceverifycode = finder.findRequiredViewAsType(source, R.id.tv_voiceverifycode, "field 'tvVoiceverifycode'", TextView.class);
  }

  /**
   * Order matters: the activity fields are nulled first, then each listener is removed through the
   * saved views, and target is nulled last. Because the anonymous listeners capture target, no
   * view keeps a path to the activity after this returns.
   */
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

    viewClose.setOnClickListener(null);
    viewClose = null;
    viewCountrycode.setOnClickListener(null);
    viewCountrycode = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewClean.setOnClickListener(null);
    viewClean = null;

    // Nulled last, so a repeated unbind sees null at the guard and throws.
    this.target = null;
  }
}
