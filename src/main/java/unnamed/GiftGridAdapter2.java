/*
 * Shows one page of gifts in a grid: the whole gift list is shared, and curIndex picks which slice
 * of pageSize (8) entries this adapter exposes. getCount, getGift and getItemId all offset the
 * page position by curIndex * pageSize, so getView binds the gift at that absolute index. Each
 * cell is a quarter of the screen width less 32dp, with a 3:2 height. A cell shows the gift name,
 * an optional mark image built from a stored tag URL, the gift image, and the price unless the
 * type is "背包".
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;

import java.util.List;

public class GiftGridAdapter2 extends BaseAdapter {
    /**
     * Gifts per page; together with curIndex it turns a page position into an index in the shared
     * list.
     */
    private int pageSize = 8;
    private int curIndex;// 第几页
    private List<GiftsListsInfo.GiftBean> gifts;
    private LayoutInflater inflater;
    private Context mContext;
    private int width;
    private String type;
    private int itemHeight; //添加每项的高度
    String giftTagUrl;

    @Override
    public Object getItem(int i) {
        return getGift(i);
    }

    public GiftGridAdapter2(Context context, List<GiftsListsInfo.GiftBean> gifts, int curIndex) {
        this(context, gifts, curIndex, "");
    }

    public GiftGridAdapter2(Context context, List<GiftsListsInfo.GiftBean> gifts, int curIndex, String type) {
        inflater = LayoutInflater.from(context);
        this.gifts = gifts;
        this.curIndex = curIndex;
        this.mContext = context;
        this.type = type;

        // For a 1080px screen at density 3, 32dp is 96px, so each cell is (1080 - 96) / 4 = 246px
        // wide.
        width = (DisplayUtils2.getScreenWidth(mContext) - DisplayUtils2.dp2px(mContext, 32.0F)) / 4;
        // The tag URL is read once here, so the adapter keeps whatever value the store held at
        // construction.
        PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.sysSettingKey);
        giftTagUrl = preferenceStore.getString("gifttag_url");
        // Integer division happens before the multiply: 246 / 2 * 3 = 123 * 3 = 369px.
        itemHeight = width / 2 * 3;
    }

    @Override
    public int getCount() {
        // With 20 gifts, page 0 gets 8 because 20 > 8; page 2 gets 20 - 16 = 4 because 20 is not
        // above 24.
        return gifts.size() > (curIndex + 1) * pageSize ? pageSize
                : (gifts.size() - curIndex * pageSize);
    }

    public GiftsListsInfo.GiftBean getGift(int pos) {
        // Position 3 on page 2 reads list index 19; an index past the list end makes List.get
        // throw.
        return gifts.get(pos + curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, so ids differ across pages built from the same list.
        return position + curIndex * pageSize;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        final GiftViewHolder holder;
        // A new cell is inflated only when no recycled view is passed in; its holder is stored as
        // the tag and fetched again on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gift_gridview, parent, false);
            holder = new GiftViewHolder();
            holder.tv_giftname = (TextView) convertView.findViewById(R.id.tv_giftname);
            holder.tv_giftprice = (TextView) convertView.findViewById(R.id.tv_giftprice);
            holder.iv_gift = (ImageView) convertView.findViewById(R.id.iv_gift);
            holder.iv_mark = (ImageView) convertView.findViewById(R.id.iv_mark);
            holder.item_layout = (RelativeLayout) convertView.findViewById(R.id.item_layout);
            // The fixed width and height are applied only at inflation, so recycled cells keep the
            // size they were created with.
            holder.item_layout.setLayoutParams(new AbsListView.LayoutParams(width, itemHeight)); //设置礼物的实际展示效果 统一 宽度和高度

            convertView.setTag(holder);
        } else {
            holder = (GiftViewHolder) convertView.getTag();
        }
        final GiftsListsInfo.GiftBean info = getGift(position);

        // An empty mark or "0" means no mark, and GONE removes the view from layout.
        if(StringUtils.isEmpty(info.mark) || info.mark.equals("0")){
            holder.iv_mark.setVisibility(View.GONE);
        }else{
            String url = "";
            // The mark image is shown only when a tag URL is configured; without one the mark
            // stays hidden even if the gift has a mark.
            if (!StringUtils.isEmpty(giftTagUrl)) {
                url = giftTagUrl + info.mark +".png";
            }
            if (!StringUtils.isEmpty(url)) {
                // Mark images skip the memory cache but use full disk caching and high load
                // priority.
                ImageLoader.with(mContext).load(url).skipMemoryCache(true).diskCacheStrategy(
                        DiskCacheStrategy.ALL).priority(Priority.HIGH).into(holder.iv_mark);
                holder.iv_mark.setVisibility(View.VISIBLE);
            } else
                holder.iv_mark.setVisibility(View.GONE);
        }

        holder.tv_giftname.setText(info.name);
        // In the "背包" tab the price view is hidden; other tabs show the gift's price.
        if (TextUtils.equals("背包", type)) {
            holder.tv_giftprice.setVisibility(View.GONE);
        } else {
            holder.tv_giftprice.setText(info.price);
            holder.tv_giftprice.setVisibility(View.VISIBLE);
        }
        // The gift image keeps memory caching, caches only the transformed result on disk, and
        // falls back to the empty-gift drawable on load errors.
        ImageLoader.with(mContext).load(info.url).skipMemoryCache(false).dontAnimate().diskCacheStrategy(DiskCacheStrategy.RESULT).error(R.mipmap.recycleview_giftsenpty).into(holder.iv_gift);

        return convertView;
    }

    class GiftViewHolder {
        public TextView tv_giftname;
        public TextView tv_giftprice;
        public TextView tv_giftnum;

        public ImageView iv_mark;
        public ImageView iv_gift;
        public RelativeLayout item_layout;
    }
}
