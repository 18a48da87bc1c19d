/*
 * Gives NewHallFragment the fragment_hall_forhuliao layout and declares the single title and ad
 * list views that layout adds. Everything else runs as in the parent, and nothing here reads the
 * two added fields.
 */
package com.mm.michat.home.ui.fragment;

import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

/**
 * The huliao variant of NewHallFragment (大厅): the same status bar, tab strip, pager, add-trend button
 * and web view, with a single-tab title and an ad list. Nothing the app starts opens this variant.
 */
public class HallFragmentforhuliao extends NewHallFragment {
    public TextView singletitle;
    public EasyRecyclerView hallAdlist;

    @Override
    public int getContentView() {
        return R.layout.fragment_hall_forhuliao;
    }
}
