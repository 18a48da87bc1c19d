/*
 * Binds seven views of a ShortVideoPlayerActivity by resource id into the activity's fields and
 * clears them in unbind. The constructor performs every lookup at once, so source must already
 * contain all seven views. unbind may be called only once, and afterwards this object no longer
 * holds the activity.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.shortvideo.ui.activity.ShortVideoPlayerActivity;
import com.opensource.svgaplayer.SVGAImageView;

public class ShortVideoPlayerActivityUnbinder<T extends ShortVideoPlayerActivity> implements Unbinder {
  protected T target;

  public ShortVideoPlayerActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if its id is missing from source or the view has another type, and the
    // error names the quoted field.
    target.ivStatusbg = finder.findRequiredViewAsType(source, R.id.iv_statusbg, "field 'ivStatusbg'", ImageView.class);
    // Here the list field comes from the shortvideolist id, not from recyclerView as in
    // ShortVideoListActivityUnbinder.
    target.videolist = finder.findRequiredViewAsType(source, R.id.shortvideolist, "field 'videolist'", EasyRecyclerView.class);
    target.flShortvideocontent = finder.findRequiredViewAsType(source, R.id.fl_shortvideocontent, "field 'flShortvideocontent'", FrameLayout.class);
    target.rltitleBar = finder.findRequiredViewAsType(source, R.id.rltitlebar, "field 'rltitleBar'", RelativeLayout.class);
    target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.chat_gift_anim = finder.findRequiredViewAsType(source, R.id.chat_gift_anim, "field 'chat_gift_anim'", ChatGiftAnimation.class);
    target.iv_svg = finder.findRequiredViewAsType(source, R.id.iv_svg, "field 'iv_svg'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Reading the field once lets a repeated unbind be detected and rejected with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivStatusbg = null;
    target.videolist = null;
    target.flShortvideocontent = null;
    target.rltitleBar = null;
    target.ivBack = null;
    target.chat_gift_anim = null;
    target.iv_svg = null;

    // Clearing target is what makes a second unbind throw.
    this.target = null;
  }
}
