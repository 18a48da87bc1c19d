/*
 * Holds one GiftsListsInfo.GiftBean reference set by the constructor and replaceable through
 * setGift; the bean is stored as is, so the caller and the holder share it.
 */
package unnamed;

import com.mm.michat.chat.entity.GiftsListsInfo;

// 礼物实体类
public class GiftHolder {

    private GiftsListsInfo.GiftBean gift;

    public GiftHolder(GiftsListsInfo.GiftBean gift){
        this.gift = gift;
    }

    public GiftsListsInfo.GiftBean getGift() {
        return gift;
    }

    public void setGift(GiftsListsInfo.GiftBean gift) {
        this.gift = gift;
    }
}
