/*
 * Holds the gift list of one tab and draws it in a four-column RecyclerView built in code. The
 * selection lives in the gift objects themselves (isSelected), so select, getSelectedGift and
 * setSelectedState all just walk the list; after select, at most one gift in the tab is selected.
 * The list comes straight from newInstance, sharing the caller's objects, and from the arguments
 * bundle only when the fragment is created without that list. The panel calls getSelectedGift to
 * read the choice, and setSelectedState, setRefreshing or setPageVisible to redraw or clear it.
 */
package com.mm.michat.chat.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

/**
 * One tab of a gift panel: the tab's gifts in a grid (picture, name, price; the backpack tab
 * shows how many are left). Tapping a gift selects it (one at a time); the panel reads the
 * selection when the user sends.
 */
public class GiftFragment extends Fragment {
    /**
     * Argument keys of the bundle built in newInstance.
     */
    private static final String ARG_GIFTS = "gifts";
    private static final String ARG_USERID = "userid";
    private static final String ARG_SOURCE = "source";
    private static final String ARG_TAB = "tab";
    private static final int COLUMNS = 4;

    /**
     * Starts empty, so onCreate can tell whether newInstance already set the list.
     */
    private List<GiftsListsInfo.GiftBean> gifts = new ArrayList<>();
    private String tabName = "";
    private GiftAdapter adapter;

    public static GiftFragment newInstance(List<GiftsListsInfo.GiftBean> gifts, String userid, String sourceTag, String tabName) {
        GiftFragment fragment = new GiftFragment();
        Bundle args = new Bundle();
        // The bundle gets a copy, so the arguments hold a Serializable ArrayList whatever list
        // type the caller passed; null becomes an empty list.
        args.putSerializable(ARG_GIFTS, gifts == null ? new ArrayList<GiftsListsInfo.GiftBean>() : new ArrayList<>(gifts));
        args.putString(ARG_USERID, userid);
        args.putString(ARG_SOURCE, sourceTag);
        args.putString(ARG_TAB, tabName);
        fragment.setArguments(args);
        // The panel and the fragment share the gift objects, so counts updated by the panel show here.
        if (gifts != null) {
            fragment.gifts = gifts;
        }
        // A null tab name is stored as an empty string.
        fragment.tabName = tabName == null ? "" : tabName;
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // The bundle's copy and tab name are used only while the list is still empty, as after the
        // system re-creates the fragment. A tab handed an empty list also takes this path and gets
        // the empty copy.
        if (args != null && gifts.isEmpty()) {
            Serializable list = args.getSerializable(ARG_GIFTS);
            // The instanceof check skips a missing or non-list value, which leaves the empty list
            // in place.
            if (list instanceof List) {
                gifts = (List<GiftsListsInfo.GiftBean>) list;
            }
            tabName = args.getString(ARG_TAB, "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), COLUMNS));
        // A new adapter is made for each view. The adapter field stays null until the view exists,
        // which is why setSelectedState checks it.
        adapter = new GiftAdapter();
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    /** The selected gift of this tab, or null. */
    public GiftsListsInfo.GiftBean getSelectedGift() {
        // Returns the first selected gift, skipping null entries; an empty list gives null.
        for (GiftsListsInfo.GiftBean gift : gifts) {
            if (gift != null && gift.isSelected) {
                return gift;
            }
        }
        return null;
    }

    /**
     * Redraws the grid after the panel changed the gifts; clearSelection also drops the selection
     * (when the panel is hidden or the selected backpack gift is used up).
     */
    public void setSelectedState(boolean clearSelection) {
        // Clearing resets isSelected on the shared objects, so the panel sees the change too.
        if (clearSelection) {
            for (GiftsListsInfo.GiftBean gift : gifts) {
                if (gift != null) {
                    gift.isSelected = false;
                }
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** The same as setSelectedState (the backpack tab after a send). */
    public void setRefreshing(boolean clearSelection) {
        setSelectedState(clearSelection);
    }

        /** A page that is left loses its selection. */
    public void setPageVisible(boolean visible) {
        // Becoming visible changes nothing, and the grid keeps its state.
        if (!visible) {
            setSelectedState(true);
        }
    }

    private void select(int position) {
        // Marks exactly the gift at position and clears every other one. With four gifts and
        // position 2, only gifts.get(2) ends up selected. A position out of range, such as -1,
        // clears them all.
        for (int i = 0; i < gifts.size(); i++) {
            GiftsListsInfo.GiftBean gift = gifts.get(i);
            if (gift != null) {
                gift.isSelected = i == position;
            }
        }
        // The whole grid is redrawn, so both the old and the new cell change background.
        adapter.notifyDataSetChanged();
    }

    private class GiftAdapter extends RecyclerView.Adapter<GiftHolder> {
        @NonNull
        @Override
        public GiftHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Cells are built in code, with the 6dp padding and 50dp image turned into pixels by
            // density: 18px and 150px at density 3.0.
            float density = parent.getResources().getDisplayMetrics().density;
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            int pad = (int) (6 * density);
            item.setPadding(pad, pad, pad, pad);
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            item.addView(image, new LinearLayout.LayoutParams((int) (50 * density), (int) (50 * density)));
            TextView name = new TextView(parent.getContext());
            name.setTextColor(Color.parseColor("#333333"));
            name.setTextSize(12);
            item.addView(name);
            TextView price = new TextView(parent.getContext());
            price.setTextColor(Color.parseColor("#999999"));
            price.setTextSize(10);
            item.addView(price);
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new GiftHolder(item, image, name, price);
        }

        @Override
        public void onBindViewHolder(@NonNull final GiftHolder holder, int position) {
            GiftsListsInfo.GiftBean gift = gifts.get(position);
            holder.name.setText(gift.name);
            // In the backpack tab the second line is the count left, such as x3. In other tabs it
            // is the price followed by the app's currency name, such as 10 then goldName.
            if ("背包".equals(tabName)) {
                holder.price.setText("x" + gift.num);
            } else {
                holder.price.setText(gift.price + MiChatApplication.goldName);
            }
            ImageLoader.with(holder.itemView.getContext()).load(gift.url).dontAnimate().into(holder.image);
            // The background shows the selection, so the redraw after select or setSelectedState
            // is what updates it.
            holder.itemView.setBackgroundResource(gift.isSelected
                    ? R.drawable.item_private_gift_selected : R.drawable.item_private_gift_unselected);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time rather than the one bound here, so a cell
                    // that was reused or moved still selects the gift it now shows.
                    select(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the list live, so changes the panel makes to the shared list show after the
            // next notifyDataSetChanged.
            return gifts.size();
        }
    }

    /**
     * Keeps the three child views, so binding needs no view lookups.
     */
    private static class GiftHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView price;

        GiftHolder(View itemView, ImageView image, TextView name, TextView price) {
            super(itemView);
            this.image = image;
            this.name = name;
            this.price = price;
        }
    }
}
