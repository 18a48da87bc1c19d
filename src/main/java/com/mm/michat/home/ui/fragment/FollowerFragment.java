/*
 * Fixes FollowFragment's "type" argument to "follower" in the constructor. Every instance,
 * including one rebuilt through the no-argument constructor, starts with that argument.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;

/**
 * The users who follow me ("follower" list): FollowFragment's paged list with its rows, follow
 * toggle and empty text, fixed to the "follower" type.
 */
public class FollowerFragment extends FollowFragment {

    public FollowerFragment() {
        Bundle args = new Bundle();
        args.putString("type", "follower");
        setArguments(args);
    }
}
