/*
 * Binds YoungDetailActivity's title bar, status views, content recycler view and action text views
 * to its fields, and routes taps on the top back icon, the commit text and the forgot-password
 * text to target.onViewClicked with the tapped view. The constructor resolves each id in order and
 * stops with an exception at the first one missing or of the wrong type, leaving later fields
 * unset. unbind() clears fields, then listeners, then target, and a repeated call throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.YoungDetailActivity;

// Butter Knife generated binding for YoungDetailActivity.
// Framework: butterknife.
public class YoungDetailActivityBinding<T extends YoungDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Saved clickable views, so unbind() can detach listeners after target's fields are cleared.
   */
  private View topBackView;
  private View commitView;
  private View forgetPasswordView;

  /**
   * A final target lets the three anonymous listeners capture the activity; each one keeps it
   * reachable until unbind() removes the listener.
   */
  public YoungDetailActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.ivAdolescent = finder.findRequiredViewAsType(source, R.id.iv_adolescent, "field 'ivAdolescent'", ImageView.class);
    target.tvAdolescenttitle = finder.findRequiredViewAsType(source, R.id.tv_adolescenttitle, "field 'tvAdolescenttitle'", TextView.class);
    target.rvContent = finder.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", EasyRecyclerView.class);
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetpassword, "field 'tvForgetpassword' and method 'onViewClicked'");
    target.tvForgetpassword = finder.castView(view, R.id.tv_forgetpassword, "field 'tvForgetpassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlStatuspage is bound last, so a missing id here surfaces only after all earlier views and
    // listeners are already in place.
    target.rlStatuspage = finder.findRequiredViewAsType(source, R.id.rl_statuspage, "field 'rlStatuspage'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.ivAdolescent = null;
    target.tvAdolescenttitle = null;
    target.rvContent = null;
    target.tvCommit = null;
    target.tvForgetpassword = null;
    target.rlStatuspage = null;

    // The saved views, not the now-null fields, are what make removing these listeners possible.
    topBackView.setOnClickListener(null);
    topBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;

    // Clearing target last marks this binder as spent for the null check at the top of unbind().
    this.target = null;
  }
}
