/*
 * Shared stream identifiers, name prefixes, protocol names, and on/off flag values for publishing
 * and playing.
 */
package unnamed;

/**
 * 流常量
 */
public class StreamConstants {

    /**
     * STREAM推流状态
     */
    public static final String KEY_MIX_STREAM_ID = "mixStreamID";//互动直播视频混流id
    /**
     * Publish flags use 1 for on and 0 for off, while play has only an on value.
     */
    public static final int PUBLISH_FLAG_ON =1;
    public static final int PUBLISH_FLAG_OFF =0;
    public static final int PLAY_FLAG_ON =1;

    public static final String AUX_STREAM_PREFIX="Aux-";
    public static final String STREAM_FIRST = "first";//first序列
    public static final String RTMP_PROTOCOL = "rtmp";
    public static final String HLS_PROTOCOL = "Hls";
}
