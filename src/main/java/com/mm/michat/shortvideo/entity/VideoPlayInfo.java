/*
 * Stores a video id together with three ints, VideoProgress, VideoDuration and VideoCycleCount. It
 * copies those four values through a Parcel so the record can pass between Android components.
 * toString prints all four. The fields are package-private, so classes in this package can read
 * them without the accessors.
 */
package com.mm.michat.shortvideo.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoPlayInfo implements Parcelable {
    String VideoId;
    int VideoProgress;
    int VideoDuration;

    /**
     * VideoCycleCount is declared below this method but is still included, because field
     * declaration order does not affect what the method can use.
     */
    @Override
    public String toString() {
        return "VideoPlayInfo{" +
                "VideoId='" + VideoId + '\'' +
                ", VideoProgress=" + VideoProgress +
                ", VideoDuration=" + VideoDuration +
                ", VideoCycleCount=" + VideoCycleCount +
                '}';
    }

    int VideoCycleCount;

    public int getVideoCycleCount() {
        return VideoCycleCount;
    }

    public void setVideoCycleCount(int videoCycleCount) {
        VideoCycleCount = videoCycleCount;
    }

    public String getVideoId() {
        return VideoId;
    }

    public void setVideoId(String videoId) {
        VideoId = videoId;
    }

    public int getVideoProgress() {
        return VideoProgress;
    }

    public void setVideoProgress(int videoProgress) {
        VideoProgress = videoProgress;
    }

    public int getVideoDuration() {
        return VideoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        VideoDuration = videoDuration;
    }

    public VideoPlayInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, one string and then three ints, must match the reads in the Parcel
        // constructor. Swapping two of the int lines on one side would not fail. Instead it would
        // silently exchange those values, for example progress and duration.
        dest.writeString(this.VideoId);
        dest.writeInt(this.VideoProgress);
        dest.writeInt(this.VideoDuration);
        dest.writeInt(this.VideoCycleCount);
    }

    /**
     * Reads follow the same sequence as writeToParcel. A null id written there comes back as null
     * here.
     */
    protected VideoPlayInfo(Parcel in) {
        this.VideoId = in.readString();
        this.VideoProgress = in.readInt();
        this.VideoDuration = in.readInt();
        this.VideoCycleCount = in.readInt();
    }

    public static final Creator<VideoPlayInfo> CREATOR = new Creator<VideoPlayInfo>() {
        @Override
        public VideoPlayInfo createFromParcel(Parcel source) {
            return new VideoPlayInfo(source);
        }

        @Override
        public VideoPlayInfo[] newArray(int size) {
            return new VideoPlayInfo[size];
        }
    };
}
