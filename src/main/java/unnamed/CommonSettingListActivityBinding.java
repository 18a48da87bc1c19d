/*
 * Binds CommonSettingListActivity's status image, title bar views and list to its fields, and
 * routes clicks on the back and more views to the activity's onViewClicked. Views are found by id
 * in source. The two clickable views are also kept in fields of the binder so that unbind can take
 * their listeners off after nulling the activity's fields.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.CommonSettingListActivity;

public class CommonSettingListActivityBinding<T extends CommonSettingListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener, because target.iv_topback is
   * already nulled by the time that happens.
   */
  private View topbackView;

  private View moreView;

  public CommonSettingListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    View view;
    // findRequiredView followed by castView is used because the untyped view is needed both for
    // the typed field and for the listener. The description names the field and the method for the
    // error message.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'iv_topback' and method 'onViewClicked'");
    target.iv_topback = finder.castView(view, R.id.iv_topback, "field 'iv_topback'", ImageView.class);
    topbackView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled.
    // Both listeners pass the clicked view, so onViewClicked must tell the back and more views
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_centertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tv_centertitle'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onViewClicked'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.iv_topback = null;
    target.tv_centertitle = null;
    target.tv_more = null;
    target.recyclerView = null;

    // Each anonymous listener captures target, so detaching them here keeps the views from holding
    // the activity after unbind.
    topbackView.setOnClickListener(null);
    topbackView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
