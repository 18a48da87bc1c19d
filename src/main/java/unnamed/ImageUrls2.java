/*
 * Gson model holding one photo's URLs at four sizes plus a flag marking whether the photo was
 * updated.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * FileName: ImageUrls2
 */
public class ImageUrls2 {

    @SerializedName("url")  //正常尺寸
    public String url;
    @SerializedName("smallurl")  //列表定位尺寸
    public String smallUrl;
    @SerializedName("midleurl")  //预览尺寸
    public String midleUrl;
    @SerializedName("thumburl")  //缩略图尺寸
    public String thumburl;
    /**
     * Defaults to empty rather than null, so it stays empty when the JSON omits update_status.
     */
    @SerializedName("update_status")  //标记照片是否被更新
    public String updateStatus = "";

}
