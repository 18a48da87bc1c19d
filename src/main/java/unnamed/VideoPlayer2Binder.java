/*
 * Binds a VideoPlayer2 layout into the player's fields and sends clicks on the start, back and
 * more views to the player's onViewClicked. Four display views are looked up by type: the video
 * surface, the cache text, the progress bar and the cover image. The three clickable views are
 * found raw, cast into their fields, and also kept privately so unbind can remove their listeners.
 * unbind nulls the target's fields, detaches the three listeners and then clears target, so it can
 * run only once.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.VideoPlayer2;

public class VideoPlayer2Binder<T extends VideoPlayer2> implements Unbinder {
  protected T target;

  /**
   * Raw reference to the start view, kept so its listener can be removed even after target.ivStart
   * is nulled.
   */
  private View viewIvStart;

  private View viewIbTopback;

  private View viewIbTopmore;

  public VideoPlayer2Binder(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mVideoView = finder.findRequiredViewAsType(source, R.id.videoview, "field 'mVideoView'", VideoView.class);
    target.tvcache = finder.findRequiredViewAsType(source, R.id.tvcache, "field 'tvcache'", TextView.class);
    // The field Progress is bound to R.id.progress and must be a ProgressBar.
    target.Progress = finder.findRequiredViewAsType(source, R.id.progress, "field 'Progress'", ProgressBar.class);
    target.coverImage = finder.findRequiredViewAsType(source, R.id.coverImage, "field 'coverImage'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_start, "field 'ivStart' and method 'onViewClicked'");
    target.ivStart = finder.castView(view, R.id.iv_start, "field 'ivStart'", ImageView.class);
    viewIvStart = view;
    // All three listeners call the same onViewClicked, which tells the views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_topback, "field 'ibTopback' and method 'onViewClicked'");
    // ibTopback is cast to ImageView, so the layout view must be an ImageView or a subclass such
    // as ImageButton.
    target.ibTopback = finder.castView(view, R.id.ib_topback, "field 'ibTopback'", ImageView.class);
    viewIbTopback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_topmore, "field 'ibTopmore' and method 'onViewClicked'");
    target.ibTopmore = finder.castView(view, R.id.ib_topmore, "field 'ibTopmore'", ImageView.class);
    viewIbTopmore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, before it can touch the private view references that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.tvcache = null;
    target.Progress = null;
    target.coverImage = null;
    target.ivStart = null;
    target.ibTopback = null;
    target.ibTopmore = null;

    // Detaching the listeners stops clicks from reaching a player that has already been unbound.
    viewIvStart.setOnClickListener(null);
    viewIvStart = null;
    viewIbTopback.setOnClickListener(null);
    viewIbTopback = null;
    viewIbTopmore.setOnClickListener(null);
    viewIbTopmore = null;

    this.target = null;
  }
}
