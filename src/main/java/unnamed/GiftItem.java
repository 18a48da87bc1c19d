/*
 * Pairs a SendGiftBean with an integer index, and both are public fields that callers can change
 * directly.
 */
package unnamed;

import com.mm.michat.home.entity.SendGiftBean;

public class GiftItem {
    public GiftItem(){}
    public GiftItem(SendGiftBean bean){ this.bean = bean; }
    public GiftItem(SendGiftBean bean, int index){
        this.bean = bean;
        this.index = index;
    }

    /**
     * Stays 0 when the no-argument constructor or the bean-only constructor is used.
     */
    public int index = 0;
    public SendGiftBean bean;

    public SendGiftBean getBean() {
        return bean;
    }
}
