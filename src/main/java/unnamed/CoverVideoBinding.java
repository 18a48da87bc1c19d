/*
 * Binds fourteen views of a SetCoverVideoActivity layout into the activity's fields and sends
 * clicks on seven of them to the activity's single onViewClicked handler. For each clickable view
 * the constructor finds the view once, casts it into the field, keeps the raw view in a private
 * field of this binding and attaches a debouncing listener that calls back into the target. Unbind
 * reverses this: it nulls the fourteen activity fields, detaches the listener from each kept view
 * and drops it, then clears the target so that a second unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.AlxUrlTextView;
import com.mm.michat.personal.ui.activity.SetCoverVideoActivity;

public class CoverVideoBinding<T extends SetCoverVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Raw references to the seven clickable views, kept so unbind can remove their listeners even
   * after the activity's own fields have been nulled.
   */
  private View reloadingView;
  private View examplethumbView;

  private View exampleplayView;

  private View videothumbView;

  private View playView;

  private View addcovervideoView;

  private View deleteView;

  public CoverVideoBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.llCovervideocontent = finder.findRequiredViewAsType(source, R.id.ll_covervideocontent, "field 'llCovervideocontent'", LinearLayout.class);
    target.viewError = finder.findRequiredViewAsType(source, R.id.errorview, "field 'viewError'", RelativeLayout.class);
    // Reused for each clickable view: findRequiredView fetches it untyped, so the same instance
    // can be cast into the field and also stored for listener removal.
    View view;
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    reloadingView=view;
      // The debouncing listener drops a click that arrives while the previous one is still
      // pending. The anonymous class captures the final target parameter, not this.target, so it
      // keeps the activity reachable until unbind removes the listener.
      reloadingView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
        // Every clickable view calls this same handler, which receives the clicked view and must
        // tell the seven apart from it.
        target.onViewClicked(p0);
        }
      });
    target.tvCovertitle = finder.findRequiredViewAsType(source, R.id.tv_covertitle, "field 'tvCovertitle'", TextView.class);
    target.tvCoverrequire = finder.findRequiredViewAsType(source, R.id.tv_coverrequire, "field 'tvCoverrequire'", AlxUrlTextView.class);
    target.llExample = finder.findRequiredViewAsType(source, R.id.ll_example, "field 'llExample'", LinearLayout.class);
 view = finder.findRequiredView(source, R.id.iv_examplethumb, "field 'ivExamplethumb' and method 'onViewClicked'");
    target.ivExamplethumb = finder.castView(view, R.id.iv_examplethumb, "field 'ivExamplethumb'", ImageView.class);
    examplethumbView=view;
      examplethumbView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
        target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_exampleplay, "field 'ivExampleplay' and method 'onViewClicked'");
    target.ivExampleplay = finder.castView(view, R.id.iv_exampleplay, "field 'ivExampleplay'", ImageView.class);
    exampleplayView=view;
      exampleplayView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
        target.onViewClicked(p0);
        }
      });
    target.tvCoverhint = finder.findRequiredViewAsType(source, R.id.tv_coverhint, "field 'tvCoverhint'", TextView.class);
    view = finder.findRequiredView(source, R.id.iv_videothumb, "field 'ivVideothumb' and method 'onViewClicked'");
    target.ivVideothumb = finder.castView(view, R.id.iv_videothumb, "field 'ivVideothumb'", ImageView.class);
    videothumbView=view;
    videothumbView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
      target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = finder.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    playView=view;
      playView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
        target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_addcovervideo, "field 'rlAddcovervideo' and method 'onViewClicked'");
    target.rlAddcovervideo = finder.castView(view, R.id.rl_addcovervideo, "field 'rlAddcovervideo'", RelativeLayout.class);
    addcovervideoView=view;
      addcovervideoView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    deleteView=view;
      deleteView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, before any view is touched, because the first call ended by
    // clearing target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llCovervideocontent = null;
    target.viewError = null;
    target.rbReloading = null;
    target.tvCovertitle = null;
    target.tvCoverrequire = null;
    target.llExample = null;
    target.ivExamplethumb = null;
    target.ivExampleplay = null;
    target.tvCoverhint = null;
    target.ivVideothumb = null;
    target.ivPlay = null;
    target.rlAddcovervideo = null;
    target.llDelete = null;
    target.tvStatus = null;

    // Listeners are detached through the kept references rather than the activity fields, which
    // are already null at this point; without this step each view's listener would still hold the
    // captured target.
    reloadingView.setOnClickListener(null);
    reloadingView = null;
    examplethumbView.setOnClickListener(null);
    examplethumbView = null;
    exampleplayView.setOnClickListener(null);
    exampleplayView = null;
    videothumbView.setOnClickListener(null);
    videothumbView = null;
    playView.setOnClickListener(null);
    playView = null;
    addcovervideoView.setOnClickListener(null);
    addcovervideoView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // Cleared last, after all the fields and listeners, which arms the guard above.
    this.target = null;
  }
}
