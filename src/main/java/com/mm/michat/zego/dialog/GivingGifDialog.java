/*
 * Shows a bottom sheet of gift tabs in a ViewPager, lets the user pick a quantity, and sends the
 * selected gift through GiftSender. onCreate reads the Bundle arguments, including an ordered map
 * from tab name to gift list, and initView turns each non-null list into a GivingGifFragment tab
 * linked to a MagicIndicator strip. Sending the same gift again while a countdown is still running
 * raises a combo multiplier. A Timer ticks that countdown and posts to a main-looper Handler,
 * which relabels the send button. EventBus ties the sheet to the room: it registers in onCreate,
 * keeps bag item counts current from "update_prop_gift" events, and unregisters in onDestroyView.
 */
package com.mm.michat.zego.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.fragment.GivingGifFragment;
import com.mm.michat.zego.widgets.GifColorTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.GiftAnimInfo;
import unnamed.LiveRoomData;
import unnamed.RechargeHelper;
import unnamed.ChatConstants;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.AdapterItemHost;
import unnamed.PermissionUtil;
import unnamed.ChooseGiftCountPopup;
import unnamed.GiftSender;
import unnamed.PagerTitleView;
import unnamed.NavigatorAdapter;
import unnamed.PagerIndicator;
import unnamed.IndicatorBinder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.Logger2;
import unnamed.HostConfig;
import unnamed.EventCallback;
import unnamed.PickerDialogFactory;
import unnamed.GiftHolder;
import unnamed.FragmentPagerTabAdapter;

/**
 * Bottom dialog for choosing and sending gifts in a live room.
 */
public class GivingGifDialog extends BaseDialogFragment {

    @BindView(R.id.layout_view_gift_longpress)
    public LinearLayout layout_view_gift_longpress;
        @BindView(R.id.btn_gift_send)
    public RoundButton btn_gift_send;
        @BindView(R.id.tv_gift_count)
    public TextView tv_gift_count;
        @BindView(R.id.viewPager)
    public ViewPager viewPager;
        @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;
        @BindView(R.id.tv_money)
    public TextView tv_money;
        @BindView(R.id.ll_charge)
    public LinearLayout ll_charge;
        @BindView(R.id.ll_choose_count)
    public LinearLayout ll_choose_count;


    /**
     * Bundle keys read in onCreate; the value under GIFT_MODE is passed to GiftSender as the send
     * type for gifts that are not on the bag tab.
     */
    private static final String BALANCE = "balance";
    private static final String ANCHOR_ID = "anchor_id";
    private static final String GIFT_MODE = "git_mode";
    private static final String ROOM_ID = "room_id";
    private static final String GIF_LIST = "gif_list";
    private String TAG = "GivingGifDialog";
    /**
     * Insertion order of this map fixes the tab order, and the entry keyed "背包" is the list that
     * the bag-related code reads and edits in place.
     */
    public LinkedHashMap<String , List<GiftsListsInfo.GiftBean>> giftMap;
    /**
     * fragments and titles are filled in lockstep in initView, so index i of each matches pager
     * position i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Updated only at the end of onPageSelected, so inside that callback it still points at the
     * page being left.
     */
    private int currentPage = 0;

    private String balance, anchor_id , giftMode, room_id;
    private String lastGiftId;

    /**
     * True while the last page is selected; switches the "all" quantity from a price-based count
     * to the item's own num, and the send type to the knapsack type.
     */
    boolean isBagTab = false;
    /**
     * Seconds left in the combo window; the Timer thread writes it and mHandler reads it to build
     * the button label.
     */
    private int countdown;
    private int lineWidth;
    private ChooseGiftCountPopup giftCountPopup;
    /**
     * Set only by sends from the bag tab; makes onDestroyView post "refresh_gift".
     */
    private boolean hasSentGift = false;
    /**
     * Combo counter for consecutive sends of lastGiftId; reset to 1 by a different gift, by
     * countdown expiry, or when sendListener sees the animation reach its repeat count.
     */
    private int clickCount = 1;
    /**
     * Quantity chosen in the popup; -1 stands for the option whose type is "0" and is resolved to
     * a real number in sendGift.
     */
    private int selectedCount = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroyView; until then both onEventBus handlers receive
        // main-thread events.
        EventBus.getDefault().register(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            balance = arguments.getString(BALANCE);
            anchor_id = arguments.getString(ANCHOR_ID);
            giftMode  = arguments.getString(GIFT_MODE);
            room_id = arguments.getString(ROOM_ID);
            // If this argument is missing, giftMap stays null and initView builds no tabs.
            giftMap = (LinkedHashMap<String, List<GiftsListsInfo.GiftBean>>) arguments.getSerializable(GIF_LIST);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Fixed 368dp sheet height, applied below with full width and bottom gravity.
        int displayHeight = DisplayUtils2.dp2px(getActivity(), 368);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = displayHeight;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawable(PermissionUtil.getDrawable(mContext,
                    R.color.transparent0));
        }
        View v = super.onCreateView(inflater, container, savedInstanceState);

        return v;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_giving_gifs;
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // getIndicator reads lineWidth, so it must be set before initView reaches
        // initMagicIndicator.
        lineWidth = DisplayUtils2.dp2px(getActivity(), 12);
        initView();
    }

    private void initView() {
        // Entries whose list is null get no tab, so titles can be shorter than giftMap.
        if (giftMap != null && giftMap.size() != 0) {
            for(Map.Entry<String , List<GiftsListsInfo.GiftBean>> entry : giftMap.entrySet()) {
                List<GiftsListsInfo.GiftBean> list = entry.getValue();
                if (list != null) {
                    String tabName = entry.getKey();
                    titles.add(tabName);
                    fragments.add(GivingGifFragment.newInstance(mContext,list, tabName));
                }
            }
        }

        // Shows the currency name plus the balance, or a placeholder when the balance argument is
        // empty.
        tv_money.setText(!TextUtils.isEmpty(balance) ? MiChatApplication.goldName + " "  + balance  : " 未知");

        initMagicIndicator();

        viewPager.setAdapter(new FragmentPagerTabAdapter<>(getChildFragmentManager(),
                fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // currentPage has not been updated yet, so this clears the selection on the tab
                // being left rather than on the new one.
                GivingGifFragment fragment = (GivingGifFragment) fragments.get(currentPage);
                if (fragment != null) {
                    fragment.clearAll();
                }
                List<GiftsListsInfo.GiftBean> packageGifts = giftMap.get("背包");
                // The last page is treated as the bag. Only the first item with is_show 0 triggers
                // one "open_prop_bag" post. Separately, the first item with fans_is_show 0
                // triggers one "open_fans_prop_bag" post that carries that item's show_num, name
                // and url. The breaks cap each event at one per selection.
                if (i == titles.size() -1) {
                    if (packageGifts != null && packageGifts.size() != 0) {
                        for (GiftsListsInfo.GiftBean bean : packageGifts) {
                            int isShow = bean.is_show;
                            if (isShow == 0) {
                                LiveRoomData event = new LiveRoomData("open_prop_bag");
                                EventBus.getDefault().post(event);
                                break;
                            }
                        }
                        for (GiftsListsInfo.GiftBean bean : packageGifts) {
                            int isShowFans = bean.fans_is_show;
                            if (isShowFans == 0) {
                                LiveRoomData event = new LiveRoomData("open_fans_prop_bag");
                                event.setRankValue(bean.show_num);
                                event.setTipText(bean.name);
                                event.setCountText(bean.url);
                                EventBus.getDefault().post(event);
                                break;
                            }
                        }
                    }
                    isBagTab = true;
                } else {
                    isBagTab = false;
                }
                currentPage = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // The popup is built only when the stored system parameters parse and seng_gift_num is
        // non-empty. On failure giftCountPopup stays null, and ll_choose_count clicks then do
        // nothing.
        try {
            PreferenceStore store = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
            SysParamBean bean = SysParamBean.paseSysPamData(store.getString(HostConfig.SysParamUrls.sysParamUrl , ""));
            if (bean != null &&  bean.seng_gift_num.size() != 0) {
                giftCountPopup = new ChooseGiftCountPopup(getContext() , bean.seng_gift_num);
                giftCountPopup.setListener(new ChooseGiftCountPopup.GiftCountSelectListener() {
                    @Override
                    public void onItemClick(AdapterItemHost client, View itemView, int index) {
                        try {
                            SysParamBean.ChooseGiftCountBean bean = (SysParamBean.ChooseGiftCountBean) client.getData().get(index);
                            String type = bean.type;
                            String  count = bean.gift_count;
                            // The label shows gift_count as given. A non-numeric count throws
                            // inside the try, which leaves the previous selectedCount and keeps
                            // the popup open.
                            if ("0".equals(type)) {
                                selectedCount = -1;
                            } else {
                                selectedCount = Integer.parseInt(count);
                            }
                            tv_gift_count.setText(count);
                            giftCountPopup.dismiss();
                        } catch (Exception e) {
                        }
                    }
                }) ;
            }
        } catch (Exception e) {
            Logger2.e("选择礼物数量,e:" + e.getMessage());
        }

        // The long-press hint appears until it is tapped once; the tap stores 1 under
        // "gift_longclick_tips", so later openings skip it.
        PreferenceStore store=new PreferenceStore(PreferenceStore.sysSettingKey);
        int tip = store.getInt("gift_longclick_tips", 0);
        if (tip < 1) {
            if(layout_view_gift_longpress != null) {
                layout_view_gift_longpress.setVisibility(View.VISIBLE);
                layout_view_gift_longpress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layout_view_gift_longpress.setVisibility(View.GONE);
                        PreferenceStore store=new PreferenceStore(PreferenceStore.sysSettingKey);
                        store.put("gift_longclick_tips", 1);

                    }
                });
            }
        }
    }

    /**
     * Replaces the last fragment's list, then marks every bag item as shown (is_show and
     * fans_is_show set to 1), so selecting that tab again posts neither open event. An empty list
     * or no fragments is ignored, and errors are printed.
     */
    public void updateGifts(List<GiftsListsInfo.GiftBean> list) {
        try {
            if (list == null || list.size() == 0) {
                return;
            }
            if (fragments == null || fragments.size() == 0) {
                return;
            }
            GivingGifFragment f = (GivingGifFragment) fragments.get(fragments.size() - 1);
            f.setGiftList(list);
            List<GiftsListsInfo.GiftBean> gifts = giftMap.get("背包");
            for (GiftsListsInfo.GiftBean gift: gifts) {
                gift.is_show = 1;
                gift.fans_is_show = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(LiveRoomData liveRoomData) {
        try {
            // isDetached is checked only on API 18 and above; on older versions events are handled
            // even after detach.
            if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
                return;
            }
            if (liveRoomData == null) {
                return;
            }
            // The event carries the new count in memberRank and the item position in boxCount. A
            // count of 0 removes the item; otherwise, for example, count 3 at index 2 sets
            // gifts.get(2).num to "3". Only the map's list is changed here.
            if ("update_prop_gift".equals(liveRoomData.getHintText())) {
                int giftCount = liveRoomData.getMemberRank();
                int giftIndex = liveRoomData.getBoxCount();
                List<GiftsListsInfo.GiftBean> gifts = giftMap.get("背包");
                if (giftCount == 0) {
                    gifts.remove(giftIndex);
                } else {
                    gifts.get(giftIndex).num = giftCount + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For a GiftHolder event, only getGift is called and its result is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftHolder bean) {
        if (bean != null) {
            bean.getGift();
        }
    }

    @OnClick({R.id.btn_gift_send, R.id.ll_charge, R.id.ll_choose_count})
    public void onViewClick(View v) {
        switch(v.getId()) {
            case R.id.btn_gift_send:
                sendGift();
                break;
            case R.id.ll_charge: {
                RechargeHelper.startRecharge(mContext);
                break;
            }
            // Toggles the quantity popup anchored under ll_choose_count; without a popup the click
            // is ignored.
            case R.id.ll_choose_count: {
                if (giftCountPopup != null) {
                    if (giftCountPopup.isShowing()) {
                        giftCountPopup.dismiss();
                    } else {
                        giftCountPopup.show(ll_choose_count);
                    }
                }
                break;
            }
        }
    }

    private void sendGift(){
        try {
            // A negative selected index means nothing is picked on the current tab, so a toast is
            // shown and nothing is sent.
            GivingGifFragment fragment = (GivingGifFragment) fragments.get(currentPage);
            if (fragment.getSelectedIndex() < 0) {
                ToastUtil.postShortToast("请选择一种礼物");
            } else {
                GiftsListsInfo.GiftBean bean = fragment.getSelectedGift();
                if (bean == null) {
                    return;
                }
                // A local copy lets the "all" option be resolved per send without overwriting the
                // user's popup choice of -1.
                int selectedCount = this.selectedCount;
                if (selectedCount == -1) {
                    if (!isBagTab) {
                        // Worked example: price "30" and balance "100" give 100 / 30 = 3; a
                        // balance of "20" gives 0, which is raised to 1. Non-numeric strings
                        // throw, the catch below handles it, and nothing is sent.
                        int price = Integer.parseInt(bean.price);
                        int money = Integer.parseInt(balance);
                        selectedCount = money / price;
                        if(selectedCount<1){
                            selectedCount=1;
                        }
                    } else {
                        //背包礼物,可以赠送背包中的所有礼物
                        selectedCount = Integer.parseInt(bean.num);
                    }
                } else {
                    selectedCount = this.selectedCount;
                }
                // Consecutive sends of the same gift id grow clickCount. For example, the third
                // send of one gift at count 10 sets multClick to 3 × 10 = 30.
                if (TextUtils.equals(lastGiftId, bean.id)) {
                    clickCount++;
                } else {
                    lastGiftId = bean.id;
                    clickCount = 1;
                }
                bean.multClick = clickCount * selectedCount;
               // Bag sends go out only when bean.num parses to a positive number, and they use
               // liveKnapsackType instead of giftMode. The countdown below starts in either case.
               if (isBagTab) {
                   hasSentGift = true;
                   int giftNumber = StringUtils.isNumber(bean.num);
                   if (giftNumber > 0) {
                       GiftSender.getInstance().setListener(sendListener);
                       GiftSender.getInstance().sendGift(getActivity() ,bean, anchor_id, PickerDialogFactory.liveKnapsackType, room_id, selectedCount);
                   }
               } else {
                   GiftSender.getInstance().setListener(sendListener);
                   GiftSender.getInstance().sendGift(getActivity() ,bean, anchor_id, giftMode, room_id, selectedCount);
               }
                // Each send restarts the combo window from 5.
                startCountdown();
                Logger2.i(TAG ,"gift name = " + bean.name + "----gif price =" + bean.price + "-----" + isBagTab);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Receives GiftSender callbacks for sends made here; set as the listener right before each
     * sendGift call.
     */
    private EventCallback sendListener = new EventCallback() {
        @Override
        public void onEvent(String event, Object data) {
            if (data == null) {
                return;
            }
            GiftAnimInfo animInfo = (GiftAnimInfo) data;
            if (animInfo == null) {
                return;
            }
            // Ends the combo once the animation's double count reaches repeatCount; a repeatCount
            // of 0 or less never triggers this reset.
            if (animInfo.repeatCount > 0 && animInfo.currentDoubleCount >= animInfo.repeatCount) {
                clickCount = 1;
            }
        }

        @Override
        public void onResult(int code, String event, Object data) {

        }
    };

    /**
     * Builds the tab strip from titles; every tab is styled the same, with grey normal and white
     * selected text.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new GifColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#737373"));
                simplePagerTitleView.setSelectedColor(Color.WHITE);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title only moves the pager; onPageSelected then does the tab
                        // bookkeeping.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed lineWidth (12dp) instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(lineWidth);
                indicator.setColors(Color.parseColor("#ffffff"));
                return indicator;
            }
        });
        magic_indicator.setNavigator(commonNavigator);

        // Links the strip to pager scrolling so the underline and selected title follow page
        // changes.
        IndicatorBinder.bind(magic_indicator, viewPager);
    }

    private Timer countdownTimer = null;
    /**
     * Any earlier timer is cancelled first so only one ticks. The first tick comes after 100 ms,
     * then one every 1000 ms: 5 goes to 4 and shows "(4)", and on the fifth tick, about 4.1 s
     * after the send, countdown hits 0 and the combo resets.
     */
    private void startCountdown() {
        cancelCountdown();
        countdown = 5;
        countdownTimer = new Timer();
        countdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // run executes on the Timer's background thread, so every button change goes
                // through mHandler.
                countdown--;
                if (countdown <=0) {
                    clickCount = 1;
                    // Clearing lastGiftId makes the next send, even of the same gift, start a new
                    // combo at clickCount 1.
                    lastGiftId = "";
                    mHandler.sendEmptyMessage(0);
                    cancelCountdown();
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        } , 100 , 1000);
    }

    /**
     * Does nothing when no timer is running; zeroing countdown makes a later finishCountdown a
     * no-op.
     */
    void cancelCountdown() {
        try {
            if (countdownTimer != null)  {
                countdownTimer.cancel();
                countdownTimer = null;
                countdown = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Message 0 restores the send label and posts "gift_message_by_double"; message 1 shows the
     * seconds left. The null checks cover messages that arrive after the view is gone.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    if (btn_gift_send != null) {
                        btn_gift_send.setText("赠送");
                    }
                    LiveRoomData roomData = new LiveRoomData("gift_message_by_double");
                    EventBus.getDefault().post(roomData);
                }
                break;
                case 1:
                    if (btn_gift_send != null) {
                        btn_gift_send.setText("连击(" + countdown + ")");
                    }
                    break;
            }
        }
    };

    /**
     * The balance is stored even before the view exists, because sendGift's "all" calculation
     * reads it; the label updates only when it is bound.
     */
    public void setMoneyData(String money) {
        balance = money;
        if (tv_money != null) {
            money = !TextUtils.isEmpty(money) ? MiChatApplication.goldName + " "  + money  : " 未知";
            tv_money.setText(money);
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops ticks so no further handler messages come from this timer after the view is
        // destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (EventBus.getDefault() != null) {
            // Posted before unregistering, and only if a bag gift was sent during this sheet's
            // life.
            if (hasSentGift) {
                EventBus.getDefault().post(new LiveRoomData("refresh_gift"));
            }
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Forces an active combo window to end at once: restores the button, posts the combo-end event
     * and stops the timer. Does nothing when countdown is 0.
     */
    public void finishCountdown() {
        if (countdown > 0) {
            mHandler.sendEmptyMessage(0);
            cancelCountdown();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Same event as the countdown expiry, but with setSelected(true), which the expiry path in
        // mHandler never calls.
        LiveRoomData roomData = new LiveRoomData("gift_message_by_double");
        roomData.setSelected(true);
        EventBus.getDefault().post(roomData);
        super.onDismiss(dialog);
    }
}
