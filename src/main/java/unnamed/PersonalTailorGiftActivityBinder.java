/*
 * Binds the gift screen's views from a source into the activity's fields through ButterKnife's
 * Finder. Five of those views (the top back button, delete, add gift, commit delete and cancel)
 * also get a debounced click listener that calls the activity's single onViewClicked handler. The
 * binder keeps those five views so that unbind can detach their listeners. unbind clears every
 * bound field, then the listeners, then the target. A second call to unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.home.ui.activity.PersonalTailorGiftActivity;

public class PersonalTailorGiftActivityBinder<T extends PersonalTailorGiftActivity> implements Unbinder {
  /**
   * Held from construction until unbind. A null value marks the bindings as already cleared.
   */
  protected T target;

  /**
   * This field and the four like it below hold the raw clickable views only so that unbind can
   * remove their listeners after the target's own fields have been nulled.
   */
  private View viewTopback;

  private View viewDelete;

  private View viewAddgift;

  private View viewCommitdelete;

  private View viewCancle;

  /**
   * Every lookup is required, so the Finder fails the whole bind if any id is missing or has the
   * wrong type. The quoted description names the field in that failure.
   */
  public PersonalTailorGiftActivityBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvCentertitle = finder.findRequiredViewAsType(source, R.id.tv_centertitle, "field 'tvCentertitle'", TextView.class);
    // Clickable views are fetched as a plain View first and then cast. This lets the same View be
    // stored in the target, kept in a local field and given a listener.
    view = finder.findRequiredView(source, R.id.iv_topback, "field 'ivTopback' and method 'onViewClicked'");
    target.ivTopback = finder.castView(view, R.id.iv_topback, "field 'ivTopback'", ImageView.class);
    viewTopback = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending.
    // All five listeners call the same onViewClicked, so that method must tell the views apart by
    // v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTitlebar = finder.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", RelativeLayout.class);
    target.ivGiftexplain = finder.findRequiredViewAsType(source, R.id.iv_giftexplain, "field 'ivGiftexplain'", ImageView.class);
    target.giftrecycleyview = finder.findRequiredViewAsType(source, R.id.giftrecycleyview, "field 'giftrecycleyview'", EasyRecyclerView.class);
    target.llGiftlist = finder.findRequiredViewAsType(source, R.id.ll_giftlist, "field 'llGiftlist'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.rl_addgift, "field 'rlAddgift' and method 'onViewClicked'");
    target.rlAddgift = finder.castView(view, R.id.rl_addgift, "field 'rlAddgift'", RelativeLayout.class);
    viewAddgift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbSelectcount = finder.findRequiredViewAsType(source, R.id.cb_selectcount, "field 'cbSelectcount'", CheckBox.class);
    target.tvSelectcount = finder.findRequiredViewAsType(source, R.id.tv_selectcount, "field 'tvSelectcount'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_commitdelete, "field 'tvCommitdelete' and method 'onViewClicked'");
    target.tvCommitdelete = finder.castView(view, R.id.tv_commitdelete, "field 'tvCommitdelete'", TextView.class);
    viewCommitdelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlDeletestate = finder.findRequiredViewAsType(source, R.id.rl_deletestate, "field 'rlDeletestate'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = finder.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    viewCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAddtailorgift = finder.findRequiredViewAsType(source, R.id.rl_addtailorgift, "field 'rlAddtailorgift'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // A local copy is used so the guard and the clearing below work on one reference, even though
    // this.target is nulled at the end.
    T target = this.target;
    // Makes a repeated unbind fail fast instead of dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCentertitle = null;
    target.ivTopback = null;
    target.tvDelete = null;
    target.rlTitlebar = null;
    target.ivGiftexplain = null;
    target.giftrecycleyview = null;
    target.llGiftlist = null;
    target.rlAddgift = null;
    target.cbSelectcount = null;
    target.tvSelectcount = null;
    target.tvCommitdelete = null;
    target.rlDeletestate = null;
    target.tvCancle = null;
    target.rlAddtailorgift = null;

    // Removing each listener drops the anonymous object that captured target, so the views no
    // longer reach the activity through it.
    viewTopback.setOnClickListener(null);
    viewTopback = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewAddgift.setOnClickListener(null);
    viewAddgift = null;
    viewCommitdelete.setOnClickListener(null);
    viewCommitdelete = null;
    viewCancle.setOnClickListener(null);
    viewCancle = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}
