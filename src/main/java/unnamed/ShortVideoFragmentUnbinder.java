/*
 * Binds seven views of a ShortVideoFragment in Butter Knife style. The constructor looks up each
 * view by resource id in the given source and stores it in the fragment's field, and unbind clears
 * those fields again. The unbinder keeps its target until unbind, which may run only once.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.shortvideo.ui.fragment.ShortVideoFragment;
import com.opensource.svgaplayer.SVGAImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShortVideoFragmentUnbinder<T extends ShortVideoFragment> implements Unbinder {
  protected T target;

  /**
   * Each findRequiredViewAsType call fails if the id is absent from source or the view has another
   * type. The quoted field name is used in that failure message.
   */
  public ShortVideoFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.videoMagicIndicator = finder.findRequiredViewAsType(source, R.id.video_magic_indicator, "field 'videoMagicIndicator'", MagicIndicator.class);
    target.flShortvideocontent = finder.findRequiredViewAsType(source, R.id.fl_shortvideocontent, "field 'flShortvideocontent'", FrameLayout.class);
    target.rltitleBar = finder.findRequiredViewAsType(source, R.id.rltitlebar, "field 'rltitleBar'", RelativeLayout.class);
    target.iv_svg = finder.findRequiredViewAsType(source, R.id.iv_svg, "field 'iv_svg'", SVGAImageView.class);
    target.chat_gift_anim = finder.findRequiredViewAsType(source, R.id.chat_gift_anim, "field 'chat_gift_anim'", ChatGiftAnimation.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.viewPager = null;
    target.videoMagicIndicator = null;
    target.flShortvideocontent = null;
    target.rltitleBar = null;
    target.iv_svg = null;
    target.chat_gift_anim = null;

    // This releases the unbinder's reference to the fragment and marks the bindings as cleared.
    this.target = null;
  }
}
