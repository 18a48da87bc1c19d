/*
 * Runs the anchor sheet's setup first, so the views exist and the default title is set, then swaps
 * in the anchor's name.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

/**
 * The wish list as a viewer sees it: the same sheet as the anchor's, titled with the anchor's
 * name. Arguments: anchor_id, anchor_name, room_id.
 */
public class FragmentforWishlistViewer extends FragmentforWishlistLiver {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        String name = args != null ? args.getString("anchor_name") : null;
        // An absent or empty name keeps 心愿单; a name A gives A的心愿单.
        if (!TextUtils.isEmpty(name)) {
            tvTitle.setText(name + "的心愿单");
        }
    }
}
