/*
 * Wraps one GiftsListsInfo.GiftBean in a holder whose bean can be read or replaced; the reference
 * is stored as given, with no null check.
 */
package unnamed;

import com.mm.michat.chat.entity.GiftsListsInfo;

public class GiftListEvent {
    private GiftsListsInfo.GiftBean bean;

    public GiftListEvent(GiftsListsInfo.GiftBean bean) {
        this.bean = bean;
    }
    public GiftsListsInfo.GiftBean getBean() {
        return bean;
    }
    public void setBean(GiftsListsInfo.GiftBean bean) {
        this.bean = bean;
    }
}
