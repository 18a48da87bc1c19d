/*
 * Shows gifts as pages of grid cells in a ViewPager with a dot indicator, and tracks which gift
 * the user has picked. Gifts come in through the fragment arguments or setGiftList and are split
 * into pages of pageSize. Each page gets its own GiftGridAdapter over the same giftList. Selection
 * lives in each gift's isSelected flag and is mirrored in selectedIndex, so clicks, clearAll and
 * reduceGiftCount edit the list and then refresh the adapters. With fromIndex 1 a tap only reports
 * the gift to the callback; otherwise taps toggle selection. EventBus is registered while the view
 * exists, and GiftAnimInfo events reduce counts when the key is "背包".
 */
package com.mm.michat.zego.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.liveroom.view.GiftLongClickPoPView;
import com.mm.michat.zego.dialog.GivingGifDialog;
import com.mm.michat.zego.widgets.ScaleCircleNavigator;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiConfig;
import unnamed.ClickCallback2;
import unnamed.DensityUtil;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.GiftAnimInfo;
import unnamed.GiftGridAdapter;
import unnamed.GiftHolder;
import unnamed.GiftPagerAdapter;
import unnamed.IndicatorBinder;
import unnamed.LiveRoomData;
import unnamed.LongPressTouchListener;
import unnamed.Logger2;
import org.greenrobot.eventbus.Subscribe;

/**
 * 背包及送礼物
 */
public class GivingGifFragment extends RoomBaseFragment {
    String TAG = getClass().getSimpleName();

    /**
     * Shared by every instance: a newer popup replaces the reference, and the long-press release
     * dismisses and clears it.
     */
    private static ApiConfig popup;//气泡
    private static int lastIndex = -1;
    /**
     * These are static and set only by the Context-taking newInstance, and showGiftPopup reads
     * them, so they keep whatever that factory last computed; for example, a 1080 px screen gives
     * columnWidth 1080 / 5 = 216.
     */
    private static int screenWidth, bubbleWidth, bubbleHeight;
    private static int columnCount = 5, columnWidth;

    private ClickCallback2 callback;//发送监听

    private List<GiftsListsInfo.GiftBean> giftList = new ArrayList<>();//全部礼物集合

    private int pageSize = 10;//每一页礼物的个数
    private int pageCount;//全部GridView的页数

    private List<View> pageViews; // 每一个页面grid集合
    /**
     * Starts empty so the loops over it do nothing before any pages exist; initGridPages replaces
     * it with one entry per page.
     */
    private GiftGridAdapter[] gridAdapters = new GiftGridAdapter[0]; // 每一页礼物的适配器列表
    /**
     * Index into giftList of the selected gift, or -1; kept in step with the isSelected flags.
     */
    private int selectedIndex = -1;// 送礼物，选中的礼物
    private String key;
    /**
     * 1 makes taps report the gift to callback, any other value toggles selection, and only 0 adds
     * the long-press bubble.
     */
    private int fromIndex = 0;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.rl_content)
    public RelativeLayout rl_content;
    @BindView(R.id.view_bottom)
    public TextView view_bottom;

    /**
     * Besides building the arguments, computes the static screen, column and bubble sizes. The
     * cast needs an ArrayList; if it throws, the exception is printed and the list is left out, so
     * the fragment starts empty.
     */
    public static GivingGifFragment newInstance(Context mContext, List<GiftsListsInfo.GiftBean> giftList, String key) {
        Bundle args = new Bundle();
        try {
            args.putString("key", key);
            args.putParcelableArrayList("gif_list", (ArrayList<? extends Parcelable>) giftList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GivingGifFragment fragment = new GivingGifFragment();
        fragment.setArguments(args);

        screenWidth = DensityUtil.getScreenWidth(mContext);
        columnWidth = screenWidth / columnCount;

        bubbleHeight = DensityUtil.dp2px(mContext, 105.0F);
        bubbleWidth = DensityUtil.dp2px(mContext, 190.0F);

        return fragment;
    }

    /**
     * Same arguments plus fromIndex, but the static sizes are left as they were.
     */
    public static GivingGifFragment newInstance(List<GiftsListsInfo.GiftBean> giftList, String key, int fromIndex) {
        Bundle args = new Bundle();
        try {
            args.putString("key", key);
            args.putInt("fromIndex", fromIndex);
            args.putParcelableArrayList("gif_list", (ArrayList<? extends Parcelable>) giftList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        GivingGifFragment fragment = new GivingGifFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration follows the view and pairs with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView(View rootView) {
        // Cleared first so the argument list is not appended on top of earlier contents.
        giftList.clear();
        Bundle bundle = getArguments();
        if (bundle != null) {
            List<GiftsListsInfo.GiftBean> temp = bundle.getParcelableArrayList("gif_list");
            if (temp != null && temp.size() != 0) {
                giftList.addAll(temp);
            }
            key = bundle.getString("key");
            // The first factory never stores fromIndex, so it defaults to 0 there.
            fromIndex = bundle.getInt("fromIndex", 0);
        }

        //总的页数=总数/每页数量，并取整
        pageCount = (int) Math.ceil((float) (giftList.size() * 1.0 / pageSize));

        // Must run after pageCount and fromIndex are set, since the circle count and colors come
        // from them; e.g. 23 gifts give ceil(2.3) = 3 circles.
        initIndicator();
        //初始化礼物页面
        initGridPages();
    }

    // 初始化view_pager
    private void initGridPages() {
        // deselectOthers(-1) matches no index, so every flag is dropped and the new pages start
        // unselected.
        clearSelection();
        selectedIndex = -1;
        pageViews = new ArrayList<>();
        if (giftList.size() != 0) {
            // Example: 3 pages give adapters 0..2, each given the full giftList plus its page
            // number i.
            gridAdapters = new GiftGridAdapter[pageCount];
            for (int i = 0; i < pageCount; i++) {
                // 每个页面都是gridview
                GridView view = (GridView) LayoutInflater.from(getActivity()).inflate(R.layout.item_sendgifts_gridview, viewPager, false);
                GiftGridAdapter adapter = new GiftGridAdapter(getActivity(), giftList, i, key, fromIndex);
                view.setAdapter(adapter);
                gridAdapters[i] = adapter;
                // Asks parent views not to intercept this grid's touch events.
                view.requestDisallowInterceptTouchEvent(true);
                if (fromIndex == 0) {
                    view.setOnTouchListener(new LongPressTouchListener(new ClickCallback2() {
                        @Override
                        public void onclick(int type, Object obj) {
                            // Type 1 is the long press: the bubble opens for the cell the adapter
                            // reports as selected, and only if that gift has a prompt. Any other
                            // type clears the adapter's highlight and dismisses the shared popup.
                            if (type == 1) {
                                int position = adapter.getSelectedPosition();
                                if (position > -1) {
                                    GiftsListsInfo.GiftBean gift = adapter.getItem(position);
                                    if (gift == null || TextUtils.isEmpty(gift.prompt)) {
                                        return;
                                    }
                                    showGiftPopup((View) obj, gift, position);
                                }
                            } else {
                                adapter.setSelectedPosition(-1);

                                if (popup != null) {
                                    popup.dismiss();
                                    popup = null;
                                }
                            }
                        }
                    }));
                }
                // 礼物点击
                view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // In mode 1 nothing is selected here; the gift goes straight to the
                        // callback, if one is set.
                        if (fromIndex == 1) {
                            if (callback != null) {
                                // The item id, not the page-local position, is the index into the
                                // whole giftList.
                                GiftsListsInfo.GiftBean info = giftList.get((int) id);
                                callback.onclick(1, info);
                            }
                        } else {
                            if (getParentFragment() instanceof GivingGifDialog) {
                                ((GivingGifDialog) getParentFragment()).finishCountdown();
                            }
                            // A gift with this id posts an "open_envelopes" event instead of
                            // changing the selection.
                            if ("1936".equals(giftList.get((int) id).id)) {
                                EventBus.getDefault().post(new LiveRoomData("open_envelopes"));
                            } else {
                                // Toggles the tapped gift and clears every other flag, then
                                // refreshes all pages since the old selection may sit on another
                                // page. selectedIndex ends as the tapped index, or -1 if it was
                                // toggled off.
                                giftList.get((int) id).isSelected = !giftList.get((int) id).isSelected;
                                deselectOthers((int) id);
                                for (GiftGridAdapter gridAdapter : gridAdapters) {
                                    if (gridAdapter != null) {
                                        gridAdapter.notifyDataSetChanged();
                                    }
                                }
                                selectedIndex = getCurrentSelectedId();
                            }
                            Logger2.i(TAG, "setOnItemClickListener position|" + position + "|id|" + id);
                        }
                    }
                });

                pageViews.add(view);
            }
        } else if ("背包".equals(key)) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_gif_empty, viewPager, false);
            pageViews.add(view);
        }

        // 设置ViewPager适配器
        viewPager.setAdapter(new GiftPagerAdapter(pageViews, getActivity()));
    }

    void showGiftPopup(View referView, GiftsListsInfo.GiftBean gift, int position) {
        try {
            GiftLongClickPoPView contentView = new GiftLongClickPoPView(mContext);
            contentView.setGiftInfo(gift.url, gift.name, gift.prompt);

            int x, y;
            // With columnCount 5, position 7 is row 1 and column 2, so y is 129 dp and x is (2 -
            // 1) * columnWidth. Any row other than 1 uses 18 dp.
            int line = position / columnCount;
            if (line == 1) {
                y = DensityUtil.dp2px(getContext(), 129.0F);
            } else {
                y = DensityUtil.dp2px(getContext(), 18.0F);
            }

            int column = position % columnCount;
            // Columns 3 and 4 measure from the right screen edge, subtracting bubbleWidth, two or
            // one column widths and 26 dp, and pass true to setTriangle; other columns offset from
            // the left by whole columns.
            if (column == 3) {
                x = screenWidth - bubbleWidth - columnWidth * 2 - DensityUtil.dp2px(getContext(), 26.0F);
                contentView.setTriangle(true);
            } else if (column == 4) {
                x = screenWidth - bubbleWidth - columnWidth - DensityUtil.dp2px(getContext(), 26.0F);
                contentView.setTriangle(true);
            } else {
                x = (column - 1) * columnWidth;
                contentView.setTriangle(false);
            }

            // Kept in the static field so a later release can dismiss it.
            popup = new ApiConfig.Builder(mContext)
                    .setContentView(contentView)
                    .setFocusable(false)
                    .build()
                    .showAsDropDown(referView, Gravity.TOP, x, y);

            // Subscribers are told which gift's bubble is showing; any exception while building or
            // showing is only printed.
            EventBus.getDefault().post(new GiftHolder(gift));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only consulted when fromIndex is 1.
     */
    public void setCallback(ClickCallback2 callback) {
        this.callback = callback;
    }

    /**
     * 取消其他礼物的选中
     *
     * @param index position
     */
    void deselectOthers(int index) {
        // Passing -1 matches no index and so clears every flag.
        for (int i = 0; i < giftList.size(); i++) {
            if (i != index && giftList.get(i).isSelected) {
                giftList.get(i).isSelected = false;
            }
        }
    }

    /**
     * 清空选中
     */
    public void clearSelection() {
        deselectOthers(-1);
    }

    /**
     * Stops at the first selected gift, since item clicks keep at most one flag set; adapters are
     * refreshed only when something was cleared.
     */
    public void clearAll() {
        selectedIndex = -1;
        boolean flag = false;
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).isSelected) {
                flag = true;
                giftList.get(i).isSelected = false;
                break;
            }
        }
        if (flag) {
            for (GiftGridAdapter adapter : gridAdapters) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * @return 选中礼物的位置，没有选中时为 -1
     */
    int getCurrentSelectedId() {
        // Linear scan that returns the first index whose flag is set.
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).isSelected) {
                return i;
            }
        }

        return -1;
    }

    private void initIndicator() {
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(getActivity());
        scaleCircleNavigator.setMaxRadius(DisplayUtils2.dp2px(getActivity(), 3.0F));
        scaleCircleNavigator.setMinRadius(DisplayUtils2.dp2px(getActivity(), 2.0F));
        scaleCircleNavigator.setCircleSpacing(DisplayUtils2.dp2px(getActivity(), 5.0F));
        // One circle per page, so an empty list gives none.
        scaleCircleNavigator.setCircleCount(pageCount);

        // Mode 1 hides view_bottom and swaps which grey marks the normal and the selected dot.
        if (fromIndex == 1) {
            view_bottom.setVisibility(View.INVISIBLE);

            scaleCircleNavigator.setNormalCircleColor(Color.parseColor("#FFCCCCCC"));
            scaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#FF666666"));
        } else {
            scaleCircleNavigator.setNormalCircleColor(Color.parseColor("#666666"));
            scaleCircleNavigator.setSelectedCircleColor(Color.parseColor("#cccccc"));
        }
        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                viewPager.setCurrentItem(index);
            }
        });
        magic_indicator.setNavigator(scaleCircleNavigator);
        IndicatorBinder.bind(magic_indicator, viewPager);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public GiftsListsInfo.GiftBean getSelectedGift() {
        // Returns null for an empty list, and when selectedIndex is -1 or past the end of the
        // list.
        if (giftList == null || giftList.size() == 0) {
            return null;
        }
        // No gift is selected.
        if (selectedIndex < 0 || selectedIndex >= giftList.size()) {
            return null;
        }
        return giftList.get(selectedIndex);
    }

    /**
     * 送出礼物数量
     *
     * @param sendCount 送出数量
     */
    public void reduceGiftCount(int sendCount) {
        try {
            // num is a decimal string: "5" minus 2 leaves 3, written back as "3"; "2" minus 2
            // leaves 0, so the event is posted with the old index, then the gift is removed and
            // selectedIndex reset. No selection or a non-numeric num throws, and the exception is
            // only printed.
            int count = Integer.parseInt(giftList.get(selectedIndex).num) - sendCount;
            if (count <= 0) {
                EventBus.getDefault().post(new LiveRoomData("update_prop_gift", 0, selectedIndex));
                giftList.remove(selectedIndex);
                selectedIndex = -1;
            } else {
                giftList.get(selectedIndex).num = count + "";
                EventBus.getDefault().post(new LiveRoomData("update_prop_gift", count, selectedIndex));
            }
            // Refreshes the adapters of the first pageCount pages; the pages themselves are not
            // rebuilt here.
            for (int i = 0; i < pageCount; i++)
                gridAdapters[i].notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新礼物列表
     *
     * @param list list
     */
    public void setGiftList(List<GiftsListsInfo.GiftBean> list) {
        try {
            if (giftList != null) {
                giftList.clear();
                // A null list throws here, and the exception is only printed.
                giftList.addAll(list);
                // pageCount, the indicator and the pages are rebuilt for the new list, which also
                // drops any earlier selection.
                pageCount = (int) Math.ceil((float) (giftList.size() * 1.0 / pageSize));
                initIndicator();
                initGridPages();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(GiftAnimInfo info) {
        // Runs on the main thread; only when key is "背包" is info.count subtracted from the
        // selected gift.
        if (info == null) return;
        if ("背包".equals(key)) {
            reduceGiftCount(info.count);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page timing under the class's simple name, opened here and closed in onPause.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered with the view (onViewCreated), so a view the pager makes again is registered again.
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_giving_gif;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View view) {
    }

}
