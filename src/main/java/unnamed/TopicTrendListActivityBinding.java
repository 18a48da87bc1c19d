/*
 * Attaches the topic trend list activity's header views, recycler view and four clickable views,
 * and sends each of those four taps to target.onViewClick with the tapped view. unbind() reverses
 * the constructor: it nulls the eight fields, removes the four listeners through the binder's
 * saved views, and finally clears target so a second call throws.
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

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.TopicTrendListActivity;

// Butter Knife generated binding for TopicTrendListActivity.
// Framework: butterknife.
public class TopicTrendListActivityBinding<T extends TopicTrendListActivity> implements Unbinder {
  protected T target;

  /**
   * One saved view per click listener, four in all, matching the four setOnClickListener(null)
   * calls in unbind().
   */
  private View backView;
  private View joinView;
  private View goTopView;
  private View backHasBgView;

  public TopicTrendListActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // iv_back is bound only as a field; no click listener is set on it, while ll_back carries the
    // back-click listener.
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.view_temp = finder.findRequiredView(source, R.id.view_temp, "field 'view_temp'");
    target.tv_topic_name_has_bg = finder.findRequiredViewAsType(source, R.id.tv_topic_name_has_bg, "field 'tv_topic_name_has_bg'", TextView.class);
    target.rl_top = finder.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    // findRequiredView then castView, rather than findRequiredViewAsType, keeps the untyped View
    // for the listener and the saved reference.
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'onViewClick'");
    target.ll_back = finder.castView(view, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_join, "field 'll_join' and method 'onViewClick'");
    target.ll_join = finder.castView(view, R.id.ll_join, "field 'll_join'", LinearLayout.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_go_top, "field 'iv_go_top' and method 'onViewClick'");
    target.iv_go_top = finder.castView(view, R.id.iv_go_top, "field 'iv_go_top'", ImageView.class);
    goTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    // iv_back_has_bg gets a listener but no activity field, so backHasBgView is the binder's only
    // reference to it and the only way unbind() can detach that listener.
    view = finder.findRequiredView(source, R.id.iv_back_has_bg, "method 'onViewClick'");
    backHasBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.view_temp = null;
    target.tv_topic_name_has_bg = null;
    target.rl_top = null;
    target.ll_back = null;
    target.ll_join = null;
    target.iv_go_top = null;
    target.recyclerView = null;

    // Runs after the fields are nulled; it works because these views are held here, not read back
    // from target.
    backView.setOnClickListener(null);
    backView = null;
    joinView.setOnClickListener(null);
    joinView = null;
    goTopView.setOnClickListener(null);
    goTopView = null;
    backHasBgView.setOnClickListener(null);
    backHasBgView = null;

    this.target = null;
  }
}
