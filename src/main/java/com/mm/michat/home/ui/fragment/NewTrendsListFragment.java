/*
 * Creates the newer hall's trends list pages, reusing everything in TrendsListFragment and adding
 * only a factory that stores the list type.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;

/**
 * The trends list page of the newer hall ("follow", "recomm" or "new" in the "type" argument):
 * TrendsListFragment's paged trend list with its back-to-top button.
 */
public class NewTrendsListFragment extends TrendsListFragment {

    public static NewTrendsListFragment newInstance(String type) {
        Bundle args = new Bundle();
        NewTrendsListFragment fragment = new NewTrendsListFragment();
        // The list type travels under the "type" key, so the parent class must read that same key.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
