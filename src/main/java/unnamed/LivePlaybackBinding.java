/*
 * Binds LivePlaybackActivity's player, cover, seek bar, time label and top-bar views to its
 * fields, and sends taps on the gift image to the activity's onViewClicked. unbind reverses this
 * by nulling every field, removing the click listener and dropping the activity reference. A
 * second call to unbind throws.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.liveroom.ui.LivePlaybackActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LivePlaybackBinding<T extends LivePlaybackActivity> implements Unbinder {
  protected T target;

  /**
   * The gift view is kept here as well as in target.imgLiveGift so unbind can remove the listener
   * from the same view it was set on.
   */
  private View imgLiveGiftView;

  public LivePlaybackBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.mTXCloudVideoView = finder.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
    target.mImageViewBg = finder.findRequiredViewAsType(source, R.id.cover, "field 'mImageViewBg'", ImageView.class);
    target.mStartPreview = finder.findRequiredViewAsType(source, R.id.record_preview, "field 'mStartPreview'", ImageView.class);
    target.mSeekBar = finder.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.mProgressTime = finder.findRequiredViewAsType(source, R.id.progress_time, "field 'mProgressTime'", TextView.class);
    target.rlPlayRoot = finder.findRequiredViewAsType(source, R.id.rl_play_root, "field 'rlPlayRoot'", RelativeLayout.class);
    target.ibTopback = finder.findRequiredViewAsType(source, R.id.ib_topback, "field 'ibTopback'", ImageView.class);
    target.ibTopmore = finder.findRequiredViewAsType(source, R.id.ib_topmore, "field 'ibTopmore'", ImageView.class);
    target.img_live_share = finder.findRequiredViewAsType(source, R.id.img_live_share, "field 'img_live_share'", ImageView.class);
    // The gift view is found once as a plain View and then cast, because the same instance serves
    // both the typed field and the listener.
    View view = finder.findRequiredView(source, R.id.img_live_gift, "field 'imgLiveGift' and method 'onViewClicked'");
    target.imgLiveGift = finder.castView(view, R.id.img_live_gift, "field 'imgLiveGift'", ImageView.class);
    imgLiveGiftView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTXCloudVideoView = null;
    target.mImageViewBg = null;
    target.mStartPreview = null;
    target.mSeekBar = null;
    target.mProgressTime = null;
    target.rlPlayRoot = null;
    target.ibTopback = null;
    target.ibTopmore = null;
    target.img_live_share = null;
    target.imgLiveGift = null;

    // The listener captures target, so removing it stops a late click from calling into an
    // activity that has been unbound.
    imgLiveGiftView.setOnClickListener(null);
    imgLiveGiftView = null;

    this.target = null;
  }
}
