/*
 * Shows a bottom-anchored gift picker with one tab per gift group, a count chooser and a balance
 * line, and sends the chosen gift to the user given in the "userid" argument. onViewCreated calls
 * loadGifts, which reads a cached gift list if it is under 30 minutes old and otherwise fetches
 * one with GiftApi2. It then calls initData and initView to build one GiftFragment per tab plus
 * the indicator, and then loadBalance. The send button runs sendSelectedGift, then sendGift, then
 * afterGiftSent, and then starts a five-second combo countdown on the button. giftsByTab,
 * fragments, currentPageIndex, isLastPage, giftCount, comboCount and selectedGift are shared by
 * all of these steps. The fragment listens on EventBus from onCreate until onDestroyView.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.CustomMessage;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.mm.michat.chat.service.QuickSendServer;
import com.mm.michat.chat.ui.fragment.GiftFragment;
import com.mm.michat.home.entity.SendGiftBean;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.dialog.BaseDialogFragment;
import com.mm.michat.zego.fragment.GivingGifFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdapterItemHost;
import unnamed.ChatConstants;
import unnamed.ChooseGiftCountPopup;
import unnamed.CustomDialog;
import unnamed.DataCallback;
import unnamed.DisplayUtils2;
import unnamed.EventCallback;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentPagerTabAdapter;
import unnamed.GiftAnimInfo;
import unnamed.GiftApi2;
import unnamed.GiftHolder;
import unnamed.GiftItem;
import unnamed.GiftListEvent;
import unnamed.HostConfig;
import unnamed.IndicatorBinder;
import unnamed.LiveRoomData;
import unnamed.LoadingDialog;
import unnamed.Logger2;
import unnamed.NavigatorAdapter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.PermissionUtil;
import unnamed.PickerDialogFactory;
import unnamed.PreferenceStore;
import unnamed.RechargeHelper;
import unnamed.SettingsApi;
import unnamed.StringUtils;
import unnamed.PagerIndicator;
import unnamed.PagerTitleView;
import unnamed.ToastUtil;
import unnamed.UrlHandler;
import unnamed.UserInfoNavigator;
import unnamed.UserSession;

public class CommonBottomGiftDialog extends BaseDialogFragment {

    /**
     * Receiver of every gift sent from here; loadGifts does nothing when it is empty, so the
     * dialog then stays without tabs.
     */
    private String userid;
    /**
     * Gift mode sent with gifts from any tab other than the last; defaults to
     * PickerDialogFactory.messageType when the argument is absent.
     */
    private String giftMode;
    /**
     * Tab title to gift list, in insertion order, which fixes the tab order; the "背包" entry is the
     * bag list that updatePropGift and the LiveRoomData handler edit in place.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> giftsByTab;
    /**
     * Last known balance as a string; sendSelectedGift parses it as an int when the "all" count is
     * chosen, so a non-numeric value makes that send fail inside its catch.
     */
    private String money;
    private String otherId;
    /**
     * Preference key of the cached gift list JSON; afterGiftSent writes an empty string to the
     * same key after a bag send, which forces the next load to use the network.
     */
    private String giftCacheKey = HostConfig.GiftUrls.GIFT_CACHE_PREFIX + PickerDialogFactory.messageListType;
    private String giftPrivate = "0";
    private String TAG = CommonBottomGiftDialog.class.getSimpleName();

    Unbinder unbinder;
    /**
     * Parsed gift list, either from cache or from the server; setMoneyData keeps its money field
     * in step with the label.
     */
    private GiftsListsInfo giftsInfo;
    /**
     * Built in initView only when system parameters list count options; while null, tapping the
     * count row does nothing and giftCount stays at its current value.
     */
    private ChooseGiftCountPopup countPopup;
    /**
     * Gift taken from the current page at send time; sendGiftCombo and afterGiftSent reuse it, so
     * it must be set by sendSelectedGift first.
     */
    private GiftsListsInfo.GiftBean selectedGift;

    @BindView(R.id.magic_indicator)
    public MagicIndicator magic_indicator;

    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.tv_money)
    public TextView tv_money;

    @BindView(R.id.tv_more)
    public TextView tv_more;

    @BindView(R.id.btn_pay)
    public RoundButton btn_pay;

    @BindView(R.id.tv_gift_count)
    public TextView tv_gift_count;

    @BindView(R.id.btn_gift_send)
    public RoundButton btn_gift_send;

    @BindView(R.id.ll_choose_count)
    public LinearLayout ll_choose_count;


    /**
     * Holds the pages in the same order as tabTitles, so ViewPager positions, tab titles and
     * fragments share indexes.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Position of the "背包" tab, or -1 until initView finds that title; updatePropGift uses it to
     * reach the bag page.
     */
    private int bagTabIndex = -1;
    /**
     * Page that was showing before the current selection; onPageSelected reads it to hide that
     * page before overwriting it.
     */
    private int currentPageIndex = 0;
    /**
     * Set from the position alone, true exactly while the last tab is selected; it switches sends
     * to the knapsack type and makes the "all" count use the item's own num instead of the
     * balance.
     */
    boolean isLastPage = false;  //标记 页面是否为背包页面
    /**
     * Read only in onDestroyView to decide whether to post a "refresh_gift" event on close.
     */
    private boolean needRefresh = false;  //是否需要刷新礼物列表

    /**
     * Id of the gift sent last; sending the same id again counts as a combo hit, and any other id
     * restarts the combo at 1.
     */
    private String lastGiftId;
    /**
     * Number of consecutive sends of the same gift; the timer resets it to 1 when the countdown
     * runs out, and afterGiftSent sets it to 0 after a combo animation.
     */
    private int comboCount = 1;
    /**
     * Seconds left in the combo window, shown on the send button; zero means no combo is running,
     * which finishCombo relies on.
     */
    private int comboCountdown;
    /**
     * Count per send: 1 by default, -1 as the "all" marker that sendSelectedGift resolves to a
     * real number, and reset to 1 after each successful send and when the view is destroyed.
     */
    private int giftCount = 1;
    private GiftApi2 giftApi = new GiftApi2();
    private TextView longClickTips;
    /**
     * Passed unchanged to both send requests.
     */
    private String timetype="";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(CommonBottomGiftDialog.this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            userid = bundle.getString("userid");
            CustomMessage.giftIndex = bundle.getInt("fromindex", 0);
            giftMode = bundle.getString("gift_mode", PickerDialogFactory.messageType);
            otherId = bundle.getString("otherid", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before any @BindView field is touched; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(CommonBottomGiftDialog.this, view);
        int navigationBarHeight = DisplayUtils2.dp2px(getActivity(), 40);
        int dp2px = DisplayUtils2.dp2px(getActivity(), 280);
        dp2px += navigationBarHeight; //弹窗高度包含顶部留白
        Window win = getDialog().getWindow();
        if (win != null) {
            // The top padding equals the extra 40dp added to the height, so that space stays as
            // transparent blank area above the content instead of stretching it.
            win.getDecorView().setPadding(0, navigationBarHeight, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = dp2px;
            lp.gravity = Gravity.BOTTOM;
            lp.windowAnimations = R.style.BottomDialog_Animation;
            win.setAttributes(lp);
            win.setBackgroundDrawable(PermissionUtil.getDrawable(mContext, R.color.transparent0));
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        longClickTips = view.findViewById(R.id.tv_longclick_tips);
        // Counter of gift selections, incremented by the GiftHolder event handler and stored in
        // the sysSettingKey preferences.
        PreferenceStore mPreferenceStore = new PreferenceStore(PreferenceStore.sysSettingKey);
        int tipsCount = mPreferenceStore.getInt("gift_longclick_tips", 0);
        if (tipsCount < 3) {
            longClickTips.setVisibility(View.GONE);
        } else {
            longClickTips.setVisibility(View.GONE);
        }

        loadGifts();   //加载礼物数据
    }

    /**
     * Copies the tabs and money out of giftsInfo when one was loaded; initView still runs when it
     * is null, so the count popup, pager and indicator are set up with no tabs.
     */
    private void initData() {
        if (giftsInfo != null) {
            giftsByTab = giftsInfo.allgifts;
            setMoneyData(giftsInfo.money);
        }
        initView();
    }

    /**
     * Builds tabs only from entries whose list is non-null, which keeps tabTitles and fragments
     * aligned. For example, with {A: list, B: null, "背包": list} there are two tabs and bagTabIndex
     * becomes 1.
     */
    private void initView() {

        if (giftsByTab == null || giftsByTab.size() == 0) {

        } else {
            int index = -1;
            fragments.clear();
            for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : giftsByTab.entrySet()) {
                List<GiftsListsInfo.GiftBean> value = entry.getValue();
                if (value != null) {
                    index++;
                    String title = entry.getKey();
                    tabTitles.add(title);
                    Fragment fragment = GiftFragment.newInstance((List<GiftsListsInfo.GiftBean>) entry.getValue(), "", PickerDialogFactory.messageType, entry.getKey());
                    fragments.add(fragment);
                    //背包
                    if (TextUtils.equals("背包", title)) {
                        bagTabIndex = index;
                    }
                }
            }
        }

        // Count options come from the system-parameter JSON kept in preferences; any exception
        // while reading them is logged and leaves countPopup null.
        try {
            PreferenceStore mPreferenceStore = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
            String v = mPreferenceStore.getString(HostConfig.SysParamUrls.SYS_PARAM_KEY, "");
            SysParamBean sysParamBean = SysParamBean.paseSysPamData(v);
            if (sysParamBean != null) {
                List<SysParamBean.ChooseGiftCountBean> giftNum = sysParamBean.seng_gift_num;
                if (giftNum.size() != 0) {
                    countPopup = new ChooseGiftCountPopup(getContext(), giftNum);
                    countPopup.setListener(new ChooseGiftCountPopup.GiftCountSelectListener() {
                        @Override
                        public void onItemClick(AdapterItemHost adapter, View view, int position) {
                            // A gift_count that does not parse as an int throws here and the click
                            // is dropped silently, keeping the previous count and label.
                            try {
                                SysParamBean.ChooseGiftCountBean data = (SysParamBean.ChooseGiftCountBean) adapter.getData().get(position);
                                String type = data.type;
                                String num = data.gift_count;
                                // Option type "0" means "send all"; -1 marks it so
                                // sendSelectedGift can work out the real count at send time, while
                                // the label shows the option's own text.
                                if ("0".equals(type)) {
                                    giftCount = -1;  //可以识别全部送出的礼物数量
                                } else {
                                    giftCount = Integer.parseInt(num);
                                }
                                tv_gift_count.setText(num);
                                countPopup.dismiss();
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            Logger2.e("选择礼物数量,e:" + e.getMessage());
        }

        initIndicator();

        // Loading callbacks can arrive after the fragment has left its activity, and
        // getChildFragmentManager throws IllegalStateException on an unattached fragment, so the
        // pager is left unset then.
        if (!isAdded()) {
            return;
        }

        viewPager.setAdapter(new FragmentPagerTabAdapter<>(getChildFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int position) {
                GiftFragment iLivePageFragment = (GiftFragment) fragments.get(currentPageIndex);
                if (iLivePageFragment != null) {
                    iLivePageFragment.setPageVisible(false);
                }

                List<GiftsListsInfo.GiftBean> bagOrPern = giftsByTab.get("背包");
                // Opening the last tab fires "open_prop_bag" once if any bag item has is_show 0,
                // and "open_fans_prop_bag" with the show_num, name and url of the first item with
                // fans_is_show 0; addGiftsToFragment sets both flags to 1 on every bag item.
                if (position == tabTitles.size() - 1) {
                    if (bagOrPern != null && bagOrPern.size() != 0) {

                        //有 is_show 为 0 的礼物时发送 open_prop_bag 事件
                        for (GiftsListsInfo.GiftBean bean : bagOrPern) {
                            if (bean.is_show == 0) {
                                LiveRoomData event = new LiveRoomData("open_prop_bag");
                                EventBus.getDefault().post(event);
                                break;
                            }
                        }

                        //第一个 fans_is_show 为 0 的礼物随 open_fans_prop_bag 事件发送
                        for (GiftsListsInfo.GiftBean bean : bagOrPern) {
                            if (bean.fans_is_show == 0) {
                                LiveRoomData event = new LiveRoomData("open_fans_prop_bag");
                                event.setRankValue(bean.show_num);
                                event.setTipText(bean.name);
                                event.setCountText(bean.url);
                                EventBus.getDefault().post(event);
                                break;
                            }
                        }

                    }

                    isLastPage = true;
                } else {
                    isLastPage = false;
                }

                currentPageIndex = position;
            }
        });
    }

    /**
     * Cache freshness check: the interval is 30 × 60 × 1000 = 1,800,000 ms. With a stored time ten
     * minutes old (600,000 ms) the cached JSON is used; the default of 0 makes the interval huge,
     * so the first open always goes to the network.
     */
    private void loadGifts() {
        if (!StringUtils.isEmpty(userid)) {
            boolean refreshGiftTime = false;
            PreferenceStore mPreferenceStore = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
            String key_time = mPreferenceStore.GIFT_TIME_KEY + PickerDialogFactory.messageListType;
            long lastGiftTime = mPreferenceStore.getLong(key_time, 0);  //上次更新时间
            long intervalTime = 30 * 60 * 1000;
            long currentTime = System.currentTimeMillis();
            long timeInterval = currentTime - lastGiftTime;  //时间间隔
            refreshGiftTime = timeInterval > intervalTime;
            if (!refreshGiftTime) {
                //如果时间差不超过30分钟，直接读取缓存的礼物列表
                String giftJsonStr = mPreferenceStore.getString(giftCacheKey, "");
                if (!StringUtils.isEmpty(giftJsonStr)) {
                    giftsInfo = GiftsListsInfo.PaseJsonData(giftJsonStr);
                }
            }

            // giftsInfo is still null when the cache is stale, empty or unparsable, and only then
            // is the server asked.
            if (giftsInfo == null) {
                GiftApi2 giftApi2 = new GiftApi2();
                giftApi2.getGiftsListByUser("0", PickerDialogFactory.messageListType, userid, new DataCallback<GiftsListsInfo>() {
                    @Override
                    public void onSuccess(GiftsListsInfo giftsListsInfo) {
                        handleGiftsLoaded(giftsListsInfo);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                        // On failure, the cached JSON is used whatever its age, and the balance is
                        // fetched right away because that copy's money may be old.
                        giftsInfo = GiftsListsInfo.PaseJsonData(new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(giftCacheKey, ""));
                        initData();
                        loadBalance(true);
                    }

                    private void handleGiftsLoaded(GiftsListsInfo info) {
                        giftsInfo = info;
                        initData();
                        // A fresh list carries money that initData has already shown, so the
                        // balance is fetched again only when a previous send flagged it.
                        loadBalance(false);
                    }
                });
            } else {
                // Cached data may hold an old balance, so it is always fetched again here.
                initData();
                loadBalance(true);
            }
        }
    }

    /**
     * 加载余额，isImmediately 为 false 时仅在标记 GET_GIFTS_BALANCE 后加载
     */
    private void loadBalance(boolean isImmediately) {
        PreferenceStore mPreferenceStore = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
        boolean getBalanceFromGift = mPreferenceStore.getBoolean("GET_GIFTS_BALANCE", false);
        if (isImmediately || getBalanceFromGift) {
            SettingsApi settingsApi = new SettingsApi();
            settingsApi.fetchPersonalListByType("balance", new DataCallback<PersonalListBean>() {
                @Override
                public void onSuccess(PersonalListBean balanceBeanEntry) {
                    handleBalance(balanceBeanEntry);
                }

                private void handleBalance(PersonalListBean balanceBeanEntry) {
                    if (balanceBeanEntry != null) {
                        setMoneyData(balanceBeanEntry.rechargemoney);
                        if (!TextUtils.isEmpty(balanceBeanEntry.rechargemoney)) {
                            PreferenceStore mPreferenceStore = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                            mPreferenceStore.put("GET_GIFTS_BALANCE", false);
                        }
                    }
                }

                @Override
                public void onFail(int errCode, String msg) {

                }
            });
        }
    }

    /**
     * 赠送fragment更新礼物列表
     */
    public void addGiftsToFragment(List<GiftsListsInfo.GiftBean> giftsList) {
        try {
            if (giftsList == null || giftsList.size() == 0 || fragments == null || fragments.size() == 0) {
                return;
            }

            GivingGifFragment givingGifFragment = (GivingGifFragment) fragments.get(fragments.size() - 1);
            givingGifFragment.setGiftList(giftsList);

            List<GiftsListsInfo.GiftBean> bagOrPern = giftsByTab.get("背包");
            for (GiftsListsInfo.GiftBean bean : bagOrPern) {
                bean.is_show = 1;
                bean.fans_is_show = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 礼物被选中时累计长按提示次数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftHolder giftHolder) {
        if (giftHolder == null || giftHolder.getGift() == null) {
            return;
        }

        PreferenceStore mPreferenceStore = new PreferenceStore(PreferenceStore.sysSettingKey);
        int guessTips = mPreferenceStore.getInt("gift_longclick_tips", 0);
        mPreferenceStore.put("gift_longclick_tips", guessTips + 1);
    }

    /**
     * 更新背包的礼物
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(LiveRoomData liveRoomData) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && isDetached()) {
                return;
            }

            if (liveRoomData == null) {
                return;
            }

            if ("update_prop_gift".equals(liveRoomData.getExtraText())) {
                int num = liveRoomData.getMemberRank();  //数量
                int pos = liveRoomData.getBoxCount();   //礼物所在pos

                List<GiftsListsInfo.GiftBean> gifList = giftsByTab.get("背包");
                if (num == 0) {
                    gifList.remove(pos);  //数量为0 删除礼物
                } else {
                    gifList.get(pos).num = num + "";  //设置礼物数量
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE; it is ignored before onViewCreated
     * has found the hint view.
     */
    public void setLongClickTips(int status) {
        if (longClickTips != null) {
            longClickTips.setVisibility(status);
        }
    }

    @OnClick({R.id.btn_gift_send, R.id.tv_more, R.id.btn_pay, R.id.ll_choose_count})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_gift_send:
                sendSelectedGift();
                break;
            case R.id.tv_more:
                //打开商店页面
                UserInfoNavigator.openStorePage(mContext, PickerDialogFactory.storePage, PickerDialogFactory.storeType, userid, "", "", "");
                break;
            case R.id.btn_pay:
                RechargeHelper.showRecharge(mContext);
                break;
            case R.id.ll_choose_count:
                // The count row toggles the popup anchored under itself; with no options
                // configured it does nothing.
                if (countPopup != null) {
                    if (countPopup.isShowing()) {
                        countPopup.dismiss();
                    } else {
                        countPopup.show(ll_choose_count);
                    }
                }
                break;
        }
    }

    /**
     * Resolves the count and combo for the current page's selection. With "all", a balance of
     * "1000" and a price of "30" gives 1000 / 30 = 33, and a balance of "20" gives 0, which is
     * raised to 1; on the last tab the item's num is used instead. The third tap of the same gift
     * at count 10 sets multClick to 3 × 10 = 30. Parse errors, or a price of "0"
     * (ArithmeticException), are caught and nothing is sent.
     */
    private void sendSelectedGift() {
        try {
            // Every page is cast to GiftFragment, and each keeps its own selection, so switching
            // tabs changes which gift is sent.
            GiftFragment giftFragment = (GiftFragment) fragments.get(currentPageIndex);
            selectedGift = giftFragment.getSelectedGift();

            if (selectedGift == null) {
                ToastUtil.postShortToast("请选择一种礼物");
                return;
            }

            if (giftCount == -1) {
                if (!isLastPage) {
                    int giftPrice = Integer.parseInt(selectedGift.price);
                    int allGiftCount = Integer.parseInt(money) / giftPrice;
                    if (allGiftCount < 1) {
                        giftCount = 1;
                    } else {
                        giftCount = allGiftCount;
                    }
                } else {
                    giftCount = Integer.parseInt(selectedGift.num);
                }
            }

            // Any other gift resets the combo to 1, even while the countdown for the previous gift
            // is still running.
            if (TextUtils.equals(lastGiftId, selectedGift.id)) {
                comboCount++;
            } else {
                lastGiftId = selectedGift.id;
                comboCount = 1;
            }

            selectedGift.multClick = comboCount * giftCount;
            sendGift(); //礼物接口
            Logger2.i(TAG, "gif name = " + selectedGift.name + "----gif price =" + selectedGift.price + "-----" + isLastPage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the gift with the knapsack type on the last tab and giftMode elsewhere. The request id
     * joins the user id and the current Unix second, so two sends in the same second share an id.
     * On success it updates state through afterGiftSent and restarts the combo countdown.
     */
    public void sendGift() {
        String giftModel;
        if (isLastPage) {
            giftModel = PickerDialogFactory.messageKnapsackType;
        } else {
            giftModel = giftMode;
        }
        // 格式 ：用户id+秒级时间戳
        long now = System.currentTimeMillis() / 1000L;
        String requestId = UserSession.getUserid() + now;
        giftApi.sendGiftRecordFull(requestId, userid, selectedGift.id, "" + giftCount, String.valueOf(selectedGift.multClick), otherId, giftModel, timetype, new DataCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean sendGiftBean) {
                handleGiftSent(sendGiftBean);
            }

            private void handleGiftSent(SendGiftBean sendGiftBean) {
                LoadingDialog.dismissLoading();
                afterGiftSent(sendGiftBean, giftModel);
                startComboTimer();
            }

            @Override
            public void onFail(int errCode, String msg) {
                LoadingDialog.dismissLoading();

                // -1 means no connection: only a centered toast is shown, and only while the
                // fragment still has a context.
                if (errCode == -1) {
                    if (getContext() != null) {
                        ToastUtil.showShortToastCenter((Activity) getContext(), "网络连接失败，请检查您的网络");
                    }
                    return;
                }

                // -999 asks the user to confirm, and confirming resends through sendGiftCombo. Its
                // msg is the dialog text, so the toast branch below skips that code, while a null
                // msg still adds the generic failure toast.
                if (errCode == -999) {
                    CustomDialog customDialog = new CustomDialog(getContext(), R.style.CustomDialog, msg, new CustomDialog.CustomDialogListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                sendGiftCombo();
                                dialog.dismiss();
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });

                    customDialog.enableCloseButton().setCancelColor("#999999")
                            .setSubmitColor("#333333").setPositiveName("确认赠送")
                            .setNegativeName("取消").setTitleText("提示").show();
                }

                if (msg != null) {
                    // For 502, msg is treated as a link and opened with UrlHandler, falling back
                    // to the application context once the fragment is detached.
                    if (errCode == 502) {
                        if (getContext() != null) {
                            UrlHandler.handleUrl(msg, getContext());
                        } else {
                            UrlHandler.handleUrl(msg, MiChatApplication.instance());
                        }
                    } else if (errCode != -999) {
                        ToastUtil.postShortToast(msg);
                    }
                } else {
                    ToastUtil.postShortToast("礼物赠送失败");
                }
            }
        });
    }

    /**
     * 确认后再次赠送礼物
     */
    public void sendGiftCombo() {
        String giftModel;
        if (isLastPage) {
            giftModel = PickerDialogFactory.messageKnapsackType;
        } else {
            giftModel = giftMode;
        }
        long now = System.currentTimeMillis() / 1000L;
        String requestId = UserSession.getUserid() + now;
        giftApi.sendGiftConfirmFull(requestId, "1", userid, selectedGift.id, "" + giftCount, String.valueOf(comboCount), giftModel, timetype, new DataCallback<SendGiftBean>() {
            @Override
            public void onSuccess(SendGiftBean sendGiftBean) {
                handleGiftSent(sendGiftBean);
            }

            private void handleGiftSent(SendGiftBean sendGiftBean) {
                afterGiftSent(sendGiftBean, giftModel);
            }

            @Override
            public void onFail(int errCode, String msg) {
                if (errCode == -1) {
                    if (getContext() != null) {
                        ToastUtil.showShortToastCenter((Activity) getContext(), "网络连接失败，请检查您的网络");
                    }
                    return;
                }

                if (msg != null) {
                    if (errCode == 502) {
                        if (getContext() != null) {
                            UrlHandler.handleUrl(msg, getContext());
                        } else {
                            UrlHandler.handleUrl(msg, MiChatApplication.instance());
                        }
                    } else {
                        ToastUtil.postShortToast(msg);
                    }
                }
            }
        });
    }

    /**
     * Chooses the animation message by clicknum: a single send of at least clicknum, or a combo
     * that reaches it, triggers the combo animation and sets comboCount to 0. For example, with
     * clicknum 10, sending 10 at once hits the first branch, and the tenth single tap hits the
     * second. Any other positive count sends a plain quick gift.
     */
    private void afterGiftSent(SendGiftBean sendGiftBean, String giftModel) {
        try {
            if (selectedGift != null) {
                if (selectedGift.clicknum > 0 && giftCount >= selectedGift.clicknum) {
                    sendQuickGiftWithCombo(selectedGift.url, selectedGift.double_hit_svga_url, giftCount, selectedGift.id, selectedGift.name, userid, 3, selectedGift.clicknum, giftCount, selectedGift.anim_type, "" + giftPrivate);
                    comboCount = 0;
                } else if (selectedGift.clicknum > 0 && comboCount >= selectedGift.clicknum) {
                    sendQuickGiftWithCombo(selectedGift.url, selectedGift.double_hit_svga_url, giftCount, selectedGift.id, selectedGift.name, userid, 3, selectedGift.clicknum, comboCount, selectedGift.anim_type, "" + giftPrivate);
                    comboCount = 0;
                } else if (giftCount > 0) {
                    sendQuickGift(selectedGift.url, giftCount, selectedGift.id, selectedGift.name, userid, 3, selectedGift.anim_type, "" + giftPrivate);
                }
            }

            // Other screens learn of the send through GiftItem and GiftListEvent; choosenum
            // carries the count just sent.
            EventBus.getDefault().post(new GiftItem(sendGiftBean));
            //背包数量更新
            selectedGift.choosenum = giftCount + "";
            selectedGift.giftModel = giftModel;
            EventBus.getDefault().post(new GiftListEvent(selectedGift));
            // Bag sends also subtract from the selected bag item and empty both the message-list
            // and live gift caches, so the next loadGifts goes to the network.
            if (giftModel == PickerDialogFactory.messageKnapsackType) {
                onBagPropChanged(selectedGift.choosenum, giftModel);
                PreferenceStore gifStore = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
                gifStore.saveString(HostConfig.GiftUrls.GIFT_CACHE_PREFIX + PickerDialogFactory.messageListType, "");
                gifStore.saveString(HostConfig.GiftUrls.GIFT_CACHE_PREFIX + PickerDialogFactory.liveNewType, "");
            }

            // Flags the balance as stale so the next loadBalance(false) fetches it, and shows the
            // balance returned by the send response at once.
            PreferenceStore mPreferenceStore = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT);
            mPreferenceStore.put("GET_GIFTS_BALANCE", true);
            setMoneyData(sendGiftBean.money);
            ToastUtil.postLongToast("赠送成功");
            tv_gift_count.setText("1");
            giftCount = 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新背包的道具数量
     */
    public void onBagPropChanged(String giftId, String giftModel) {
        try {
            if (!TextUtils.equals(PickerDialogFactory.messageKnapsackType, giftModel)) {
                return;
            }

            int oldGiftId = StringUtils.getIntOrDefault(giftId, 0);
            updatePropGift("update_prop_gift", oldGiftId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works on the item selected in the bag tab. With num "8" and 5 sent, num becomes "3"; with 8
     * sent the result is 0, so the item is removed from the list and the page is told to refresh.
     * A bagTabIndex of -1 or a non-numeric num throws and is swallowed.
     */
    public void updatePropGift(String updateNum, int num) {
        try {
            GiftFragment pendantFrag = (GiftFragment) fragments.get(bagTabIndex);
            GiftsListsInfo.GiftBean mSelectedGift = pendantFrag.getSelectedGift();
            if (mSelectedGift == null) {
                return;
            }

            if ("update_prop_gift".equals(updateNum)) {
                List<GiftsListsInfo.GiftBean> gifList = giftsByTab.get("背包");
                int currentNum = Integer.parseInt(mSelectedGift.num) - num;
                boolean isRefreshing = false;
                if (currentNum <= 0) {
                    gifList.remove(mSelectedGift);
                    isRefreshing = true;
                } else {
                    mSelectedGift.num = currentNum + "";
                }
                pendantFrag.setRefreshing(isRefreshing);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds the tab strip from tabTitles, showing nothing if the list is null. Titles have 17dp
     * side padding, grey when idle and primary colour when selected, and tapping one moves the
     * pager. The underline is exactly 26dp wide and 2dp high, and IndicatorBinder keeps it in step
     * with paging.
     */
    private void initIndicator() {
        if (getContext() == null) {
            return;
        }

        final CommonNavigator mCommonNavigator = new CommonNavigator(getContext());
        mCommonNavigator.setAdapter(new NavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public PagerTitleView getTitleView(Context context, final int index) {
                int padding = DisplayUtils2.dp2px(getContext(), 17);
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.colorPrimary));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public PagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(DisplayUtils2.dp2px(mContext, 26));
                linePagerIndicator.setLineHeight(DisplayUtils2.dp2px(mContext, 2));
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }
        });

        magic_indicator.setNavigator(mCommonNavigator);
        IndicatorBinder.bind(magic_indicator, viewPager);
    }


    /**
     * Runs on the main looper so the timer thread can change the button. Message 0 ends a combo by
     * restoring the label and posting "gift_message_by_double"; message 1 shows the remaining
     * seconds.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (btn_gift_send != null) {
                        btn_gift_send.setText("赠送");
                    }
                    LiveRoomData event = new LiveRoomData("gift_message_by_double");
                    EventBus.getDefault().post(event);
                    break;
                case 1:
                    if (btn_gift_send != null) {
                        btn_gift_send.setText("连击(" + comboCountdown + ")");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * At most one countdown runs, because startComboTimer cancels the previous timer before
     * creating a new one.
     */
    private Timer comboTimer = null;

    /**
     * The first tick comes after 100 ms and later ones every second. Starting from 5, the ticks
     * show 4, 3, 2 and 1; the fifth tick reaches 0, resets comboCount to 1, restores the label and
     * cancels the timer, about 4.1 s after the send.
     */
    private void startComboTimer() {
        cancelComboTimer();
        comboCountdown = 5;
        comboTimer = new Timer();
        comboTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                comboCountdown--;
                if (comboCountdown <= 0) {
                    comboCount = 1;
                    mHandler.sendEmptyMessage(0);
                    cancelComboTimer();
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        }, 100, 1000);
    }

    /**
     * Zeroing the countdown tells finishCombo that no combo is running; the catch keeps a failing
     * cancel from escaping to the timer thread or the caller.
     */
    void cancelComboTimer() {
        try {
            if (comboTimer != null) {
                comboTimer.cancel();
                comboTimer = null;
                comboCountdown = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends a running combo early with the same label reset and event as normal expiry, but leaves
     * comboCount as it was.
     */
    public void finishCombo() {
        if (comboCountdown > 0) {
            mHandler.sendEmptyMessage(0);
            cancelComboTimer();
        }
    }

    /**
     * Keeps the string used by the "all" count and mirrors it into giftsInfo. The label shows
     * goldName, a space and the amount, or " 未知" when the value is empty; it is skipped while the
     * view is unbound.
     */
    public void setMoneyData(String money) {
        try {
            this.money = money;
            if (giftsInfo != null) {
                giftsInfo.money = money;
            }
            if (tv_money != null) {
                String moneyWithUnit = !TextUtils.isEmpty(money) ? MiChatApplication.goldName + " " + money : " 未知";
                tv_money.setText(moneyWithUnit);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Hands the sent gift to QuickSendServer as intent extras; once the fragment is detached the
     * application context is used, so callbacks arriving after dismissal still start the service.
     */
    void sendQuickGift(String giftUrl, int giftNum, String giftId, String giftName, String serviceUserId, int type, String giftAnimalType, String giftPrivate) {
        Context context;
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.instance();
        }
        Intent intent = new Intent(context, QuickSendServer.class);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, type);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_URL, giftUrl);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM, giftNum);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ID, giftId);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NAME, giftName);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ANIMAL_TYPE, giftAnimalType);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_PRIVATE, giftPrivate);
        intent.putExtra(QuickSendServer.EXTRA_SERVICE_USER_ID, serviceUserId);
        context.startService(intent);
    }

    /**
     * Same as sendQuickGift, plus the SVGA url, the threshold clicknum and the multiplier that
     * afterGiftSent passes for combo animations.
     */
    void sendQuickGiftWithCombo(String giftGifUrl, String giftSvgaUrl, int giftNum, String giftId, String giftName, String serviceUserId, int type, int giftNumNeed, int giftNumMult, String giftAnimalType, String giftPrivate) {
        Context context;
        if (getContext() != null) {
            context = getContext();
        } else {
            context = MiChatApplication.instance();
        }
        Intent intent = new Intent(context, QuickSendServer.class);
        intent.putExtra(QuickSendServer.EXTRA_QUICK_SEND_TYPE, type);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_URL, giftGifUrl);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_SVGURL, giftSvgaUrl);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM, giftNum);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ID, giftId);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NAME, giftName);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_ANIMAL_TYPE, giftAnimalType);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_PRIVATE, giftPrivate);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM_NEED, giftNumNeed);
        intent.putExtra(QuickSendServer.EXTRA_CUSTOM_GIFT_NUM_MULT, giftNumMult);
        intent.putExtra(QuickSendServer.EXTRA_SERVICE_USER_ID, serviceUserId);
        context.startService(intent);
    }

    /**
     * When an animation reports that currentDoubleCount has reached a positive repeatCount, the
     * combo restarts at 1; an argument that is not a GiftAnimInfo throws ClassCastException.
     */
    private EventCallback eventCallback = new EventCallback() {
        @Override
        public void onEvent(String id, Object arg) {
            if (arg != null) {
                GiftAnimInfo info = (GiftAnimInfo) arg;
                if (info != null) {
                    if (info.repeatCount > 0) {
                        if (info.currentDoubleCount >= info.repeatCount) {
                            comboCount = 1;
                        }
                    }
                }
            }
        }

        @Override
        public void onResult(int code, String desc, Object arg) {
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (comboTimer != null) {
            comboTimer.cancel();
        }
        if (EventBus.getDefault() != null && needRefresh) {
            EventBus.getDefault().post(new LiveRoomData("refresh_gift"));
        }
        if (tv_gift_count != null)
            tv_gift_count.setText("1");
        giftCount = 1;
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBus.getDefault().unregister(CommonBottomGiftDialog.this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        CustomMessage.giftIndex = 0;
        super.onDismiss(dialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_sendgiftsview2;
    }
}
