/*
 * Butter Knife binding for the user upgrade dialog. It fills seven view fields and attaches
 * debounced click listeners to three text views, all of which call the dialog's onViewClick with
 * the clicked view. The binding also keeps those three views itself, so that unbind can detach
 * their listeners after it has cleared the dialog's fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.UserUpgradeDialog;

public class UserUpgradeDialogBinding<T extends UserUpgradeDialog> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.tv_check so the listener can still be removed after that field has been
   * nulled.
   */
  private View tvCheckView;

  private View tvSureView;

  private View tvGoUpgradeView;

  /**
   * target is final so that the anonymous listeners below can capture it.
   */
  public UserUpgradeDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.iv_bg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_next_grade = finder.findRequiredViewAsType(source, R.id.tv_next_grade, "field 'tv_next_grade'", TextView.class);
    // The view is fetched untyped first, so the same reference can be cast into the field and also
    // receive the click listener.
    view = finder.findRequiredView(source, R.id.tv_check, "field 'tv_check' and method 'onViewClick'");
    target.tv_check = finder.castView(view, R.id.tv_check, "field 'tv_check'", TextView.class);
    tvCheckView = view;
    // The debouncing listener ignores further clicks until the current one has finished, so a fast
    // double tap calls onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onViewClick'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_upgrade, "field 'tv_go_upgrade' and method 'onViewClick'");
    target.tv_go_upgrade = finder.castView(view, R.id.tv_go_upgrade, "field 'tv_go_upgrade'", TextView.class);
    tvGoUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // view_go_upgrade is bound as a plain View, with no cast and no click handling.
    target.view_go_upgrade = finder.findRequiredView(source, R.id.view_go_upgrade, "field 'view_go_upgrade'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_bg = null;
    target.tv_title = null;
    target.tv_next_grade = null;
    target.tv_check = null;
    target.tv_sure = null;
    target.tv_go_upgrade = null;
    target.view_go_upgrade = null;

    // Removing the listeners releases the anonymous classes, which still hold a reference to the
    // dialog.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvGoUpgradeView.setOnClickListener(null);
    tvGoUpgradeView = null;

    this.target = null;
  }
}
