/*
 * Binds VideoPlayer3's video view and back button through a ButterKnife Finder. The constructor
 * looks up both required views in source and assigns them to target's fields, and unbind nulls
 * those fields and drops target.
 */
package unnamed;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.mm.michat.R;
import com.mm.michat.common.activity.VideoPlayer3;
import com.mm.michat.videoplayer.view.ShanaiShortVideoView;

public class VideoPlayerBinding <T extends VideoPlayer3> implements Unbinder {
    protected T target;

    public VideoPlayerBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.mVideoView = finder.findRequiredViewAsType(source, R.id.trendvideo_view, "field 'mVideoView'", ShanaiShortVideoView.class);
        target.ivBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind finds target already null and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mVideoView = null;
            target.ivBack = null;
            this.target = null;
        }
    }
}
