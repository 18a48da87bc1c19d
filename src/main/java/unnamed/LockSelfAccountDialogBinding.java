/*
 * Binds eleven views of a LockSelfAccountDialog layout into its fields and sends clicks on five of
 * them (tv_cancle, tv_commit, iv_close, cleanpd and cleanagainpd) to the dialog's single
 * onViewClicked(View). The constructor looks up each view by resource ID in source, casts it and
 * keeps the clickable ones in private fields. unbind nulls the dialog's fields, detaches the five
 * listeners through those kept views, then clears target. After that, any further unbind call
 * throws.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;

public class LockSelfAccountDialogBinding<T extends LockSelfAccountDialog> implements Unbinder {
  protected T target;

  /**
   * Held only to detach the listener in unbind, since the dialog's own tvCancle field is nulled
   * before that step.
   */
  private View viewTvCancle;

  private View viewTvCommit;

  private View viewIvClose;

  private View viewCleanpd;

  private View viewCleanagainpd;

  /**
   * target is final because each anonymous listener below captures it; that reference lives on the
   * view until unbind removes the listener.
   */
  public LockSelfAccountDialogBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.tvLocktitle = finder.findRequiredViewAsType(source, R.id.tv_locktitle, "field 'tvLocktitle'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.etLockpd = finder.findRequiredViewAsType(source, R.id.et_lockpd, "field 'etLockpd'", EditText.class);
    target.etLockpdagain = finder.findRequiredViewAsType(source, R.id.et_lockpdagain, "field 'etLockpdagain'", EditText.class);
    // ishidepd must be a CheckBox at runtime; a view of another class at that ID makes the Finder
    // throw here.
    target.ishidepd = finder.findRequiredViewAsType(source, R.id.ishidepd, "field 'ishidepd'", CheckBox.class);
    // The View is kept both as the typed tvCancle field and as viewTvCancle, so the listener set
    // below can be found and removed later.
    View view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLockaccount = finder.findRequiredViewAsType(source, R.id.ll_lockaccount, "field 'llLockaccount'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // cleanpd and cleanagainpd report to the same onViewClicked and differ only in the View passed
    // in.
    view = finder.findRequiredView(source, R.id.cleanpd, "field 'cleanpd' and method 'onViewClicked'");
    target.cleanpd = finder.castView(view, R.id.cleanpd, "field 'cleanpd'", ImageView.class);
    viewCleanpd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanagainpd, "field 'cleanagainpd' and method 'onViewClicked'");
    target.cleanagainpd = finder.castView(view, R.id.cleanagainpd, "field 'cleanagainpd'", ImageView.class);
    viewCleanagainpd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvLocktitle = null;
    target.tvHint = null;
    target.etLockpd = null;
    target.etLockpdagain = null;
    target.ishidepd = null;
    target.tvCancle = null;
    target.tvCommit = null;
    target.llLockaccount = null;
    target.ivClose = null;
    target.cleanpd = null;
    target.cleanagainpd = null;

    // Listeners are cleared after the dialog's fields, which is why the views were kept
    // separately; removing them drops each view's hold on the captured dialog.
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewCleanpd.setOnClickListener(null);
    viewCleanpd = null;
    viewCleanagainpd.setOnClickListener(null);
    viewCleanagainpd = null;

    // Clearing target last makes any later unbind throw.
    this.target = null;
  }
}
