/*
 * Maps the eight cells of one page onto slices of one shared gift list: a page position plus
 * curIndex * PAGE_SIZE gives the list index. getView fills each cell, reading the tag-image base
 * url from preferences on every bind. A cell is highlighted either by the gift's own isSelected
 * flag or by setSelectedPosition. setSelectedPosition redraws the page only when the value
 * changes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.util.List;

/**
 * One page (8 cells) of the live room's gift panel: the gifts of page curIndex out of the whole
 * list, each with picture, name, price and its tag mark; a selected gift is highlighted. Item ids
 * are indices into the whole list; a long-pressed cell can be highlighted by its page position. key is the panel tab; the "背包" (bag) tab shows counts instead
 * of prices.
 */
public class GiftGridAdapter extends BaseAdapter {
    /**
     * Cells per page; getCount, getItem and getItemId all offset by curIndex times this value.
     */
    private static final int PAGE_SIZE = 8;
    private final List<GiftsListsInfo.GiftBean> gifts;
    private final int curIndex;
    private final String key;
    private final int fromIndex;
    private final LayoutInflater inflater;
    private final Context context;
    /** Page-local position of the highlighted (long-pressed) cell, -1 for none. */
    private int selectedPosition = -1;

    public GiftGridAdapter(Context context, List<GiftsListsInfo.GiftBean> gifts, int curIndex) {
        // An empty key is not the bag tab, so cells made by this constructor show prices.
        this(context, gifts, curIndex, "", 0);
    }

    public GiftGridAdapter(Context context, List<GiftsListsInfo.GiftBean> gifts, int curIndex, String key, int fromIndex) {
        this.context = context;
        this.gifts = gifts;
        this.curIndex = curIndex;
        this.key = key;
        this.fromIndex = fromIndex;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A page that is not the last one is full; the last page holds the remainder. For example,
        // with 20 gifts, page 0 gives 20 > 8, so 8 cells, and page 2 gives 20 > 24 false, so 20 -
        // 16 = 4 cells. A curIndex past the end would give a negative count.
        return gifts.size() > (curIndex + 1) * PAGE_SIZE ? PAGE_SIZE : (gifts.size() - curIndex * PAGE_SIZE);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Skips notifyDataSetChanged when the position is unchanged, so a repeated long-press does
        // not redraw the whole page.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public GiftsListsInfo.GiftBean getItem(int position) {
        // Page-local position to whole-list index; for example, cell 3 on page 1 is gift 3 + 8 =
        // 11.
        return gifts.get(position + curIndex * PAGE_SIZE);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * PAGE_SIZE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled cell when the grid passes one in; every view in it is reset below, so
        // stale content from another gift does not stay.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift_gridview, parent, false);
        }
        GiftsListsInfo.GiftBean gift = getItem(position);
        TextView name = convertView.findViewById(R.id.tv_giftname);
        TextView price = convertView.findViewById(R.id.tv_giftprice);
        ImageView image = convertView.findViewById(R.id.iv_gift);
        ImageView mark = convertView.findViewById(R.id.iv_mark);
        View itemLayout = convertView.findViewById(R.id.item_layout);
        name.setText(gift.name);
        if (TextUtils.equals("背包", key)) {
            price.setText("x" + gift.num);
        } else {
            price.setText(gift.price);
        }
        LiveRoomUtils.loadImage(gift.url, image);
        // The base url is read from preferences on each bind, so a change to the stored value
        // shows up the next time a cell is drawn.
        String tagUrl = new PreferenceStore(PreferenceStore.sysSettingKey).getString("gifttag_url");
        // The mark is hidden for an empty or "0" mark, or when no base url is stored. Otherwise
        // the image url is the base url followed by the mark and ".png".
        if (TextUtils.isEmpty(gift.mark) || "0".equals(gift.mark) || TextUtils.isEmpty(tagUrl)) {
            mark.setVisibility(View.GONE);
        } else {
            mark.setVisibility(View.VISIBLE);
            LiveRoomUtils.loadImage(tagUrl + gift.mark + ".png", mark);
        }
        // Both branches set the background, so a recycled cell never keeps an old highlight.
        itemLayout.setBackgroundColor(gift.isSelected || position == selectedPosition ? Color.parseColor("#33ff5a7e") : Color.TRANSPARENT);
        return convertView;
    }
}
