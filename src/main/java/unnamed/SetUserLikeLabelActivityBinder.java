/*
 * Puts the like-label selection screen's views into a SetUserLikeLabelActivity and sends clicks on
 * its commit and skip views to the activity's onViewClicked. The constructor looks views up by id
 * in source and keeps the two clickable views so unbind can remove their debouncing listeners.
 * unbind clears the target's fields, removes the listeners, then drops the target; it works once
 * per binder.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.widget.FlowLayout;
import com.mm.michat.personal.ui.activity.SetUserLikeLabelActivity;

/**
 * This differs from the binder for SetUserLikeLabelActivity2 in the ids and fields it binds, so
 * changes to one are not carried over to the other.
 */
public class SetUserLikeLabelActivityBinder<T extends SetUserLikeLabelActivity> implements Unbinder {
  protected T target;

  /**
   * Held by the binder so the listener can be removed even after rbCommit has been cleared on the
   * target.
   */
  private View commitView;

  private View skipView;

  public SetUserLikeLabelActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.labelflowlayout = finder.findRequiredViewAsType(source, R.id.labelflowlayout, "field 'labelflowlayout'", FlowLayout.class);
    target.llTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    View view = finder.findRequiredView(source, R.id.rb_commit, "field 'rbCommit' and method 'onViewClicked'");
    // rb_commit is cast to TextView, so the layout may use a TextView or any subclass of it for
    // this id.
    target.rbCommit = finder.castView(view, R.id.rb_commit, "field 'rbCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Commit and skip both go to this one handler, so onViewClicked must tell them apart from
        // the view it receives.
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
    target.tvSkip = finder.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.labelflowlayout = null;
    target.llTitle = null;
    target.rbCommit = null;
    target.tvSkip = null;
    target.rlContent = null;

    // The listeners are removed after the field clearing above, through the binder's own
    // references, so the views no longer call into the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    skipView.setOnClickListener(null);
    skipView = null;

    this.target = null;
  }
}
