/*
 * Gson-mapped pay option: its description, name and price as strings, plus the list of pay mode
 * entries offered for it.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayMode {

    @SerializedName("desc")
    public String desc;
    @SerializedName("name")
    public String name;
    @SerializedName("price")
    public String price;
    @SerializedName("pay_modes")

    public List<PayModeEntry> pay_modes;
}
