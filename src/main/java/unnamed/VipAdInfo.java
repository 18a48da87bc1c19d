/*
 * Gson model for VIP ad data: status text, ad URL, height and a product list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.mm.michat.personal.entity.VipProductsBean;

import java.util.List;

/**
 * FileName: VipAdInfo
 */
public class VipAdInfo {
    @SerializedName("statutext")
    public String statutext;
    @SerializedName("mainadurl")
    public String mainadurl;
    @SerializedName("adheight")
    public String adheight;
    /**
     * Null, not empty, when the vipProductsBean key is absent.
     */
    @SerializedName("vipProductsBean")
    public List<VipProductsBean> vipProducts;
}
