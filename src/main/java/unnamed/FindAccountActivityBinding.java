/*
 * Binds FindAccountActivity's title bar and three SuperTextView entries, and routes clicks on the
 * back view and stvFindbyphone to onViewClicked. stvFindbywx and stvFindbyqq are bound as fields
 * only and get no listener here. The binder keeps both clickable views so unbind can detach their
 * listeners after nulling the activity's fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.FindAccountActivity;

public class FindAccountActivityBinding<T extends FindAccountActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only for unbind, which removes this view's listener after target.ivTopback has been
   * nulled.
   */
  private View topbackView;

  private View findByPhoneView;

  public FindAccountActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    View view;
    // The view is fetched untyped first so the same reference can be cast into the field and given
    // the listener.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    topbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.stv_findbyphone, "field 'stvFindbyphone' and method 'onViewClicked'");
    target.stvFindbyphone = finder.castView(view, R.id.stv_findbyphone, "field 'stvFindbyphone'", SuperTextView.class);
    findByPhoneView = view;
    // Both listeners pass the clicked view, so onViewClicked must check its id to tell the back
    // view from stvFindbyphone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.stvFindbywx = finder.findRequiredViewAsType(source, R.id.stv_findbywx, "field 'stvFindbywx'", SuperTextView.class);
    target.stvFindbyqq = finder.findRequiredViewAsType(source, R.id.stv_findbyqq, "field 'stvFindbyqq'", SuperTextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.stvFindbyphone = null;
    target.stvFindbywx = null;
    target.stvFindbyqq = null;

    // The listeners are removed because each one captures target. Leaving them attached would keep
    // the activity reachable from the views.
    topbackView.setOnClickListener(null);
    topbackView = null;
    findByPhoneView.setOnClickListener(null);
    findByPhoneView = null;

    this.target = null;
  }
}
