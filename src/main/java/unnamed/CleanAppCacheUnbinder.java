/*
 * Binds the three cache-cleaning rows of the cache screen to the activity's fields. Clicks on any
 * of them go to the single onViewClicked handler, which has to tell them apart by the view. Each
 * row's view is also kept privately, so unbind can detach its listener after the public fields are
 * nulled.
 */
package unnamed;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import com.mm.framework.widget.SuperTextView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.CleanAppCacheActivity;

/**
 * Butter Knife binding of CleanAppCacheActivity: looks up its views (all required) and wires its click handlers;
 * unbind releases them.
 */
public class CleanAppCacheUnbinder<T extends CleanAppCacheActivity> implements Unbinder {
  protected T target;

  /**
   * One private reference per clickable row, used only by unbind.
   */
  private View viewcleanappcache;

  private View viewcleanchattingrecords;

  private View viewcleansessionlist;

  public CleanAppCacheUnbinder(final T target, Finder finder, Object source) {
    View view;
    this.target = target;

    // Each row is looked up as a required view and cast to SuperTextView. A missing id, or a view
    // of another class, makes binding throw.
    view = finder.findRequiredView(source, R.id.cleanappcache, "field 'cleanappcache' and method 'onViewClicked'");
    target.cleanappcache = finder.castView(view, R.id.cleanappcache, "field 'cleanappcache'", SuperTextView.class);
    viewcleanappcache = view;
    // Butter Knife's debouncing listener drops taps that come right after an accepted one. All
    // three rows share the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cleanchattingrecords, "field 'cleanchattingrecords' and method 'onViewClicked'");
    target.cleanchattingrecords = finder.castView(view, R.id.cleanchattingrecords, "field 'cleanchattingrecords'", SuperTextView.class);
    viewcleanchattingrecords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cleansessionlist, "field 'cleansessionlist' and method 'onViewClicked'");
    target.cleansessionlist = finder.castView(view, R.id.cleansessionlist, "field 'cleansessionlist'", SuperTextView.class);
    viewcleansessionlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call nulls target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cleanappcache = null;
    target.cleanchattingrecords = null;
    target.cleansessionlist = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewcleanappcache.setOnClickListener(null);
    viewcleanappcache = null;

    viewcleanchattingrecords.setOnClickListener(null);
    viewcleanchattingrecords = null;

    viewcleansessionlist.setOnClickListener(null);
    viewcleansessionlist = null;

    this.target = null;
  }
}
