/*
 * Mutable wrapper holding one VideoPlayInfo, set at construction and replaceable through the
 * setter; null is accepted.
 */
package unnamed;

import com.mm.michat.shortvideo.entity.VideoPlayInfo;

public class VideoPlayInfoHolder {
    VideoPlayInfo videoInfo;

    public VideoPlayInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoPlayInfo info) {
        this.videoInfo = info;
    }

    public VideoPlayInfoHolder(VideoPlayInfo info) {
        this.videoInfo = info;
    }
}
