/*
 * Gson model for a video's URL, image URL, code and time bounds.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * FileName: VideoInfo
 */
public class VideoInfo {
    @SerializedName("video_url")
    public String video_url;
    @SerializedName("img_url")
    public String img_url;
    @SerializedName("v_code")
    public String vCode;
    /**
     * Primitive ints, so missing time keys read as 0.
     */
    @SerializedName("max_time")
    public int maxTime;
    @SerializedName("min_time")
    public int minTime;
}
