/*
 * Reuses the muted-member list screen for removed members and changes only the row holder that
 * each list item is built with.
 */
package com.mm.michat.liveroom.fragment;

import android.view.ViewGroup;

import com.mm.michat.liveroom.model.LiveNoSpeakAndRemoveInfo;

import unnamed.BaseViewHolder2;

/**
 * The members removed from the anchor's room (HostManagerActivity's second tab): head, nickname, sex and age, the time the measure ends and the button that lifts it.
 * Arguments: anchor_id, room_id. No call in the code lists these members, so the list shows its
 * empty state.
 */
public class LiveManagerRemoveListFragment extends LiveManagerNoSpeakListFragment {

    /**
     * Takes its arguments from a throwaway LiveManagerNoSpeakListFragment built by that class's
     * factory, so both screens share the same argument keys and values.
     */
    public static LiveManagerRemoveListFragment newInstance(String anchorId, String roomId) {
        LiveManagerRemoveListFragment fragment = new LiveManagerRemoveListFragment();
        fragment.setArguments(LiveManagerNoSpeakListFragment.newInstance(anchorId, roomId).getArguments());
        return fragment;
    }

    /**
     * Each row gets this class's own holder type, which ButterKnife binds through
     * LiveManagerRemoveListFragment$LiveRemoveInfoViewHolder_ViewBinder.
     */
    @Override
    protected BaseViewHolder2<LiveNoSpeakAndRemoveInfo> createHolder(ViewGroup parent) {
        return new LiveRemoveInfoViewHolder(parent);
    }

    /** One member row. */
    public static class LiveRemoveInfoViewHolder extends LiveManagerNoSpeakListFragment.LiveRemoveInfoViewHolder {
        public LiveRemoveInfoViewHolder(ViewGroup parent) {
            super(parent);
        }
    }
}
