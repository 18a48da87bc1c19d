/*
 * Inflates its dialog layout and lets ButterKnife fill the three public view fields; a click on
 * the close icon dismisses the dialog.
 */
package com.mm.michat.home.adapter;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;

import butterknife.ButterKnife;

/**
 * The small-head variant of UserGiftWallActivity's gift list, as a dialog: a title, a list and a
 * close button. Nothing in the app opens it.
 */
public class FragmentforUserGiftWallSmallHead extends DialogFragment {
    public EasyRecyclerView recycler_list;
    public ImageView iv_title_close;
    public TextView tv_title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usergiftwall_smallhead, container, false);
        // Binding must follow the inflate, since it looks the views up in it; until then the
        // fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    public void onViewClicked(View view) {
        // Only the close icon is handled; any other view id does nothing.
        switch (view.getId()) {
            case R.id.iv_title_close:
                dismiss();
                break;
        }
    }
}
