/*
 * File item for a video that adds a duration and a cover image path to what FileItem keeps. It
 * reports Type.Video so code handling FileItems can tell it apart.
 */
package unnamed;

import com.mm.michat.chat.ui.widget.item.FileItem;

public class VideoItem extends FileItem {

    private long mDuration;
    private String coverPath;

    public VideoItem(String displayName, String path, String bucketDisplayName,
                     String bucketId, long duration, String cover) {
        super(displayName, path, bucketDisplayName, bucketId);
        // The empty default is overwritten on the next line, so passing a null cover leaves
        // coverPath null.
        coverPath = "";
        mDuration = duration;
        coverPath = cover;
    }

    @Override
    public Type getType() {
        return Type.Video;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
