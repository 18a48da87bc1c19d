/*
 * Search screen that either looks up one user by the typed ID number or, with the box empty, lists
 * users filtered by up to three tags, an age range, province and city, and real-name and VIP
 * flags. initView, loadSearchHistory and initData fill the tag grid, the age bounds, the slider
 * and the recent-search chips. doSearch picks the path, and both success callbacks refill userList
 * and post message 1 to mHandler, which rebuilds the result list and shows it in place of the
 * search panel. Scrolling near the end pages through loadMore with the same filter values, guarded
 * by the loading flag.
 */
package com.mm.michat.home.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.jaygoo.widget.RangeSeekBar;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.VipImageLineView;
import com.mm.michat.home.entity.UserlistInfo;
import com.mm.michat.home.params.OtherUserInfoReqParam;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountApi;
import unnamed.AreaPicker;
import unnamed.AppUtils;
import unnamed.DensityUtil;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.CustomerServiceInfo;
import unnamed.UserSession;
import unnamed.ImageLoader;
import android.support.v7.app.AlertDialog;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.DividerDecoration2;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.UrlHandler;
import unnamed.ImClient;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.RangeChangedListener;
import unnamed.TextHistory;
import unnamed.UserInfoNavigator;
import unnamed.ImageCacheDao;
import unnamed.StatusInfo;
import unnamed.RecentItemModel;
import unnamed.HomeRepository;
import unnamed.UserListParams;

/**
 * @desc 搜索引擎
 */

public class SearchActivity extends MichatBaseActivity implements View.OnClickListener,
          BaseRecyclerAdapter.LoadMoreListener, BaseRecyclerAdapter.OnLoadMoreListener{

    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    @BindView(R.id.ll_search_total)
    public LinearLayout ll_search_total;
    @BindView(R.id.ll_search_down)
    public LinearLayout ll_search_down;

    @BindView(R.id.layout_clear_searchhistory)
    public LinearLayout layout_clear_searchhistory;

    @BindView(R.id.tv_top1)
    public TextView tv_top1;
    @BindView(R.id.tv_top2)
    public TextView tv_top2;
    @BindView(R.id.tv_top3)
    public TextView tv_top3;
    @BindView(R.id.tv_top4)
    public TextView tv_top4;

    @BindView(R.id.tv_down1)
    public TextView tv_down1;
    @BindView(R.id.tv_down2)
    public TextView tv_down2;
    @BindView(R.id.tv_down3)
    public TextView tv_down3;
    @BindView(R.id.tv_down4)
    public TextView tv_down4;

    /**
     * Adapter for the grid of interest tags, filled from list; doSearch reads the selected flags
     * from list, not from this adapter.
     */
    private BaseRecyclerAdapter<RecentItemModel> tagAdapter;
    /**
     * Adapter for the result list; setupResultList replaces it with a new instance for every
     * result set, so it stays null until the first result arrives.
     */
    private BaseRecyclerAdapter<UserlistInfo> userAdapter;
    @BindView(R.id.easyrectclerview_search)
    public EasyRecyclerView recyclerSearch;

    @BindView(R.id.rl_saerch)
    public RelativeLayout rl_saerch;
    @BindView(R.id.ll_searchresult)
    public LinearLayout ll_searchresult;
    @BindView(R.id.easyrectclerview_result)
    public EasyRecyclerView recyclerResult;

    @BindView(R.id.tv_reset)
    public TextView tvReset;
    @BindView(R.id.tv_sure)
    public TextView tvSure;

    @BindView(R.id.sb_range)
    public RangeSeekBar sb_range;
    @BindView(R.id.tv_min)
    public TextView tvMin;
    @BindView(R.id.tv_max)
    public TextView tvMax;

    @BindView(R.id.tv_province)
    public TextView tv_province;

    @BindView(R.id.tv_city)
    public TextView tv_city;

    @BindView(R.id.tv_auth_all)
    public TextView tv_auth_all;

    @BindView(R.id.tv_auth_only)
    public TextView tv_auth_only;

    @BindView(R.id.tv_vip_all)
    public TextView tv_vip_all;

    @BindView(R.id.tv_vip_only)
    public TextView tv_vip_only;

    @BindView(R.id.ll_auth)
    public LinearLayout ll_auth;

    @BindView(R.id.ll_vip)
    public LinearLayout ll_vip;

    /**
     * Used only for the single-user lookup by ID number in searchUser.
     */
    private AccountApi accountApi = new AccountApi();
    /**
     * Serves the filtered user list, both the first page in doSearch and the following pages in
     * loadMore.
     */
    private HomeRepository homeRepository = new HomeRepository();

    /**
     * Request state shared by doSearch and loadMore; doSearch resets tab, lasttime and location on
     * each filtered search, and loadMore sends the same object again for the next page.
     */
    private UserListParams userListParams = new UserListParams();
    /**
     * True while a page request started by the scroll listener is outstanding; onScrolled sets it
     * after calling loadMore and loadMore's callbacks clear it, so repeated scroll events do not
     * start a second request.
     */
    private boolean loading = false;
    private int lastVisiblePosition = 0;
    /**
     * Interest tags shown in the grid, filled by loadSearchHistory; each item's selected flag is
     * "1" or "0", and doSearch joins the keys of the "1" items into label.
     */
    private List<RecentItemModel> list = new ArrayList<>();
    /**
     * Result rows handed to userAdapter when mHandler builds the list; first-page callbacks
     * replace its content, while loadMore appends to it.
     */
    private List<UserlistInfo> userList = new ArrayList<>();

    /**
     * Bounds of the age slider, also the values tv_reset restores; they start at 18 and 38, and
     * loadSearchHistory may replace them from cache or preferences.
     */
    private int minAge = 18;
    private int maxAge = 38;
    /**
     * Current slider positions, rounded to whole years by the range listener and sent as the age
     * filter.
     */
    private int selectedMinAge = minAge;
    private int selectedMaxAge = maxAge;

    /**
     * Keys of the selected tags joined with "|"; doSearch rebuilds it and tv_reset clears it.
     */
    private String label="";
    /**
     * Age filter in the form "min|max", for example "20|30"; doSearch builds it and loadMore
     * reuses it.
     */
    private String age="";
    /**
     * Area chosen in the picker; empty means no area filter.
     */
    private String province = "";
    private String city = "";
    private String authType = "0";//0全部 1 实名
    /**
     * "1" when the VIP-only chip is picked, "0" for all.
     */
    private String vipType = "0";

    /**
     * Views taken from recyclerResult's error and empty states in initView.
     */
    RoundButton reloadButton;
    View errorView;
    View emptyView;
    ImageView ivEmpty;
    TextView tvEmpty;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }
    @Override
    protected boolean hasTitleBar() {
        return false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the entry that initView added to TextHistory when the screen opened, so the two
        // calls stay paired.
        TextHistory.getInstance().removeLatest();
    }
    @Override
    protected void initView() {
        super.initView();

        //记录进入搜索界面
        TextHistory.getInstance().addItem(PickerDialogFactory.searchType);

        // Must run before the grid is filled below, since it loads list and the age bounds that
        // initData uses later.
        loadSearchHistory();

        iv_back.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        tvReset.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        etSearch.setOnClickListener(this);

        tv_province.setOnClickListener(this);
        tv_city.setOnClickListener(this);

        tv_auth_all.setOnClickListener(this);
        tv_auth_only.setOnClickListener(this);
        tv_vip_all.setOnClickListener(this);
        tv_vip_only.setOnClickListener(this);

        //标签列表
        tagAdapter = new BaseRecyclerAdapter<RecentItemModel>( this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType ) {
                return new MarkListViewHolder(parent);
            }
        };
        recyclerSearch.setAdapterWithProgress( tagAdapter);
        // Three tags per row, separated by transparent 12dp gaps.
        GridLayoutManager gridLayoutManager = new GridLayoutManager( this, 3);
        recyclerSearch.setLayoutManager( gridLayoutManager);
        DividerDecoration2 itemDecoration2 = new DividerDecoration2(Color.TRANSPARENT, DensityUtil.dp2px(this,12),
                DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12));
        itemDecoration2.setShowFirstDivider(true);
        itemDecoration2.setShowLastDivider( false);
        recyclerSearch.addItemDecoration( itemDecoration2);
        // With no tags from cache or preferences the grid shows its empty view; list itself is
        // never null, since the field creates it.
        if (list == null || list.size() == 0) {
            if (recyclerSearch != null) {
                recyclerSearch.showEmpty();
            }
        } else {
            tagAdapter.addAll( list);
        }


        // The keyboard's search key starts a search and consumes the event; other actions fall
        // through to the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        // Losing focus turns off focusability and the cursor, so the box stays inert until a tap,
        // which onClick for et_search re-enables.
        etSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    etSearch.setFocusable(false);
                    etSearch.setFocusableInTouchMode(false);
                    etSearch.setCursorVisible(false);
                }
            }
        });

        // The hint asks for an ID of the other sex: sex "2" gets the male wording and any other
        // value the female wording.
        if(UserSession.getSex().equals("2")){
            etSearch.setHint("请输入男神的ID号");
        } else {
            etSearch.setHint("请输入女神的ID号");
        }

        // The error view's reload button and the empty view's image and text come from layouts
        // owned by recyclerResult; the lookups require those ids to exist there.
        errorView = recyclerResult.getErrorView();
        reloadButton = (RoundButton) errorView.findViewById(R.id.rb_reloading);

        emptyView = recyclerResult.getEmptyView();
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        tvEmpty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setLineSpacing(15, 1);

        ivEmpty.setImageResource(R.drawable.searchempty);
        tvEmpty.setText("嗨呀~\n找不到结果，你是不是搞错了?");

        // Reload repeats the search with whatever the box and the filters hold now.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch();
            }
        });
    }

    /**
     * Builds a fresh adapter, layout manager, divider and scroll listener on recyclerResult each
     * time mHandler shows results, so earlier rows are dropped rather than merged.
     */
    private  void  setupResultList(){
        //初始化
        userAdapter = new BaseRecyclerAdapter<UserlistInfo>( this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType ) {
                return new Result2ListViewHolder(parent);
            }
        };
        // Attaches the loading footer and registers this activity for the adapter's load-more
        // events.
        userAdapter.setMore( R.layout.view_more, (BaseRecyclerAdapter.OnLoadMoreListener) this);

        recyclerResult.setAdapterWithProgress( userAdapter);

        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper( this);
        recyclerResult.setLayoutManager( linearLayoutManagerWrapper);

        DividerDecoration2 itemDecoration2 = new DividerDecoration2(Color.parseColor("#ffffff"), 0, 0, 0);
        itemDecoration2.setShowFirstDivider(true);
        itemDecoration2.setShowLastDivider( false);
        recyclerResult.addItemDecoration( itemDecoration2);

        recyclerResult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch(newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager =recyclerView.getLayoutManager();
                // The cast requires the layout manager to be a LinearLayoutManager.
                lastVisiblePosition =((LinearLayoutManager)layoutManager).findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getLayoutManager().getItemCount();

                // Requests the next page when scrolling down and the last visible row is within
                // four of the end: with 20 items, row 16 triggers it because 16 >= 20 - 4. Setting
                // loading after the call blocks further triggers until a callback clears it.
                if (lastVisiblePosition >= visibleItemCount - 4 && dy > 0 && !loading) {
                    loadMore();
                    loading = true;
                }
            }
        });
    }


    /**
     * Fills list and may replace minAge and maxAge, trying the application cache first and stored
     * preferences second.
     */
    private void loadSearchHistory(){
        //数据看缓存
        MiChatApplication.loadSearchOptions();
        MiChatApplication.loadCallTypes();
        // Tags from the application cache take precedence; the preference fallback below runs only
        // if list is still empty.
        if(MiChatApplication.callTypeItems.size() > 0){
            list.addAll(MiChatApplication.callTypeItems);
        }

        // When both cached strings are set they become the age bounds; each must be a decimal
        // integer, or Integer.valueOf throws.
        if (!TextUtils.isEmpty(MiChatApplication.cachedHostIp) && !TextUtils.isEmpty(MiChatApplication.cachedHostPath)) {
            minAge = Integer.valueOf(MiChatApplication.cachedHostIp);
            maxAge = Integer.valueOf(MiChatApplication.cachedHostPath);
        }

        if(list.size() == 0) {
            String searchLabels = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.searchLabelKey, "");

            if (!StringUtils.isEmpty(searchLabels)) {
                // Stored labels use ':' between entries and '|' between key and name, e.g.
                // "k1|A:k2|B" gives two tags; both separators sit in a character class because '|'
                // is special in a regex.
                String[] arrays = searchLabels.split("[:]");
                if (arrays.length > 0) {
                    for (int i = 0; i < arrays.length; i++) {
                        RecentItemModel temp = new RecentItemModel();
                        String[] temps  = arrays[i].split("[|]");
                        // An entry without exactly one '|' is still added, but with no key, name
                        // or selected flag set.
                        if(temps.length == 2){
                            temp.setKey(temps[0]);
                            temp.setName(temps[1]);
                            temp.setSelected("0");
                        }
                        list.add(temp);
                    }
                }
            }
        }

        // The stored "min|max" age string is read only while the bounds are still the defaults 18
        // and 38, e.g. "20|30" gives 20 and 30; it needs two numeric parts.
        if(minAge == 18 && maxAge == 38) {
            String searchAgeSex = new PreferenceStore(PreferenceStore.sysSettingKey).getString(PreferenceStore.searchAgeKey, "");
            if (!StringUtils.isEmpty(searchAgeSex)) {
                String[] arrays = searchAgeSex.split("[|]");

                minAge = Integer.valueOf(arrays[0]);
                maxAge = Integer.valueOf(arrays[1]);
            }
        }
    }

     @Override
     protected void initData() {
         super.initData();
         // The slider spans the loaded bounds in steps of 1 and starts fully open, so the default
         // filter is the whole range.
         sb_range.setRange(minAge, maxAge, 1f);
         sb_range.setProgress(minAge, maxAge);

         tvMin.setText(minAge +"岁");
         tvMax.setText(maxAge + "岁");

         selectedMinAge = minAge;
         selectedMaxAge = maxAge;

         sb_range.setOnRangeChangedListener(new RangeChangedListener() {
             @Override
             public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

                 // Float thumb values are rounded to whole years, e.g. 24.6 becomes 25, and the
                 // labels follow.
                 selectedMinAge = Math.round(leftValue);
                 selectedMaxAge = Math.round(rightValue);

                 tvMin.setText(selectedMinAge +"岁");
                 tvMax.setText(selectedMaxAge + "岁");
             }
             @Override
             public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

             }
             @Override
             public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

             }
         });

         showSearchTags();
         updateVipLayout();
     }

    /**
     * 男生隐藏VIP标签
     */
    private void updateVipLayout() {
        // For sex "2" the VIP row shows; otherwise the row is hidden and ll_auth's bottom margin
        // is set to 78dp, and the cast requires ll_auth to sit in a RelativeLayout.
        if (TextUtils.equals("2", UserSession.getSex())){
            ll_vip.setVisibility(View.VISIBLE);
        } else {
            ll_vip.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ll_auth.getLayoutParams();
            layoutParams.bottomMargin = DensityUtil.dp2px(this, 78);
            ll_auth.setLayoutParams(layoutParams);
        }
    }

    /**
     * Maps recent searches onto eight fixed chips: indexes 0-3 fill the top row, 4-7 the second
     * row, and any beyond 7 are ignored; each chip is re-bound on every call.
     */
    private void showSearchTags(){
        List<RecentItemModel> tags = ImageCacheDao.queryRecentItems();
        if (tags != null) {
            int size = tags.size();
            if(size > 0) {
                ll_search_total.setVisibility(View.VISIBLE);

                for (int index = 0; index < size; index++) {
                    RecentItemModel temp = tags.get(index);
                    switch (index) {
                        case 0:
                            tv_top1.setText(temp.name);
                            tv_top1.setVisibility(View.VISIBLE);

                            bindTagView(tv_top1, temp.name);
                            break;
                        case 1:
                            tv_top2.setText(temp.name);
                            tv_top2.setVisibility(View.VISIBLE);

                            bindTagView(tv_top2, temp.name);
                            break;
                        case 2:
                            tv_top3.setText(temp.name);
                            tv_top3.setVisibility(View.VISIBLE);

                            bindTagView(tv_top3, temp.name);
                            break;
                        case 3:
                            tv_top4.setText(temp.name);
                            tv_top4.setVisibility(View.VISIBLE);

                            bindTagView(tv_top4, temp.name);
                            break;
                        case 4:
                            tv_down1.setText(temp.name);
                            tv_down1.setVisibility(View.VISIBLE);

                            bindTagView(tv_down1, temp.name);
                            break;
                        case 5:
                            tv_down2.setText(temp.name);
                            tv_down2.setVisibility(View.VISIBLE);

                            bindTagView(tv_down2, temp.name);
                            break;
                        case 6:
                            tv_down3.setText(temp.name);
                            tv_down3.setVisibility(View.VISIBLE);

                            bindTagView(tv_down3, temp.name);
                            break;
                        case 7:
                            tv_down4.setText(temp.name);
                            tv_down4.setVisibility(View.VISIBLE);

                            bindTagView(tv_down4, temp.name);
                            break;
                        default:
                            break;
                    }
                }
                // The second row shows only from five entries up, e.g. six entries show four top
                // chips and two below.
                if(ll_search_down != null && size > 4){
                    ll_search_down.setVisibility(View.VISIBLE);
                }
            } else {
                // An empty history hides every chip and both rows, while a null result hides only
                // the outer container below.
                clearHistory();
            }
        } else {
            ll_search_total.setVisibility(View.GONE);
        }

        // The clear-history row is wired on every call, whatever the history holds.
        layout_clear_searchhistory.setOnClickListener(this);
    }

    /**
     * Hides the chips with INVISIBLE, which keeps their space, and collapses both rows; exceptions
     * from the views are printed and ignored.
     */
    private void clearHistory(){
        try {
            tv_top1.setVisibility(View.INVISIBLE);
            tv_top2.setVisibility(View.INVISIBLE);
            tv_top3.setVisibility(View.INVISIBLE);
            tv_top4.setVisibility(View.INVISIBLE);

            tv_down1.setVisibility(View.INVISIBLE);
            tv_down2.setVisibility(View.INVISIBLE);
            tv_down3.setVisibility(View.INVISIBLE);
            tv_down4.setVisibility(View.INVISIBLE);

            ll_search_down.setVisibility(View.GONE);
            ll_search_total.setVisibility(View.GONE);

        } catch( Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the search text on the chip under the chip's own id, which setTag(int, Object)
     * accepts because view ids are resource ids; the click reads it back from the clicked view.
     */
    private void bindTagView(View view, final String tag){
        if (view != null) {
            view.setTag(view.getId(), tag);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String tag = (String) view.getTag(view.getId());
                    if (!TextUtils.isEmpty(tag)) {
                        etSearch.setText(tag);
                        etSearch.setSelection(tag.length());

                        // With the box now non-empty, doSearch takes the ID lookup path, which
                        // saves the text to history, so the chips are refreshed afterwards.
                        doSearch();

                        showSearchTags();
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Re-enables the focus and cursor that the focus listener switched off, then opens the
            // keyboard.
            case R.id.et_search:
                etSearch.setCursorVisible(true);
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                showKeyboard();
                break;
            // Same behaviour as onBackPressed: from the results it returns to the search panel,
            // and from the panel it closes the screen; the box is cleared in both cases.
            case R.id.iv_back:
                etSearch.setText("");
                etSearch.setCursorVisible(true);
                if(rl_saerch.getVisibility() == View.GONE){
                    rl_saerch.setVisibility(View.VISIBLE);
                    ll_searchresult.setVisibility(View.GONE);
                } else {
                    hideKeyboard();
                    this.finish();
                }
                break;

            //清除搜索历史
            case R.id.layout_clear_searchhistory:
                ImageCacheDao.clearRecentItems();
                clearHistory();
                break;
            // Restores every filter to its starting state, using the loaded bounds rather than 18
            // and 38; the auth and VIP values return to "0" while all four of their chips are left
            // unhighlighted.
            case R.id.tv_reset:
                etSearch.setText("");

                sb_range.setProgress(minAge, maxAge);

                tvMin.setText(minAge +"岁");
                tvMax.setText(maxAge + "岁");

                selectedMinAge = minAge;
                selectedMaxAge = maxAge;

                authType = "0";
                setTagSelected(tv_auth_all, false);
                setTagSelected(tv_auth_only, false);

                vipType = "0";
                setTagSelected(tv_vip_all, false);
                setTagSelected(tv_vip_only, false);

                province = "";
                city = "";
                setAreaText(true, "", "");

                //内容清空
                label = "";
                // Clears each tag's flag in list and pushes the item back into the adapter at its
                // index so the grid redraws.
                if(list.size() > 0) {
                    for (int index = 0; index < list.size(); index++) {
                        list.get(index).setSelected("0");
                        tagAdapter.updateItem(list.get(index), index);
                    }
                }
                break;
            case R.id.tv_sure:
                doSearch();
                break;
            // Cancel also runs a search with the current input; it does not dismiss anything.
            case R.id.tv_cancel:
                doSearch();
                break;
            // Either area label opens the same picker.
            case R.id.tv_province:
            case R.id.tv_city:
                showAreaPicker();
                break;
            // Each chip pair acts as a radio group: the tapped chip is highlighted, its partner is
            // cleared, and the value becomes "0" for all or "1" for only.
            case R.id.tv_auth_all:
                authType = "0";
                setTagSelected(tv_auth_all, true);
                setTagSelected(tv_auth_only, false);
                break;
            case R.id.tv_auth_only:
                authType = "1";
                setTagSelected(tv_auth_all, false);
                setTagSelected(tv_auth_only, true);
                break;
            case R.id.tv_vip_all:
                vipType = "0";
                setTagSelected(tv_vip_all, true);
                setTagSelected(tv_vip_only, false);
                break;
            case R.id.tv_vip_only:
                vipType = "1";
                setTagSelected(tv_vip_all, false);
                setTagSelected(tv_vip_only, true);
                break;
        }
    }


    /**
     * Non-empty trimmed text means an ID lookup via searchUser; empty text runs the filtered list
     * request with the tag, age, area, auth and VIP values.
     */
    private void doSearch() {
        final String text = etSearch.getText().toString().trim();
        // Label is rebuilt from scratch in list order: selected keys "a" and "c" give "a|c", and
        // no selection gives an empty label.
        if(TextUtils.isEmpty(text)) {
            label = "";
            for (int index = 0; index < list.size(); index++) {
                if ("1".equals(list.get(index).getSelected())) {
                    if (TextUtils.isEmpty(label)) {
                        label = list.get(index).getKey();
                    } else {
                        label += "|" + list.get(index).getKey();
                    }
                }
            }

            // E.g. the slider at 20 and 30 gives "20|30"; lasttime is reset to 0 and the current
            // location is copied in for this first page.
            age=selectedMinAge + "|" + selectedMaxAge;
            userListParams.tab ="recomm";
            userListParams.lasttime = 0;
            userListParams.latitude = MiChatApplication.latitude;
            userListParams.longitude = MiChatApplication.longitude;


            // Area is province and city joined by a space, e.g. "P C"; it stays empty only when
            // both are empty.
            String area = "";
            if (!TextUtils.isEmpty(province) || !TextUtils.isEmpty(city)) {
                area = province +" "+ city;
            }

            //筛选用户结果展示
            homeRepository.loadUserListByFilter(userListParams, label,age, area, authType, vipType, new DataCallback() {
                @Override
                public void onSuccess(Object params) {
                    UserListParams model = (UserListParams)params;
                    handleUserList(model);
                }

                // Replaces earlier results and hands display to mHandler, whose handler runs on
                // the main looper, so the view changes happen on the UI thread whatever thread
                // delivers this callback.
                public void handleUserList(UserListParams model) {
                    userList.clear();
                    userList.addAll(model.users);

                    mHandler.sendEmptyMessage(1);
                }
                // A failed first page leaves the screen as it is.
                @Override
                public void onFail(int errCode, String message) {
                }
            });
        } else {
            searchUser(text);
        }
    }

    /**
     * Looks up one user by ID number and shows a single-row result; the text is saved to history
     * right after the request is issued, so it is stored whether or not the lookup succeeds.
     */
    private void searchUser(String text) {
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        param.usernum = text;
        param.getgiftheader="Y";
        param.gethonorheader="Y";
        param.getphotoheader="Y";
        param.gettrendheader="Y";
        param.getevalheader="Y";

        // TextHistory's current text travels with the request.
        accountApi.fetchOtherUserInfoByNum(param, TextHistory.getInstance().getText(), new DataCallback() {
            @Override
            public void onSuccess(Object params) {
                OtherUserInfoReqParam model = (OtherUserInfoReqParam)params;
                handleUserInfo(model);
            }
            public void handleUserInfo(OtherUserInfoReqParam model) {
                // Only the listed fields are copied, so fields such as area, vip_info and
                // cover_url stay unset on the row.
                UserlistInfo userInfo =new UserlistInfo();
                userInfo.userid = model.userid;
                userInfo.usernum=model.usernum;
                userInfo.nickname=model.nickname;
                userInfo.midleheadpho=model.midleheadpho;
                userInfo.headpho=model.headpho;
                userInfo.age=model.age;
                userInfo.wc=model.wc;
                userInfo.plutevalue=model.plutevalue;
                userInfo.memotext=model.memotext;
                userInfo.verify=model.verify;
                userInfo.videourl=model.videourl;
                userInfo.sex = model.sex;
                userInfo.height=model.height;

                userList.clear();
                userList.add( userInfo);
                mHandler.sendEmptyMessage(1);
            }
            @Override
            public void onFail(int errCode, String message) {
                // Code -1 gets a fixed network message; any other failure shows the server's
                // message.
                if(errCode == -1){
                    ToastUtil.showShortToastCenter(SearchActivity.this, "网络请求失败，请检查网络");
                }else {
                    ToastUtil.showShortToastCenter(SearchActivity.this, message);
                }
            }
        });

        saveSearchHistory(text);
        showSearchTags();
    }


    /**
     * Opens a province and city picker without counties; the pick is stored in province and city
     * and shown through setAreaText.
     */
    private void showAreaPicker() {
       final AreaPicker picker = new AreaPicker(this);
        picker.setShowCounty(false);
        picker.setShowCity(true);


        picker.setOnAddressPickListener(new AreaPicker.OnAddressPickListener() {
            @Override
            public void onInitError() {
                showShortToast("数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province_temp, City city_temp, County county) {
                province = province_temp.getName();
                city = city_temp.getName();
                setAreaText(false, province, city);
            }
        });
        // The picker opens at the previous choice when both parts are set, and otherwise at a
        // fixed default province and city.
        if(!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city)){
            picker.execute(province, city);
        } else {
            picker.execute("北京", "北京市");
        }
    }

    /**
     * isAll or an empty province shows "不限" unhighlighted; otherwise the label reads "P-C", or
     * just "P" with no city, and is highlighted.
     */
    private void setAreaText(boolean isAll, String province, String city){
        if (!isAll && !TextUtils.isEmpty(province)) {
            if (!TextUtils.isEmpty(city)) {
                tv_province.setText(province + "-" + city);
            } else {
                tv_province.setText(province);
            }
            setTagSelected(tv_province, true);
        } else {
            tv_province.setText("不限");
            setTagSelected(tv_province, false);
        }
    }

    /**
     * 每次点击搜索从新保存搜索历史
     * 多个之间以逗号分割，单个直接存储
     */
    private void saveSearchHistory(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // Splits only when a comma appears after the first character: "a,b" saves "a" and "b",
        // while ",a" is saved whole; saveHistoryItem skips empty pieces such as the one in "a,,b".
        if (content.indexOf(",") > 0) {
            String[] contents = content.split(",");

            if (contents != null && contents.length > 0) {
                for(String temp:contents) {
                    saveHistoryItem(temp);
                }
            }
        } else {
            saveHistoryItem(content);
        }
    }

    /**
     * Each call saves a new record stamped with the current time; a failing save is printed and
     * ignored.
     */
    private void saveHistoryItem(String content){
        if(TextUtils.isEmpty(content)){
            return;
        }
        try {
            RecentItemModel itemModel = new RecentItemModel();
            itemModel.name = content;
            itemModel.time = System.currentTimeMillis();
            itemModel.save();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the next filtered page and appends it; it does nothing while another page is
     * loading, and for an ID search, which has a single row, it only stops the footer.
     */
    @Override
    public void loadMore() {
        if (loading) {
            return;
        }

        if (etSearch != null) {
            String text = etSearch.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                if (this.userAdapter != null) {
                    userAdapter.stopLoadMore();
                    return;
                }
            }
        }
        //筛选用户结果展示
        homeRepository.loadUserListByFilter(userListParams, label,age, province +" "+city,authType, vipType,new DataCallback() {
            // Unlike doSearch, this request always sends province + " " + city as the area, which
            // is a single space when both are empty.
            @Override
            public void onSuccess(Object params) {
                UserListParams model = (UserListParams)params;
                handleUserList(model);
            }

            public void handleUserList(UserListParams model) {
                // An empty or missing page ends paging with the no-more footer; otherwise the rows
                // go into both userList and the adapter, and loading is cleared either way.
                if( model.users == null || model.users.size() == 0) {
                    try {
                        userAdapter.stopLoadMore();
                        userAdapter.setNoMore( R.layout.view_nomore);
                    } catch ( Exception e) {
                        Logger2.i( " getSearchUserList onSuccess ", "e" + e);
                    }
                } else {
                    userList.addAll( model.users);
                    userAdapter.addAll( model.users);
                }

                loading = false;
            }
            @Override
            public void onFail(int errCode, String message) {
                // Shows the error footer and clears loading, then lets handleSearchError choose
                // between the contact dialog, kickOff and a toast.
                if(userAdapter != null) {
                    try {
                        userAdapter.stopLoadMore();
                        userAdapter.setError( R.layout.view_adaptererror);
                    } catch ( Exception e) {
                        Logger2.i( " getSearchUserList onFail", "e" + e);
                    }
                }

                loading = false;

                handleSearchError(errCode, message);
            }
        });
    }

    @Override
    public void onLoadMoreStart() {

    }


    /**
     * Row for one user in the result list; its fields are looked up by findView as the holder is
     * built.
     */
    public  class Result2ListViewHolder extends BaseViewHolder2 {
        @BindView(R.id.tv_name)
        public TextView tv_name = (TextView) findView(R.id.tv_name);
        @BindView(R.id.tv_id)
        public TextView tv_id = (TextView) findView(R.id.tv_id);
        @BindView(R.id.tv_desc)
        public TextView tv_desc = (TextView) findView(R.id.tv_desc);

        @BindView(R.id.tv_area)
        public TextView tv_area = (TextView) findView(R.id.tv_area);
        @BindView(R.id.iv_sex)
        public ImageView iv_sex = (ImageView) findView(R.id.iv_sex);
        @BindView(R.id.tv_age)
        public TextView tv_age = (TextView) findView(R.id.tv_age);

        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme = (RelativeLayout) findView(R.id.layout_itme);

        @BindView(R.id.civ_userhead)
        public CircleImageView civ_userhead = (CircleImageView) findView(R.id.civ_userhead);

        @BindView(R.id.ll_sex)
        public LinearLayout ll_sex = (LinearLayout) findView(R.id.ll_sex);

        @BindView(R.id.layout_vipimage)
        public VipImageLineView layout_vipimage = (VipImageLineView) findView(R.id.layout_vipimage);
        public Result2ListViewHolder(ViewGroup parent) {
            super( parent, R.layout.item_search_result);
        }
        @Override
        public void setData(final Object data) {
            bindUser( (UserlistInfo) data);
        }
        
        /**
         * Fills the row from one user; any exception is printed and stops the remaining steps,
         * leaving the later views as they were.
         */
        public void bindUser(final UserlistInfo userInfo){
            try {
                String userheadurl = "";
                    // The middle-size photo is preferred but is kept only for the click below,
                    // while the avatar itself is loaded from headpho.
                    if (!StringUtils.isEmpty(userInfo.midleheadpho)) {
                        userheadurl = userInfo.midleheadpho;
                    } else if (!StringUtils.isEmpty(userInfo.headpho)) {
                        userheadurl = userInfo.headpho;
                    }


                    if (!StringUtils.isEmpty(userInfo.headpho)) {
                        ImageLoader.with(getContext()).load(userInfo.headpho)
                                .asBitmap()
                                .priority(Priority.HIGH)
                                .skipMemoryCache(false)
                                .placeholder(R.drawable.head_default)
                                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                .dontAnimate()
                                .error( R.drawable.head_default)
                                .into(civ_userhead);
                    } else {
                        civ_userhead.setImageResource(R.drawable.head_default);
                    }

                if (!StringUtils.isEmpty(userInfo.nickname)) {
                    tv_name.setText(userInfo.nickname);
                } else {
                    tv_name.setText(userInfo.userid);
                }

                if (!StringUtils.isEmpty(userInfo.memotext)) {
                    tv_desc.setText(userInfo.memotext);
                } else {
                    tv_desc.setText("这个人很懒，什么都没有留下~");
                }
                if (!StringUtils.isEmpty(userInfo.area)) {
                    tv_area.setText(userInfo.area);
                }

                // Sex "2" uses the lady icon and background; every other value gets the male ones.
                if (userInfo.sex.equals("2")) {
                    iv_sex.setImageResource(R.drawable.ranking_age_lady_icon);
                    ll_sex.setBackgroundResource(R.drawable.bg_searchsex_lady);
                } else {
                    iv_sex.setImageResource(R.drawable.ranking_age_man_icon);
                    ll_sex.setBackgroundResource(R.drawable.bg_searchsex_man);
                }
                // An age of "0" hides the label, while an empty age leaves the view untouched.
                if( !StringUtils.isEmpty(userInfo.age)) {
                    if ("0".equals(userInfo.age)) {
                        tv_age.setVisibility(View.GONE);
                    } else {
                        tv_age.setText(userInfo.age);
                    }
                }

                layout_vipimage.setVipInfo(userInfo.vip_info);
                final String finalUserheadurl = userheadurl;
                // Tapping the row opens that user's profile with the id, the chosen head photo and
                // the cover.
                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        OtherUserInfoReqParam userParam = new OtherUserInfoReqParam();
                        userParam.userid = userInfo.userid;
                        userParam.midleheadpho= finalUserheadurl;
                        userParam.cover_url = userInfo.cover_url;
                        UserInfoNavigator.openUserInfo("", SearchActivity.this, userParam);
                    }
                });
            } catch ( Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Grid cell for one interest tag; tapping it toggles the tag's selected flag, with at most
     * three tags selected at a time.
     */
    public class MarkListViewHolder extends BaseViewHolder2{
        @BindView(R.id.tv_tag)
        public TextView tv_tag = (TextView) findView(R.id.tv_tag);
        @BindView(R.id.layout_itme)
        public RelativeLayout layout_itme = (RelativeLayout) findView(R.id.layout_itme);
        /**
         * Count of the other selected tags, recomputed on each tap.
         */
        int selected = 0;
        public MarkListViewHolder(ViewGroup parent ){
            super( parent, R.layout.item_search_mark );
        }

        @Override
        public void setData( final Object data) {
            bindTag( (RecentItemModel) data);
        }

        public void bindTag( final RecentItemModel tagItem ) {
            try {
                tv_tag.setText(tagItem.getName());
                setTagSelected(tv_tag, ("1".equals(tagItem.getSelected())));


                layout_itme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Counts the selected tags in list, leaving out the tapped one: with three
                        // selected, tapping one of them counts 2 and deselects it, while tapping a
                        // fourth counts 3 and is refused.
                        selected = 0;
                        for(int i=0;i<list.size();i++){
                            if(TextUtils.equals("1",list.get(i).getSelected())){
                                selected ++;
                                if(list.get(i).getKey().equals(tagItem.getKey())){
                                    selected --;
                                }
                            }
                        }
                        if(selected >= 3){
                            ToastUtil.postShortToast("最多可选择3个喜欢的标签哦~");
                            return;
                        }
                        // Flips the flag and restyles the cell the same way setTagSelected does.
                        if("0".equals(tagItem.getSelected())){
                            tv_tag.setTextColor(getResources().getColor(R.color.colorPrimary));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_selected);
                            tagItem.setSelected("1");
                        } else {
                            tv_tag.setTextColor(Color.parseColor("#999999"));
                            tv_tag.setBackgroundResource(R.drawable.bg_search_item_select);
                            tagItem.setSelected("0");
                        }
                    }
                });
            } catch ( Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * Highlighted chips use colorPrimary with the selected background; the others use grey #999999
     * with the plain background.
     */
    private  void setTagSelected(TextView view, boolean is_selected){
        if (is_selected){
            view.setTextColor(getResources().getColor( R.color.colorPrimary));
            view.setBackgroundResource( R.drawable.bg_search_item_selected);
        } else {
            view.setTextColor(Color.parseColor("#999999"));
            view.setBackgroundResource( R.drawable.bg_search_item_select);
        }
    }

    @Override
    public void onLoadMoreEnd() {

    }

    /**
     * Fetches the image into the disk cache, keeping the source data, without showing it; empty
     * urls are skipped.
     */
    void preloadImage(String url){
        if (!StringUtils.isEmpty(url)) {
            ImageLoader.with(this).load(url)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .preload();
        }

    }

    /**
     * Bound to the main looper, so the repository callbacks can post here and have the views
     * changed on the UI thread; message 1 is the only case handled.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 1:
                    // Rebuilds the list, hides the keyboard and swaps the search panel for the
                    // result panel.
                    setupResultList();
                    hideKeyboard();
                    rl_saerch.setVisibility(View.GONE);
                    ll_searchresult.setVisibility(View.VISIBLE);

                    //初始化结果列表
                    if (userList == null || userList.size() == 0) {
                        if(recyclerResult != null){
                            recyclerResult.showEmpty();
                        }
                    } else {
                        // An empty result falls to the branch above, which shows recyclerResult's
                        // empty view with the image and text set in initView.
                        userAdapter.addAll( userList);
                    }
                    break;
            }
        }
    };

    /**
     * Handles a failed page: 101 calls ImClient's kickOff, -1 treats message as JSON for a contact
     * dialog, and any other code restores the content or the error view and shows a toast;
     * exceptions, including unparsable JSON, are printed and ignored.
     */
    void handleSearchError(int errCode, String message) {
        try {
            if (errCode == 101) {
                ImClient.getInstance().kickOff();
            }else if(errCode==-1){
                // message must hold JSON matching CustomerServiceInfo; its message text fills the
                // dialog, and its gotourl decides where the button leads.
                final CustomerServiceInfo serviceInfo=new Gson().fromJson(new JsonParser().parse(message), CustomerServiceInfo.class);
                final AlertDialog.Builder builder=new AlertDialog.Builder(SearchActivity.this);
                builder.setMessage(serviceInfo.message);
                builder.setPositiveButton("联系客服",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A gotourl with this scheme is opened directly only if the named
                                // app package is installed; otherwise a toast shows and the dialog
                                // appears again, and other urls are posted on EventBus inside a
                                // StatusInfo.
                                if (serviceInfo.gotourl.startsWith("mqqwpa://")) {
                                    if (AppUtils.isAppInstalled(SearchActivity.this, "com.tencent.mobileqq")) {
                                        UrlHandler.handleUrl(serviceInfo.gotourl, SearchActivity.this);
                                        EventBus.getDefault().post(new StatusInfo(true));
                                    } else {
                                        showShortToast("本机未安装QQ应用");
                                        builder.show();
                                    }
                                } else {
                                    EventBus.getDefault().post(new StatusInfo(true, serviceInfo.gotourl));
                                }
                            }
                        });
                // Back and outside taps cannot dismiss the dialog; the error view then replaces
                // the list unless the screen is finishing.
                builder.setCancelable(false);
                builder.show();
                if (isFinishing()) {
                    return;
                }
                if(recyclerResult != null){
                    recyclerResult.showError();
                }
                loading = false;
            }else {
                if (isFinishing()) {
                    return;
                }

                // Rows already on screen stay visible; only an empty list switches to the error
                // view.
                if (userAdapter.getAllData().size() > 0 && recyclerResult != null) {
                    recyclerResult.showContent();
                } else {
                    if(recyclerResult != null){
                        recyclerResult .showError();
                    }
                }
                // Code -2 gets a fixed connection message; other codes show the server's message.
                if (errCode == -2) {
                    ToastUtil.postShortToast( "网络连接失败，请检查您的网络");
                } else {
                    ToastUtil.postShortToast(message);
                }
                loading = false;
            }
        } catch ( Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Show Soft Keyboard
     */
    void showKeyboard() {
        ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etSearch, 0);
    }

    /**
     * hideKeyboard
     */
    void hideKeyboard() {
        // The search box's window token identifies the window whose keyboard is hidden.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    /**
     * Back first leaves the result panel for the search panel and closes the screen only from
     * there; the box is cleared either way.
     */
    @Override
    public void onBackPressed() {
        etSearch.setText("");
        etSearch.setCursorVisible(true);
        if(rl_saerch.getVisibility() == View.GONE){
            rl_saerch.setVisibility(View.VISIBLE);
            ll_searchresult.setVisibility(View.GONE);
        } else {
            hideKeyboard();
            this.finish();
        }
    }
}
