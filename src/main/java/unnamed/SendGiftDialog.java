/*
 * Shows a gift-sending dialog whose gifts arrive grouped by tab title in a map. Each tab's gifts
 * are split into pages of grid views inside a ViewPager, with one indicator dot per page. The
 * six-argument constructor stores the data, and onCreate inflates the layout and calls initView.
 * initView fills the balance line, sizes the header through setupHeader and builds the tabs
 * through setupTabs. Selecting a tab calls showPage, which rebuilds the pages and then lets
 * setOvalLayout rebuild the dots, while setMoneyData can refresh the balance later.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.entity.GiftsListsInfo;
import com.tencent.qalsdk.service.QalService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SendGiftDialog extends android.app.Dialog implements View.OnClickListener {
    String TAG = SendGiftDialog.class.getSimpleName();
    GiftsListsInfo giftsInfo;
    protected RoundButton btn_pay;
    LinearLayout giftContainer;
    LinearLayout ll_money,giftLayout;
    protected TextView tv_money;
    protected View view;
    TextView tvMore;
    LinearLayout moreLayout;
    String[] titles;
    TextView[] tvTabs;
    CommonTabLayout commonTabLayout;
    private List<View> gridViews;
    private LinearLayout dotLayout;
    private List<GiftsListsInfo.GiftBean> currentGifts = new ArrayList<>();
    /**
     * Number of gifts on one grid page; showPage divides the current tab's gift count by this to
     * get pageCount.
     */
    private int giftsPerPage = 8;
    protected ViewPager viewPager;
    /**
     * Index of the dot currently drawn as selected; showPage resets it to 0 whenever it rebuilds
     * the pages.
     */
    private int curIndex = 0;
    private GiftGridAdapter[] gridAdapters = new GiftGridAdapter[0];
    /**
     * Maps each tab title to that tab's gifts. As a LinkedHashMap it iterates in insertion order,
     * which is what lets a tab position be matched to an entry by counting.
     */
    public LinkedHashMap<String, List<GiftsListsInfo.GiftBean>> allGifts;
    String extraText = "";
    private int pageCount;
    private int spareCount;
    private Context mContext;
    private String userid;
    private OnDialogClickListener listener;
    private LayoutInflater mInflater;

    public interface OnDialogClickListener {
        void onClick(Dialog view);
    }

    public SendGiftDialog(Context context) {
        super(context);
        mContext = context;
    }

    public SendGiftDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
    }

    /**
     * Of the three constructors, only this one sets giftsInfo, the inflater and allGifts, so with
     * the other two the tab and page methods return early. giftsInfo must not be null here,
     * because its allgifts field is read directly.
     */
    public SendGiftDialog(Context context, int theme, GiftsListsInfo giftsInfo, String userid, String string, OnDialogClickListener listener) {
        super(context, theme);
        mContext = context;
        this.userid = userid;
        this.giftsInfo = giftsInfo;

        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        allGifts = giftsInfo.allgifts;
        extraText = string;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView runs, or its findViewById calls would find no
        // views.
        setContentView(R.layout.view_sendlivegifts);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        initView();
    }

    void initView() {
        btn_pay = (RoundButton) findViewById(R.id.btn_pay);
        tv_money = (TextView) findViewById(R.id.tv_money);
        giftLayout = (LinearLayout) findViewById(R.id.gift_layout);
        ll_money = (LinearLayout) findViewById(R.id.ll_money);
        moreLayout = (LinearLayout) findViewById(R.id.layout_more);
        tvMore = (TextView) findViewById(R.id.tv_more);
        commonTabLayout = (CommonTabLayout) findViewById(R.id.commonTabLayout);

        // This store listener is replaced by the one setupHeader registers whenever setupHeader
        // receives a non-null titles array.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightMore();
                // 将充值引导到商城界面
                UserInfoNavigator.openStore(QalService.context, PickerDialogFactory.storePage, PickerDialogFactory.storeType, userid, "", "", "");
            }
        });
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RechargeHelper.openRechargePage(mContext);
            }
        });

        // measure(0, 0) asks for an unspecified size, which gives each layout its natural width
        // before the dialog has been laid out.
        ll_money.measure(0, 0);
        int moneyWidth = ll_money.getMeasuredWidth();
        moreLayout.measure(0, 0);
        int moreWidth = moreLayout.getMeasuredWidth();
        int screen_witdh = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        if (giftContainer != null)
            giftContainer.removeAllViews();
        if (giftsInfo != null) {
            // The balance shows the currency name followed by the amount, or 未知 when money is
            // null.
            tv_money.setText(MiChatApplication.goldName + ": " + (giftsInfo.money != null ? giftsInfo.money : "未知"));
        }

        // setupHeader returns at once unless titles is already non-null, and setupTabs is what
        // fills titles from the map keys.
        setupHeader(getContext(), titles);
        setupTabs(allGifts);
    }


    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private void setupTabs(Map<String, List<GiftsListsInfo.GiftBean>> tabMap) {
        // The pager and the dot row are fetched before the data checks, so these fields are set
        // even when there is nothing to show.
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        dotLayout = (LinearLayout) findViewById(R.id.ll_dot);
        if (giftsInfo == null)
            return;
        if (tabMap == null)
            return;
        if (tabMap.size() == 0)
            return;

        if (tabMap.size() > 0) {
            // titles is sized to the number of tabs, with one slot per map key.
            titles = new String[tabMap.size()];
        }

        List<String> list = new ArrayList<String>();//创建list集合
        // Keys are copied in map order, so titles[i] names the entry that showPage(i) picks.
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : tabMap.entrySet()) {
            list.add(entry.getKey()); }
        for (int i = 0; i < list.size(); i++) {
            titles[i] = list.get(i).toString();
        }
        // The first page shown is the entry at position 0, matching the tab the layout selects
        // first.
        showPage(0);
        for (int i = 0, length = titles.length; i < length; i++) {
            tabEntities.add(new TabEntity(titles[i], 0, 0));
        }
        commonTabLayout.setIndicatorColor(Color.parseColor("#ff7a21"));
        commonTabLayout.setTabData(tabEntities);
        // Selecting a tab rebuilds the pager for that position, and reselecting the current tab
        // does nothing.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showPage(position);
            }
            @Override
            public void onTabReselect(int position) {}
        });
    }

    /**
     * 标题栏TAB点击事件
     * @param index
     */
    void showPage(int index) {
        if (giftsInfo == null)
            return;
        if (allGifts == null)
            return;
        if (allGifts.size() == 0)
            return;
        // Starts at -1 so that the first entry, once incremented, counts as position 0.
        int i = -1;
        // 显示奖品目录
        if (viewPager != null)
            viewPager.removeAllViews();
        // 动态从allGifts中取一项出来
        for (Map.Entry<String, List<GiftsListsInfo.GiftBean>> entry : allGifts.entrySet()) {
            i++;
            // When index is past the last entry, no match is found and currentGifts keeps the
            // previous tab's list.
            if (i == index) {
                currentGifts = entry.getValue();
                break;
            }
        }
        // 计算页面数
        pageCount = (int) Math.ceil((float) (currentGifts.size() * 1.0 / giftsPerPage));
        // pageCount is the gift count divided by giftsPerPage, rounded up. For example, 17 gifts
        // give 17 / 8 = 2.125, which rounds up to 3 pages, and an empty list gives 0 pages and no
        // grids.
        gridViews = new ArrayList<View>();
        gridAdapters = new GiftGridAdapter[pageCount];
        // 创建一级布局页面,存储每个页面
        for (i = 0; i < pageCount; i++) {
            // Each grid is inflated with the pager as parent only for its layout parameters and is
            // not attached; GiftPagerAdapter receives the grids through gridViews.
            GridView view = (GridView) mInflater.inflate(R.layout.item_sendgifts_gridview, viewPager, false);
            // Every adapter gets the whole gift list together with its own page index.
            GiftGridAdapter adapter = new GiftGridAdapter(mContext, currentGifts, i);
            view.setAdapter(adapter);
            gridAdapters[i] = adapter;
            view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @TargetApi(16)
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // A tap flips the selected state of the tapped cell only; other cells keep
                    // their own state.
                    view.setSelected(!view.isSelected());
                    Log.i(TAG, "setOnItemClickListener position|"+i+"|id|"+l);
                }
            });
            gridViews.add(view);
        }

        viewPager.setAdapter(new GiftPagerAdapter(gridViews, mContext));
        // Changes how far a finger must travel before the pager starts a swipe.
        setPagerTouchSlop(viewPager, 15);
        // Resetting curIndex keeps it in step with the first dot, which setOvalLayout marks as
        // selected.
        curIndex = 0;
        setOvalLayout();
    }


    /**
     * 已选中TAB高亮显示
     *
     * @param index
     */
    void selectTab(int index) {
        // Without tab text views there is nothing to recolour, and the store link keeps its colour
        // as well.
        if (tvTabs == null)
            return;
        if (tvTabs.length == 0)
            return;
        for (int i = 0; i < tvTabs.length; i++) {
            // The chosen tab is drawn in the gold colour resource and every other tab in grey
            // rgb(122, 122, 122).
            if (i == index)
                tvTabs[i].setTextColor(mContext.getResources().getColor(R.color.gold));
            else
                tvTabs[i].setTextColor(Color.rgb(122, 122, 122));
        }
        // 商城取消高亮
        tvMore.setTextColor(Color.rgb(122, 122, 122));
    }

    /**
     * 标题栏显示商城
     */
    void highlightMore() {
        // Returns before touching the store link when there are no tab text views, so the store
        // link's colour changes only when tabs exist.
        if (tvTabs == null)
            return;
        if (tvTabs.length == 0)
            return;
        for (int i = 0; i < tvTabs.length; i++) {
            tvTabs[i].setTextColor(Color.rgb(122, 122, 122));
        }
        tvMore.setTextColor(mContext.getResources().getColor(R.color.gold));
    }



    protected void setupHeader(Context ctx, String[] titles) {

        // Nothing below runs until a titles array exists, including the listeners and the panel
        // sizing.
        if (titles == null)
            return;
        // 商城按钮点击事件
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                highlightMore();
                // 将充值引导到商城界面
                UserInfoNavigator.openStore(ctx, PickerDialogFactory.storePage, PickerDialogFactory.storeType, userid, "", "", "");
            }
        });
        // 充值按钮点击事件
        btn_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RechargeHelper.openRechargePage(mContext);
            }
        });

        // ll_money 与 layout_more 的宽度,用来倒推tab面板的长度
        ll_money.measure(0, 0);
        int moneyWidth = ll_money.getMeasuredWidth();
        moreLayout.measure(0, 0);
        int layoutMoreWidth = moreLayout.getMeasuredWidth();
        int screen_witdh = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        if (giftContainer != null)
            giftContainer.removeAllViews();
        if (giftsInfo != null) {
            tv_money.setText(MiChatApplication.goldName + ": " + (giftsInfo.money != null ? giftsInfo.money : "未知"));
        }
        // 计算tab面板的长度
        int tab_panel_width = screen_witdh - moneyWidth - layoutMoreWidth - 50;
        // 基于新面板长度修改layout_params
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) giftLayout.getLayoutParams();
        // For example, on a 1080-pixel screen with a 300-pixel balance block and a 200-pixel store
        // block, the panel gets 1080 - 300 - 200 - 50 = 530 pixels. A result of zero or less makes
        // the width 0.
        if (tab_panel_width > 0) {
            layoutParams.width = tab_panel_width;
        } else {
            layoutParams.width = 0;
        }
        // The height is fixed at 35 dp, converted to pixels for the current display.
        layoutParams.height = DisplayUtils2.dp2px(ctx, 35.0F);
        giftLayout.setLayoutParams(layoutParams);
    }


    /**
     * 设置底下的小点
     */
    public void setOvalLayout() {
        // Old dots are removed first, so the row holds exactly one dot per page of the current
        // tab.
        dotLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            dotLayout.addView(mInflater.inflate(R.layout.gift_dot, null));
        }
        // With zero pages there are no dots, so the first-dot highlight is skipped.
        if (dotLayout.getChildCount() != 0)
            dotLayout.getChildAt(0).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // The dot at curIndex is set back to normal before the new page's dot is selected,
                // and curIndex then moves to the new page.
                dotLayout.getChildAt(curIndex).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_normal);
                dotLayout.getChildAt(i).findViewById(R.id.v_dot).setBackgroundResource(R.drawable.dot_selected);
                curIndex = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    void setPagerTouchSlop(ViewPager pager, int touchSlopDP) {
        try {
            // mTouchSlop is a private ViewPager field, so it is reached by reflection and written
            // with the given integer as it is.
            Field field = ViewPager.class.getDeclaredField("mTouchSlop");
            field.setAccessible(true);
            field.setInt(pager, touchSlopDP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMoneyData(String money) {
        if (tv_money != null) {
            // A null tv_money means onCreate has not run yet, so the update is skipped. An empty
            // amount shows 未知 instead.
            tv_money.setText(!StringUtils.isEmpty(money) ? MiChatApplication.goldName + ": " + money : MiChatApplication.goldName + ": " + "未知");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();


    }

    void reserved() {


    }

}
