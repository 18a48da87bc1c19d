/*
 * Binds the views of a FollowDialog and sends taps on its follow button and close icon to the
 * dialog's onViewClicked. The constructor finds each view by id in source and throws if one is
 * missing or has the wrong type. It keeps the two clickable views in private fields. unbind, which
 * may run only once, nulls the dialog's seven view fields, detaches both listeners and clears
 * target.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.home.ui.fragment.FollowDialog;

public class FollowDialogBinder<T extends FollowDialog> implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are gone.
   */
  protected T target;

  /**
   * Kept separately from target.rbFollow and target.ivClose so the listeners can still be removed
   * after those fields are nulled.
   */
  private View rbFollowView;

  private View ivCloseView;

  public FollowDialogBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvNickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The found view is cast for the typed field and also kept untyped for listener cleanup.
    view = finder.findRequiredView(source, R.id.rb_follow, "field 'rbFollow' and method 'onViewClicked'");
    target.rbFollow = finder.castView(view, R.id.rb_follow, "field 'rbFollow'", RoundButton.class);
    rbFollowView = view;
    // Both debounced listeners call the single onViewClicked, which distinguishes follow from
    // close by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGuard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'llGuard'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.civFriendhead = finder.findRequiredViewAsType(source, R.id.civ_friendhead, "field 'civFriendhead'", CircleImageView.class);
    target.rlHeadpho = finder.findRequiredViewAsType(source, R.id.rl_headpho, "field 'rlHeadpho'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any change.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNickname = null;
    target.tvContent = null;
    target.rbFollow = null;
    target.llGuard = null;
    target.ivClose = null;
    target.civFriendhead = null;
    target.rlHeadpho = null;

    // Removing the listeners releases the captured target held by each anonymous class.
    rbFollowView.setOnClickListener(null);
    rbFollowView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;

    this.target = null;
  }
}
