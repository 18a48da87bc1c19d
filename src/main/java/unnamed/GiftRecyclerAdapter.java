/*
 * Binds one page of gifts into a five-column grid through AdapterItemHost, using curIndex and a
 * page size of 10 to map each holder position onto the shared gift list. convert fills the name,
 * the price or count, the mark and the gift image. It also paints the selected or unselected
 * background and records the selected position. Gifts with a non-empty prompt get a long-press
 * touch listener: callback type 1 opens a popup beside the cell through showPopup, and any other
 * type dismisses it. giftPopup holds the popup currently open, and opening one also posts a
 * GiftHolder for that gift on the EventBus.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.liveroom.view.GiftLongClickPoPView;

import java.util.List;
import org.greenrobot.eventbus.EventBus;

public class GiftRecyclerAdapter extends AdapterItemHost<GiftsListsInfo.GiftBean, ItemViewHolder> {
    /**
     * Ten gifts per page; every position lookup adds curIndex * pageSize.
     */
    private int pageSize = 10;
    private int curIndex;// 第几页
    private List<GiftsListsInfo.GiftBean> gifts;
    private String key;
    /**
     * Stays -1 until a gift flagged as selected is bound.
     */
    private int selectedPosition = -1;
    /**
     * Kept so the touch callback can dismiss the popup it opened; reset to null on dismissal.
     */
    private ApiConfig giftPopup;

    private int screenWidth = 0; //屏幕宽度
    private int itemWidth = 0; //设置单个轮子的宽度
    private int popupWidth = 0;
    private int popupHeight = 0;
    private int columns = 5;   //取横向滚轮数
    String giftTagUrl;

    @Nullable
    @Override
    public GiftsListsInfo.GiftBean getItem(int position) {
        return getGift(position);
    }

    public GiftRecyclerAdapter(Context context, int curIndex, int layoutResId, @Nullable List<GiftsListsInfo.GiftBean> gifList, String key) {
        super(layoutResId, gifList);
        this.gifts = gifList;
        this.curIndex = curIndex;
        this.key = key;
        PreferenceStore preferenceStore = new PreferenceStore(PreferenceStore.sysSettingKey);
        giftTagUrl = preferenceStore.getString("gifttag_url");
        screenWidth = DensityUtil.getScreenWidth(context);
        // On a 1080px screen each column is 1080 / 5 = 216px.
        itemWidth = screenWidth / columns; //计算单个item 所占用的宽度
        // popupWidth feeds the vertical offset and popupHeight the horizontal offset of the popup.
        popupWidth = DensityUtil.dp2px(context, 105.0F);
        popupHeight = DensityUtil.dp2px(context, 190.0F);
    }

    @Nullable
    public GiftsListsInfo.GiftBean getGift(int pos) {
        return gifts.get(pos + curIndex * pageSize);
    }

    @Override
    public int getItemCount() {
        // With 23 gifts, page 2 shows 23 - 20 = 3 items because 23 is not above 30.
        return gifts.size() > (curIndex + 1) * pageSize ? pageSize
                : (gifts.size() - curIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        return position + curIndex * pageSize;
    }

    @Override
    protected void convert(final ItemViewHolder holder, GiftsListsInfo.GiftBean gift) {
        // The gift argument is not used; the item is looked up again from the holder's adapter
        // position so the page offset applies.
        final int position = holder.getAdapterPosition();
        final GiftsListsInfo.GiftBean info = getGift(position);

        // A null gift returns early and leaves the views as they were last bound.
        if (info == null) {
            return;
        }

        ImageView ivGift = (ImageView) holder.findViewById(R.id.iv_mark);
        // INVISIBLE, unlike GONE, keeps the mark's space in the cell layout.
        if (StringUtils.isEmpty(info.mark) || info.mark.equals("0")) {
            ivGift.setVisibility(View.INVISIBLE);
        } else {
            String url = "";
            if (!StringUtils.isEmpty(giftTagUrl)) {
                url = giftTagUrl + info.mark + ".png";
            }
            if (!StringUtils.isEmpty(url)) {
                ImageLoader.with(mContext).load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).into(ivGift);
                ivGift.setVisibility(View.VISIBLE);
            } else
                ivGift.setVisibility(View.INVISIBLE);
        }

        holder.setText(R.id.tv_giftname, info.name);
        // In the "背包" list the price slot shows a count, so num 3 becomes "x3"; elsewhere the
        // price gets the "聊币" suffix.
        if ("背包".equals(key)) {
            holder.setText(R.id.tv_giftprice, "x" + info.num);
        } else {
            holder.setText(R.id.tv_giftprice, info.price + "聊币");
        }
        ImageLoader
                .with(mContext)
                .load(info.url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.recycleview_giftsenpty)
                .into((ImageView) holder.findViewById(R.id.iv_gift));

        // selectedPosition changes only when a selected gift is bound here.
        if (info.isSelected) {
            holder.itemView.setBackgroundResource(R.drawable.item_private_gift_selected);
            selectedPosition = position;
        } else {
            holder.itemView.setBackgroundResource(R.drawable.item_private_gift_unselected);
        }

        // 类型为1时展示礼物弹窗，否则关闭弹窗
        if (!TextUtils.isEmpty(info.prompt)) {

            if (holder.itemView != null) {
                holder.itemView.setOnTouchListener(new LongPressTouchListener(new ClickCallback2() {
                    @Override
                    public void onclick(int type, Object object) {
                        // Type 1 opens the popup; any other type closes the current popup and
                        // clears the reference.
                        if (type == 1) {
                            showPopup(holder.itemView, info, position);
                        } else {
                            if (giftPopup != null) {
                                giftPopup.dismiss();
                                giftPopup = null;
                            }
                        }
                    }
                }));
            }
        }
    }

    /**
     * Returns at once if the anchor view or gift is null; any exception while building or showing
     * the popup is printed and ignored.
     */
    void showPopup(View parent, GiftsListsInfo.GiftBean info, int position) {
        if (parent == null || info == null) {
            return;
        }

        try {

            GiftLongClickPoPView giftLongClickPoPView = new GiftLongClickPoPView(mContext);
            giftLongClickPoPView.setGiftInfo(info.url, info.name, info.prompt);

            int[] location = new int[2];
            parent.getLocationOnScreen(location);
            // The popup starts one column left of the cell and is raised by half the popup width
            // plus 58px.
            int posx = location[0] - itemWidth;
            int posy = location[1] - popupWidth / 2 - 58;
            // 第4、5列的条目重新计算弹窗的横向位置
            if (position % columns == 3) {
                posx = screenWidth - popupHeight - itemWidth * 2 - 80;
                giftLongClickPoPView.setTriangle(true);
            } else if (position % columns == 4) {
                posx = screenWidth - popupHeight - itemWidth - 80;
                giftLongClickPoPView.setTriangle(true);
            } else {
                giftLongClickPoPView.setTriangle(false);
            }

            giftPopup = new ApiConfig.PopupBuilder(mContext)
                    .setContentView(giftLongClickPoPView)
                    .setFocusable(false)
                    .create()
                    .showAsDropDown(parent, Gravity.TOP, posx, posy);


            GiftHolder giftHolder = new GiftHolder(info);
            // The GiftHolder event is posted only after the popup is shown, since an exception
            // earlier skips it.
            EventBus.getDefault().post(giftHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回最近一次绑定时处于选中状态的条目位置，没有则为 -1。
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }
}
