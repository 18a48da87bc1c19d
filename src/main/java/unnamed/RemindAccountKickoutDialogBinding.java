/*
 * Binds the title, the message and the exit and log-in-again texts of a RemindAccountKickoutDialog
 * into its fields by resource id. The two action texts send their clicks to the dialog's single
 * onViewClicked, which tells them apart by the view passed in. unbind clears the fields and
 * detaches both listeners, and it may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.RemindAccountKickoutDialog;

public class RemindAccountKickoutDialogBinding<T extends RemindAccountKickoutDialog> implements Unbinder {
  /**
   * Cleared by unbind; that null is what rejects a second unbind.
   */
  protected T target;

  /**
   * This field and the next keep the two action views so unbind can remove their listeners.
   */
  private View viewTvExit;

  private View viewTvLoginagain;

  public RemindAccountKickoutDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The title and message texts are only bound, with no listeners.
    target.tvRemindtitle = finder.findRequiredViewAsType(source, R.id.tv_remindtitle, "field 'tvRemindtitle'", TextView.class);
    target.tvRemindcontent = finder.findRequiredViewAsType(source, R.id.tv_remindcontent, "field 'tvRemindcontent'", TextView.class);
    // The view is fetched untyped so the same reference can be cast to TextView for the field and
    // also receive the debouncing listener.
    view = finder.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onViewClicked'");
    target.tvExit = finder.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
    viewTvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loginagain, "field 'tvLoginagain' and method 'onViewClicked'");
    target.tvLoginagain = finder.castView(view, R.id.tv_loginagain, "field 'tvLoginagain'", TextView.class);
    viewTvLoginagain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here instead of failing on the cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRemindtitle = null;
    target.tvRemindcontent = null;
    target.tvExit = null;
    target.tvLoginagain = null;

    viewTvExit.setOnClickListener(null);
    viewTvExit = null;
    viewTvLoginagain.setOnClickListener(null);
    viewTvLoginagain = null;

    this.target = null;
  }
}
