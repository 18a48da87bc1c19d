/*
 * Room ranking page: reuses RankDialogFragment's layout and request, sending datatype "room_user"
 * and building RoomAverageRankViewHolder rows.
 */
package com.mm.michat.zego.fragment;

import android.view.ViewGroup;

import com.mm.michat.liveroom.adapters.RoomAverageRankViewHolder;

import unnamed.BaseViewHolder2;

/**
 * The room's ranking page of RankAndUserDialog (next to the online users).
 */
public class RankAverageFragment extends RankDialogFragment {

    public static RankAverageFragment newInstance(String anchor_id, String room_id) {
        RankAverageFragment fragment = new RankAverageFragment();
        // A throwaway RankDialogFragment is built only to borrow its argument Bundle, so the
        // anchor_id and room_id keys match what the base reads.
        fragment.setArguments(RankDialogFragment.newInstance(anchor_id, room_id).getArguments());
        return fragment;
    }

    @Override
    protected String title() {
        return "房间榜";
    }

    @Override
    protected String datatype() {
        return "room_user";
    }

    @Override
    protected BaseViewHolder2 createHolder(ViewGroup parent) {
        return new RoomAverageRankViewHolder(parent);
    }
}
