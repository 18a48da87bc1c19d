/*
 * Binds the views of a FriendActivityforhuliao screen to its fields through Butter Knife and wires
 * its back button. The constructor looks up each view by id in source and assigns it to the
 * target. unbind nulls those fields, detaches the click listener and clears target, so it must
 * follow construction and can run only once.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.FriendActivityforhuliao;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FriendActivityForHuliaoBinder<T extends FriendActivityforhuliao> implements Unbinder {
  protected T target;

  private View backView;

  public FriendActivityForHuliaoBinder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rankMagicIndicator = finder.findRequiredViewAsType(source, R.id.rank_magic_indicator, "field 'rankMagicIndicator'", MagicIndicator.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.ivback, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.ivback, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the listener, which captures the constructor's target parameter
    // and would keep the activity reachable.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The debounced listener ignores rapid repeat taps before forwarding a click.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rankMagicIndicator = null;
    target.viewPager = null;
    target.ivBack = null;
    backView.setOnClickListener(null);
    backView = null;

    target = null;
  }
}
