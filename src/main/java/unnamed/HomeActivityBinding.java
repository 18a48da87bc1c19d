/*
 * Binds fourteen views of a HomeActivity layout into its fields and routes clicks on six of them
 * to the activity's single onViewClicked(View), which receives the clicked view as its argument.
 * The constructor finds each view by resource ID in source and casts it to the field's declared
 * type. For each clickable view it also keeps the View in a private field. unbind nulls all
 * fourteen target fields, removes the six listeners through the kept views and finally clears
 * target, so a repeated call throws.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.widget.CommonTabLayout.MyCommonTabLayout;
import com.mm.michat.home.ui.activity.HomeActivity;

public class HomeActivityBinding<T extends HomeActivity> implements Unbinder {
  protected T target;

  /**
   * This and the five View fields below hold the clickable views, so unbind can still reach them
   * after the target's matching fields have been nulled.
   */
  private View viewTvError;

  private View viewRbReloading;

  private View viewRbCloseyoungmode;

  private View viewLlBindphonehint;

  private View viewLayoutMatchingcalling;

  private View viewIvClosematch;

  /**
   * Views are bound in order, one after another. If a required ID is missing or has the wrong
   * class, the Finder throws partway through, and the fields and listeners set up before that
   * point stay in place.
   */
  public HomeActivityBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.rlHomecontent = finder.findRequiredViewAsType(source, R.id.rl_homecontent, "field 'rlHomecontent'", RelativeLayout.class);
    target.viewPger = finder.findRequiredViewAsType(source, R.id.viewPger, "field 'viewPger'", ViewPager.class);
    target.bottomCommonTabsIndicator = finder.findRequiredViewAsType(source, R.id.bottomCommonTabsIndicator, "field 'bottomCommonTabsIndicator'", MyCommonTabLayout.class);
    target.rlErrorcontent = finder.findRequiredViewAsType(source, R.id.rl_errorcontent, "field 'rlErrorcontent'", RelativeLayout.class);
    target.ivError = finder.findRequiredViewAsType(source, R.id.iv_error, "field 'ivError'", ImageView.class);
    // The same View is passed to castView for the typed field and stored in viewTvError, so the
    // listener goes on the exact instance unbind later clears.
    View view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError' and method 'onViewClicked'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'", TextView.class);
    viewTvError = view;
    // Each listener forwards to onViewClicked on the captured target; the debouncing base class
    // may ignore a click that follows another before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Reusing the local view variable is harmless, because the previous View is already stored in
    // its own field before this lookup overwrites it.
    view = finder.findRequiredView(source, R.id.rb_reloading, "field 'rbReloading' and method 'onViewClicked'");
    target.rbReloading = finder.castView(view, R.id.rb_reloading, "field 'rbReloading'", RoundButton.class);
    viewRbReloading = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_closeyoungmode, "field 'rbCloseyoungmode' and method 'onViewClicked'");
    target.rbCloseyoungmode = finder.castView(view, R.id.rb_closeyoungmode, "field 'rbCloseyoungmode'", RoundButton.class);
    viewRbCloseyoungmode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_bindphonehint, "field 'llBindphonehint' and method 'onViewClicked'");
    target.llBindphonehint = finder.castView(view, R.id.ll_bindphonehint, "field 'llBindphonehint'", LinearLayout.class);
    viewLlBindphonehint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvhint is typed as AppCompatTextView, so the view at tv_hint must be that class or a
    // subclass, or the cast check throws.
    target.tvhint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvhint'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.layout_matchingcalling, "field 'layoutMatchingcalling' and method 'onViewClicked'");
    target.layoutMatchingcalling = finder.castView(view, R.id.layout_matchingcalling, "field 'layoutMatchingcalling'", RelativeLayout.class);
    viewLayoutMatchingcalling = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    view = finder.findRequiredView(source, R.id.iv_closematch, "field 'ivClosematch' and method 'onViewClicked'");
    target.ivClosematch = finder.castView(view, R.id.iv_closematch, "field 'ivClosematch'", AppCompatImageView.class);
    viewIvClosematch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Last binding; it has no listener, so unbind only nulls it.
    target.ivMatchic = finder.findRequiredViewAsType(source, R.id.iv_matchic, "field 'ivMatchic'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This guard rejects a second unbind before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlHomecontent = null;
    target.viewPger = null;
    target.bottomCommonTabsIndicator = null;
    target.rlErrorcontent = null;
    target.ivError = null;
    target.tvError = null;
    target.rbReloading = null;
    target.rbCloseyoungmode = null;
    target.llBindphonehint = null;
    target.tvhint = null;
    target.layoutMatchingcalling = null;
    target.tvStatus = null;
    target.ivClosematch = null;
    target.ivMatchic = null;

    // Listeners are removed through the kept views because the matching target fields were nulled
    // above. Each listener captured target, so leaving one in place would keep the activity
    // reachable from any view that outlives it.
    viewTvError.setOnClickListener(null);
    viewTvError = null;
    viewRbReloading.setOnClickListener(null);
    viewRbReloading = null;
    viewRbCloseyoungmode.setOnClickListener(null);
    viewRbCloseyoungmode = null;
    viewLlBindphonehint.setOnClickListener(null);
    viewLlBindphonehint = null;
    viewLayoutMatchingcalling.setOnClickListener(null);
    viewLayoutMatchingcalling = null;
    viewIvClosematch.setOnClickListener(null);
    viewIvClosematch = null;

    // Clearing target last is what makes a later unbind throw.
    this.target = null;
  }
}
