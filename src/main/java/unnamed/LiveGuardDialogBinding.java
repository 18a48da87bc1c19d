/*
 * Connects a LiveGuardDialog to its layout by looking up each required view by id, casting it and
 * storing it in the matching target field, and it routes clicks on rb_guard to the target's
 * onViewClick. Every lookup is required, so the source must hold every listed id. unbind reverses
 * this: it nulls every field, detaches the rb_guard listener and clears the target, so the binding
 * can be unbound only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.zego.dialog.LiveGuardDialog;

public class LiveGuardDialogBinding<T extends LiveGuardDialog> implements Unbinder {
  protected T target;

  /**
   * Kept apart from target.rb_guard so that unbind can still reach the view to detach its listener
   * after that field has been nulled.
   */
  private View rbGuardView;

  public LiveGuardDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rl_progress = finder.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
    target.progress_bar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.ll_empty = finder.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.ll_content = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.ll_guard = finder.findRequiredViewAsType(source, R.id.ll_guard, "field 'll_guard'", LinearLayout.class);
    target.ll_online = finder.findRequiredViewAsType(source, R.id.ll_online, "field 'll_online'", LinearLayout.class);
    target.ll_outline = finder.findRequiredViewAsType(source, R.id.ll_outline, "field 'll_outline'", LinearLayout.class);
    target.view_outline_line = finder.findRequiredView(source, R.id.view_outline_line, "field 'view_outline_line'");
    target.tv_online_count = finder.findRequiredViewAsType(source, R.id.tv_online_count, "field 'tv_online_count'", TextView.class);
    target.tv_outline_count = finder.findRequiredViewAsType(source, R.id.tv_outline_count, "field 'tv_outline_count'", TextView.class);
    target.cir_head = finder.findRequiredViewAsType(source, R.id.cir_head, "field 'cir_head'", CircleImageView.class);
    target.iv_guard_bg = finder.findRequiredViewAsType(source, R.id.iv_guard_bg, "field 'iv_guard_bg'", ImageView.class);
    target.tv_remark = finder.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    // Found as a plain View first so the same reference can be cast for the field, remembered for
    // unbind and given the listener. The description names both the field and the method, so a
    // missing view reports both uses.
    View view = finder.findRequiredView(source, R.id.rb_guard, "field 'rb_guard' and method 'onViewClick'");
    target.rb_guard = finder.castView(view, R.id.rb_guard, "field 'rb_guard'", RoundButton.class);
    rbGuardView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before it calls
    // doClick, so one burst of taps does not run onViewClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.recycler_view_online = finder.findRequiredViewAsType(source, R.id.recycler_view_online, "field 'recycler_view_online'", EasyRecyclerView.class);
    target.recycler_view_outline = finder.findRequiredViewAsType(source, R.id.recycler_view_outline, "field 'recycler_view_outline'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rl_progress = null;
    target.progress_bar = null;
    target.ll_empty = null;
    target.ll_content = null;
    target.ll_guard = null;
    target.ll_online = null;
    target.ll_outline = null;
    target.view_outline_line = null;
    target.tv_online_count = null;
    target.tv_outline_count = null;
    target.cir_head = null;
    target.iv_guard_bg = null;
    target.tv_remark = null;
    target.rb_guard = null;
    target.recycler_view_online = null;
    target.recycler_view_outline = null;

    // Uses the saved view rather than target.rb_guard, which was nulled above, so the listener
    // that captures target is released.
    rbGuardView.setOnClickListener(null);
    rbGuardView = null;

    this.target = null;
  }
}
