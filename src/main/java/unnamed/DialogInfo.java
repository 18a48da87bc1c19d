/*
 * Gson model for a dialog payload, mapping JSON keys to public fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * FileName: DialogInfo
 */
public class DialogInfo {

    /**
     * Stays -100 when the JSON has no errno key, since Gson builds this class through its no-arg
     * constructor.
     */
    @SerializedName("errno")
    public int errno = -100;
    @SerializedName("content")
    public String content;
    @SerializedName("goldmin")
    public String goldMin;
    @SerializedName("url")
    public String url;
    @SerializedName("button")
    public String button;




}
