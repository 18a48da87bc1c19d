/*
 * Binds an anchor-centre activity's views onto its fields by resource id. Clicks on the back
 * image, the head image and the privilege text all go to the activity's single onViewClicked
 * handler, while the other views are bound as plain fields. The constructor does every lookup at
 * once. unbind reverses the binding and may run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.personal.ui.activity.verifynew.AnchorCenterActivity;

public class AnchorCenterBinder<T extends AnchorCenterActivity> implements Unbinder {
  /**
   * Held until unbind, which uses its null state to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener, because the target's own field is nulled
   * separately.
   */
  private View ivBackView;

  private View ivHeadView;

  private View tvPrivilegeView;

  public AnchorCenterBinder(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if source lacks the id, and the description names both the field and
    // the handler so the failure says what needed the view.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeat clicks and forwards the clicked view itself, so
    // onViewClicked must tell the three sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head' and method 'onViewClicked'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'", CircleImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and type-checked in one call and are not kept by the
    // binder.
    target.tv_headstate_small = finder.findRequiredViewAsType(source, R.id.tv_headstate_small, "field 'tv_headstate_small'", TextView.class);
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_state_realname = finder.findRequiredViewAsType(source, R.id.tv_state_realname, "field 'tv_state_realname'", TextView.class);
    target.tv_state_live = finder.findRequiredViewAsType(source, R.id.tv_state_live, "field 'tv_state_live'", TextView.class);
    target.tv_state_hongniang = finder.findRequiredViewAsType(source, R.id.tv_state_hongniang, "field 'tv_state_hongniang'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_privilege, "field 'tv_privilege' and method 'onViewClicked'");
    target.tv_privilege = finder.castView(view, R.id.tv_privilege, "field 'tv_privilege'", TextView.class);
    tvPrivilegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Read into a local once so the null check and the clearing below work on one reference.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_back = null;
    target.iv_head = null;
    target.tv_headstate_small = null;
    target.tv_nickname = null;
    target.tv_state_realname = null;
    target.tv_state_live = null;
    target.tv_state_hongniang = null;
    target.tv_privilege = null;
    target.recyclerView = null;

    // Each anonymous listener captures target, so clearing them stops the views from keeping the
    // activity reachable after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvPrivilegeView.setOnClickListener(null);
    tvPrivilegeView = null;

    this.target = null;
  }
}
