/*
 * Fills the view fields of a BlinddateShortVideoActivity from its layout through Butter Knife's
 * Finder, and clears the same five fields again on unbind.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.home.ui.activity.BlinddateShortVideoActivity;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BlinddateShortVideoActivityBinder<T extends BlinddateShortVideoActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required, so a missing id in source or a view of another class makes binding
   * fail; the quoted string names the field in that error.
   */
  public BlinddateShortVideoActivityBinder(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.videoMagicIndicator = finder.findRequiredViewAsType(source, R.id.video_magic_indicator, "field 'videoMagicIndicator'", MagicIndicator.class);
    target.flShortvideocontent = finder.findRequiredViewAsType(source, R.id.fl_shortvideocontent, "field 'flShortvideocontent'", FrameLayout.class);
    target.rltitleBar = finder.findRequiredViewAsType(source, R.id.rltitlebar, "field 'rltitleBar'", RelativeLayout.class);
    target.iv_back1 = finder.findRequiredViewAsType(source, R.id.iv_back1, "field 'iv_back1'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling this.target at the end makes a second unbind throw
    // instead of clearing the fields twice.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.videoMagicIndicator = null;
    target.flShortvideocontent = null;
    target.rltitleBar = null;
    target.iv_back1 = null;

    this.target = null;
  }
}
