/*
 * A thin layer over SendGiftsViewPager2. It passes its constructor arguments up and exposes
 * showGifts, which hands the gift list, peer user id and source tag to setGiftData.
 */
package com.mm.michat.chat.ui.emoticons;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.mm.michat.chat.entity.GiftsListsInfo;

/**
 * The gift panel of the chat keyboard: the gift panel view, filled with the gift list for the
 * chat peer when the gifts are shown.
 */
public class SendGiftsViewPager extends SendGiftsViewPager2 {

    public SendGiftsViewPager(Context context, FragmentManager manager) {
        super(context, manager);
    }

    public void showGifts(GiftsListsInfo giftsInfo, String userid, String sourceTag) {
        setGiftData(giftsInfo, userid, sourceTag);
    }
}
