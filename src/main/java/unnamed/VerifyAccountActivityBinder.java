/*
 * Binds VerifyAccountActivity's title bar pieces and three SuperTextView rows into its fields and
 * routes clicks on the back image and the phone row to onViewClicked. Only those two views get
 * debounced listeners, and only they are kept in private fields, because unbind needs them to
 * detach the listeners. unbind nulls all seven target fields, removes the two listeners and drops
 * the target, so a later call throws.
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
import com.mm.michat.personal.ui.activity.VerifyAccountActivity;

public class VerifyAccountActivityBinder<T extends VerifyAccountActivity> implements Unbinder {
  protected T target;

  private View ivTopbackView;

  private View stvFindbyphoneView;

  public VerifyAccountActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    // Found once with findRequiredView, then castView checks that it is an ImageView. That same
    // instance is stored on the target, kept for unbind and given the listener.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    ivTopbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.stv_findbyphone, "field 'stvFindbyphone' and method 'onViewClicked'");
    target.stvFindbyphone = finder.castView(view, R.id.stv_findbyphone, "field 'stvFindbyphone'", SuperTextView.class);
    stvFindbyphoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // stvFindbywx and stvFindbyqq are bound as fields only; no listener is attached here, so
    // unbind has nothing of theirs to detach.
    target.stvFindbywx = finder.findRequiredViewAsType(source, R.id.stv_findbywx, "field 'stvFindbywx'", SuperTextView.class);
    target.stvFindbyqq = finder.findRequiredViewAsType(source, R.id.stv_findbyqq, "field 'stvFindbyqq'", SuperTextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.tvCentertitle = null;
    target.ivTopback = null;
    target.rlTitlebar = null;
    target.stvFindbyphone = null;
    target.stvFindbywx = null;
    target.stvFindbyqq = null;

    // The anonymous listeners captured the constructor's target, so they must be removed for the
    // views to stop referencing the activity.
    ivTopbackView.setOnClickListener(null);
    ivTopbackView = null;
    stvFindbyphoneView.setOnClickListener(null);
    stvFindbyphoneView = null;

    this.target = null;
  }
}
