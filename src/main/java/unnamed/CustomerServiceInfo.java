/*
 * Gson model that maps the JSON keys kfqq, gotourl and message onto public string fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class CustomerServiceInfo {

    @SerializedName("kfqq")
    public String kefuQq;

    @SerializedName("gotourl")
    public String gotourl;

    @SerializedName("message")
    public String message;
}
