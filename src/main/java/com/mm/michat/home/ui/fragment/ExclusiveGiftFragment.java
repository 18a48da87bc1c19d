/*
 * Narrows PlatformGiftFragment to exclusive gifts by overriding three hooks: which cell holder to
 * build, how many columns to use, and which request fills the list. The parent drives the flow. It
 * calls newHolder for each cell and columns for the grid, and calls loadGifts with a callback that
 * takes the resulting list. The nested holder reuses the parent holder's binding and then fixes
 * the tag text and hides the heads row.
 */
package com.mm.michat.home.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.ui.widget.CircleImageView;
import com.mm.michat.home.entity.OtherUserInfoGifts;

import java.util.List;

import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.GiftApi2;

/**
 * The exclusive (made-to-order) gifts a user received (argument "userid"), three a row:
 * picture, name, count and a "专属" tag (GiftApi2.getOtherUserGiftsByMode, type "exclusive"). The
 * gift list carries no givers, so the heads row of a cell stays hidden.
 */
public class ExclusiveGiftFragment extends PlatformGiftFragment {

    /**
     * The userid is handed to the parent's withUserid helper, and loadGifts later reads it from
     * the inherited userid field.
     */
    public static ExclusiveGiftFragment newInstance(String userid) {
        return withUserid(new ExclusiveGiftFragment(), userid);
    }

    @Override
    protected BaseViewHolder2 newHolder(ViewGroup parent) {
        return new OtherGiftsViewHolder(parent);
    }

    @Override
    protected int columns() {
        // Three cells per row, so for example seven gifts fill two full rows and one cell of a
        // third.
        return 3;
    }

    @Override
    protected void loadGifts(DataCallback<List<OtherUserInfoGifts>> callback) {
        // Asks for page 0 in mode "exclusive", with both string filters empty. Success and failure
        // both go to the callback the parent supplied.
        new GiftApi2().getOtherUserGiftsByMode(userid, 0, "", "", "exclusive", callback);
    }

    /**
     * Inflates item_exclusivegift and leaves the common binding of a cell to the parent holder's
     * setData.
     */
    public static class OtherGiftsViewHolder extends PlatformGiftFragment.OtherGiftsViewHolder {
        public ImageView ivGift;
        public TextView txt1;
        public CircleImageView imgHead1;
        public CircleImageView imgHead2;
        public RelativeLayout layout1;

        public OtherGiftsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_exclusivegift);
        }

        @Override
        protected ImageView giftImage() {
            return ivGift;
        }

        @Override
        public void setData(OtherUserInfoGifts data) {
            // Runs before the two lines below, so the tag text and the hidden heads row are always
            // set last, and the parent's binding cannot undo them on a recycled cell.
            super.setData(data);
            txt1.setText("专属");
            layout1.setVisibility(View.GONE);
        }
    }
}
