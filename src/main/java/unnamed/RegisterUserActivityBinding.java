/*
 * Binds a RegisterUserActivity layout into the activity's fields and sends clicks on the close
 * icon, the country code text and the clean icon to the activity's shared onViewClicked. The
 * constructor resolves each id through the Finder. It also stores the three clickable views
 * privately, so unbind can detach their listeners after nulling the activity's fields. The other
 * views, including tvCommit and tvGetauthcode, get no listener here.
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
import com.mm.michat.login.ui.activity.RegisterUserActivity;

public class RegisterUserActivityBinding<T extends RegisterUserActivity> implements Unbinder {
  protected T target;

  /**
   * Held for unbind to clear the listener; tvCountrycodeView and ivCleanView do the same for their
   * views.
   */
  private View ivCloseView;

  private View tvCountrycodeView;

  private View ivCleanView;

  public RegisterUserActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // Lookup and cast are done in two steps so the same View both fills the typed field and
    // receives the listener. A missing id, or a view that is not an ImageView, ends construction
    // with an exception.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Each anonymous listener captures the target parameter, which is why it is declared final.
    // Debouncing ignores a second click that arrives before the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_countrycode, "field 'tvCountrycode' and method 'onViewClicked'");
    target.tvCountrycode = finder.castView(view, R.id.tv_countrycode, "field 'tvCountrycode'", TextView.class);
    tvCountrycodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'ivClean' and method 'onViewClicked'");
    target.ivClean = finder.castView(view, R.id.iv_clean, "field 'ivClean'", ImageView.class);
    ivCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAuthcode = finder.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    target.tvGetauthcode = finder.findRequiredViewAsType(source, R.id.tv_getauthcode, "field 'tvGetauthcode'", TextView.class);
    target.tvCommit = finder.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.tvVoiceverifycode = finder.findRequiredViewAsType(source, R.id.tv_voiceverifycode, "field 'tvVoiceverifycode'", TextView.class);
    target.tvAuthcodestatus = finder.findRequiredViewAsType(source, R.id.tv_authcodestatus, "field 'tvAuthcodestatus'", TextView.class);
    target.llAuthcodestatus = finder.findRequiredViewAsType(source, R.id.ll_authcodestatus, "field 'llAuthcodestatus'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Fails on repeated calls, because target is nulled last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ivStatusbg = null;
    target.ivClose = null;
    target.tvCountrycode = null;
    target.etPhone = null;
    target.ivClean = null;
    target.etAuthcode = null;
    target.tvGetauthcode = null;
    target.tvCommit = null;
    target.tvVoiceverifycode = null;
    target.tvAuthcodestatus = null;
    target.llAuthcodestatus = null;

    // Detaching the listeners drops the target reference they captured.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCountrycodeView.setOnClickListener(null);
    tvCountrycodeView = null;
    ivCleanView.setOnClickListener(null);
    ivCleanView = null;

    this.target = null;
  }
}
