/*
 * Binds an OtherUserHonorsActivity's honors list, update text, score text and scroll view, and
 * routes clicks on the update text to the activity's onViewClicked. The update view is kept in
 * honorsUpdateView so unbind can detach its listener after nulling the activity fields; the target
 * is cleared last, and a second unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.OtherUserHonorsActivity;

public class OtherUserHonorsActivityBinder<T extends OtherUserHonorsActivity> implements Unbinder {
  protected T target;

  private View honorsUpdateView;

  public OtherUserHonorsActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    target.easyrectclerviewHonors = finder.findRequiredViewAsType(source, R.id.easyrectclerview_honors, "field 'easyrectclerviewHonors'", EasyRecyclerView.class);
    View view;
    // The view is fetched untyped first because the same View is both cast into tv_honors_update
    // and given the click listener.
    view = finder.findRequiredView(source, R.id.tv_honors_update, "field 'tv_honors_update' and method 'onViewClicked'");
    target.tv_honors_update = finder.castView(view, R.id.tv_honors_update, "field 'tv_honors_update'", TextView.class);
    honorsUpdateView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_honors_score = finder.findRequiredViewAsType(source, R.id.tv_honors_score, "field 'tv_honors_score'", TextView.class);
    target.sc_honors_scrollview = finder.findRequiredViewAsType(source, R.id.sc_honors_scrollview, "field 'sc_honors_scrollview'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.easyrectclerviewHonors = null;
    target.tv_honors_update = null;
    target.tv_honors_score = null;
    target.sc_honors_scrollview = null;

    honorsUpdateView.setOnClickListener(null);
    honorsUpdateView = null;

    this.target = null;
  }
}
