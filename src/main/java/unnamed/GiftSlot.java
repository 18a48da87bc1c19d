/*
 * Bundles a gift bean with the view that shows it and two integers, index and position, all public
 * and mutable, so any holder can overwrite them.
 */
package unnamed;

import android.view.View;

import com.mm.michat.chat.entity.GiftsListsInfo;

public class GiftSlot {
    public int index = 0;
    public View view = null;
    public GiftsListsInfo.GiftBean giftBean = null;
    public int position = -1;

    public GiftSlot(int i, View v, GiftsListsInfo.GiftBean bean, int p) {
        index = i;
        view = v;
        giftBean = bean;
        position = p;
    }
}
