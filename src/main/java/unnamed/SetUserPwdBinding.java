/*
 * Looks up the title bar, hint texts, password EditTexts and two LinearLayout groups by id and
 * stores them on a SetUserPwdActivity. It attaches one debounced click listener each to tv_commit,
 * iv_hidepassword, iv_hidepassword2 and tv_forgetloginpwd, all forwarding to onViewClicked. Those
 * four views are also saved in private fields so that unbind can detach their listeners. unbind
 * clears the activity fields first, then the listeners, then target, and may run only once.
 */
package unnamed;

import android.support.design.widget.TextInputLayout;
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
import com.mm.michat.personal.ui.activity.SetUserPwdActivity;

/**
 * Typed on T so a subclass of SetUserPwdActivity can use it too; only the fields and onViewClicked
 * declared on that activity are touched.
 */
public class SetUserPwdBinding<T extends SetUserPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four View fields mirrors one clickable view and is read only by unbind, to call
   * setOnClickListener(null); all four are non-null from construction until unbind.
   */
  private View tvCommitView;

  private View ivHidepasswordView;

  private View ivHidepassword2View;

  private View tvForgetloginpwdView;

  /**
   * Every lookup is required. A missing id or the wrong widget class makes the Finder throw
   * IllegalStateException, which leaves the activity partly bound and keeps any listeners set so
   * far attached.
   */
  public SetUserPwdBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    // ivTopback gets no listener in this binding, so taps on it do not reach onViewClicked through
    // here.
    target.ivTopback = finder.findRequiredViewAsType(source, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    // Clickable views use findRequiredView then castView, so the untyped View can be saved for
    // unbind and the typed view stored on the activity.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitView = view;
    // All four listeners forward to one onViewClicked, which must branch on v. The ButterKnife
    // debouncer shares its enabled flag, so a second tap that lands before re-enabling is dropped
    // even when it is on a different one of these views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvPhonenumber = finder.findRequiredViewAsType(source, R.id.tv_phonenumber, "field 'tvPhonenumber'", TextView.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_hidepassword, "field 'ivHidepassword' and method 'onViewClicked'");
    target.ivHidepassword = finder.castView(view, R.id.iv_hidepassword, "field 'ivHidepassword'", ImageView.class);
    ivHidepasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPasswordagain = finder.findRequiredViewAsType(source, R.id.et_passwordagain, "field 'etPasswordagain'", EditText.class);
    view = finder.findRequiredView(source, R.id.iv_hidepassword2, "field 'ivHidepassword2' and method 'onViewClicked'");
    target.ivHidepassword2 = finder.castView(view, R.id.iv_hidepassword2, "field 'ivHidepassword2'", ImageView.class);
    ivHidepassword2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHint2 = finder.findRequiredViewAsType(source, R.id.tv_hint2, "field 'tvHint2'", TextView.class);
    target.llSetuserloginpwd = finder.findRequiredViewAsType(source, R.id.ll_setuserloginpwd, "field 'llSetuserloginpwd'", LinearLayout.class);
    target.etOldpwd = finder.findRequiredViewAsType(source, R.id.et_oldpwd, "field 'etOldpwd'", EditText.class);
    // textInputLayoutName is cast to the support design library's TextInputLayout, so the layout
    // must use that class or a subclass for this id.
    target.textInputLayoutName = finder.findRequiredViewAsType(source, R.id.textInputLayoutName, "field 'textInputLayoutName'", TextInputLayout.class);
    target.etNewpwd = finder.findRequiredViewAsType(source, R.id.et_newpwd, "field 'etNewpwd'", EditText.class);
    target.etNewpwdagain = finder.findRequiredViewAsType(source, R.id.et_newpwdagain, "field 'etNewpwdagain'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_forgetloginpwd, "field 'tvForgetloginpwd' and method 'onViewClicked'");
    target.tvForgetloginpwd = finder.castView(view, R.id.tv_forgetloginpwd, "field 'tvForgetloginpwd'", TextView.class);
    tvForgetloginpwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llChangeuserloginpwd = finder.findRequiredViewAsType(source, R.id.ll_changeuserloginpwd, "field 'llChangeuserloginpwd'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared before listeners are detached; listener removal uses the saved
    // View fields, not these, so the order between the two blocks does not matter here.
    target.rlTitlebar = null;
    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvCommit = null;
    target.tvHint = null;
    target.tvPhonenumber = null;
    target.etPassword = null;
    target.ivHidepassword = null;
    target.etPasswordagain = null;
    target.ivHidepassword2 = null;
    target.tvHint2 = null;
    target.llSetuserloginpwd = null;
    target.etOldpwd = null;
    target.textInputLayoutName = null;
    target.etNewpwd = null;
    target.etNewpwdagain = null;
    target.tvForgetloginpwd = null;
    target.llChangeuserloginpwd = null;

    // Detaching each listener removes the anonymous class that captured target, so the view no
    // longer holds the activity; the saved field is nulled straight after.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    ivHidepasswordView.setOnClickListener(null);
    ivHidepasswordView = null;
    ivHidepassword2View.setOnClickListener(null);
    ivHidepassword2View = null;
    tvForgetloginpwdView.setOnClickListener(null);
    tvForgetloginpwdView = null;

    // Set last so that a repeat unbind hits the IllegalStateException guard.
    this.target = null;
  }
}
