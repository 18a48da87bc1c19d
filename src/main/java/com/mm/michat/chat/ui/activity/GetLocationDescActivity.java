/*
 * Lets the user pick a nearby place. It takes one high-accuracy location fix, then runs paged
 * keyword searches for points of interest within radius 3000 of that fix, and returns the tapped
 * PoiItem as the activity result. initView checks location permission, and a grant or the retry
 * button starts a fix. onLocationChanged stores city and centerPoint and starts the first search.
 * Typing restarts the search at page 1, while scrolling near the end or the adapter's more view
 * calls loadNextPage. onPoiSearched is the shared callback for every search: it replaces the list
 * for page 1, appends later pages and shows the empty or no-more states.
 */
package com.mm.michat.chat.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.liveroom.constants.LiveConstants;
import com.mm.michat.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseItemViewHolder;
import unnamed.BaseRecyclerAdapter;
import unnamed.ConfirmDialog2;
import unnamed.DensityUtil;
import unnamed.DividerDecoration2;
import unnamed.LogUtil;
import unnamed.PermissionUtils;
import unnamed.RoomCloseInfo;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.UrlHandler;
import unnamed.ValueHolder2;

public class GetLocationDescActivity extends MichatBaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener {

    /**
    * 顶部返回按钮对象
    */
    @BindView(R.id.iv_topback)
    public ImageView ivTopback;

    /**
    * 地点输入框对象
    */
    @BindView(R.id.cet_location)
    public ClearEditText cetLocation;

    /**
    * 地点显示文字提示对象
    */
    @BindView(R.id.tv_hint)
    public AppCompatTextView tvHint;

    /**
    * 地点页面显示地点列表recyclerview对象
    */
    @BindView(R.id.rv_locationresult)
    public EasyRecyclerView rvLocationresult;

    /**
    * 加载位置前等待圆形进度条对象
    */
    @BindView(R.id.pb_loading)
    public ProgressBar pbLading;

    /**
     * Replaced on every search: buildQuery writes it and createPoiSearch reads it, so buildQuery
     * must run first.
     */
    PoiSearch.Query query;

    /**
     * Each search builds a fresh PoiSearch bound to the current query, with this activity
     * registered as its listener.
     */
    PoiSearch poiSearch;

    /**
     * Row for one PoiItem in item_place that shows its title and snippet; placeSelect is looked up
     * but not set here.
     */
    public class PlaceInfoViewHolder extends BaseItemViewHolder<PoiItem> {

        @BindView(R.id.place_name)
        public AppCompatTextView placeName = (AppCompatTextView) findView(R.id.place_name);

        @BindView(R.id.place_adress)
        public AppCompatTextView placeAdress = (AppCompatTextView) findView(R.id.place_adress);

        @BindView(R.id.place_select)
        public ImageView placeSelect = (ImageView) findView(R.id.place_select);

        public PlaceInfoViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_place);
        }

        @Override
        public void setData(PoiItem item) {
            super.setData(item);
            placeName.setText(item.getTitle());
            placeAdress.setText(item.getSnippet());
        }
    }

    View errorView;

    View emptyView;

    BaseRecyclerAdapter<PoiItem> placeAdapter;

    RoundButton retryButton;

    RoundButton openPermissionButton;

    RelativeLayout emptyLayout;

    LinearLayout noPermissionLayout;

    ImageView ivEmpty;

    AppCompatTextView tvErrorGetLoc;

    AppCompatTextView tvEmpty;

    AppCompatTextView tvOpenLocation;

    AppCompatTextView tvOpenLocationHint;

    /**
     * Mirror of the adapter's items: cleared and refilled for page 1, appended to for later pages.
     */
    private List<PoiItem> poiItems = new ArrayList<>();

    /**
     * Passed to setResult as the code returned with the chosen place; EXTRA_POI_ITEM is the extra
     * key that holds the PoiItem.
     */
    public final static int REQUEST_PICK_POI = 8885;
    public final static String EXTRA_POI_ITEM = "poiItem";

    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Page number sent with the next query, starting at 1; loadNextPage advances it and a new
     * keyword resets it.
     */
    public int currentPage = 1;
    /**
     * Page size for every query and the threshold for the no-more view: a page with fewer than 20
     * results is treated as the last.
     */
    public int count = 20;
    public String keyword = "";
    /**
     * City and centerPoint come from the latest successful fix and scope every search; hasLocation
     * holds back typing-triggered searches until they are set.
     */
    public String city = "";
    public LatLonPoint centerPoint = null;
    public boolean hasLocation = false;
    /**
     * Blocks more page requests while one is pending. A non-empty result for the current page or a
     * new keyword clears it.
     */
    public boolean isLoadingMore = false;

    @Override
    public void initData() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_locationdesclist;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // This exit animation pairs with the entry transition set in initView.
        overridePendingTransition(R.anim.bottom_silent, R.anim.anim_bottom_out_activity);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void initView() {
        setImmersive(getResources().getColor(R.color.transparent0), false);
        overridePendingTransition(R.anim.anim_bottom_in_activity, R.anim.bottom_silent);
        // Must run before anything uses locationClient, because the retry button, the permission
        // branch below and onPermissionsGranted all call startLocation on it.
        initLocation();

        cetLocation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole text rather than s and trims it, so leading or trailing
                // spaces do not change the query.
                keyword = cetLocation.getText().toString().trim();
                // Before the first fix centerPoint is null, so no search is sent; the keyword is
                // kept and used by the search that onLocationChanged starts.
                if (hasLocation) {
                    // A new keyword restarts paging and clears isLoadingMore, so a pending page
                    // request for the old keyword cannot block the new search.
                    currentPage = 1;
                    isLoadingMore = false;
                    query = buildQuery(keyword, city);
                    poiSearch = createPoiSearch();
                    poiSearch.searchPOIAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        placeAdapter = new BaseRecyclerAdapter<PoiItem>(this) {
            @Override
            public BaseItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new PlaceInfoViewHolder(parent);
            }
        };

        placeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Returns the tapped place to the caller and closes the picker.
                PoiItem poiItem = placeAdapter.getItems().get(position);
                Intent intent = new Intent();
                intent.putExtra(EXTRA_POI_ITEM, poiItem);
                setResult(REQUEST_PICK_POI, intent);
                finish();
            }
        });

        // The adapter's more view is a second path to loadNextPage besides the scroll listener;
        // the isLoadingMore check in loadNextPage keeps the two from requesting the next page
        // twice.
        placeAdapter.setMoreView(R.layout.view_locationmore, new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onLoadError() {

            }
        });

        // The empty view holds two alternative layouts, a no-results message and a no-permission
        // prompt; the permission check at the end of initView chooses which one shows.
        emptyView = rvLocationresult.getEmptyView();
        emptyLayout = emptyView.findViewById(R.id.layout_empty);
        ivEmpty = emptyView.findViewById(R.id.iv_empty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);

        noPermissionLayout = emptyView.findViewById(R.id.layout_nolocationpermission);
        tvOpenLocation = emptyView.findViewById(R.id.tv_openlocation);
        tvOpenLocationHint = emptyView.findViewById(R.id.tv_openlocationhint);
        openPermissionButton = emptyView.findViewById(R.id.rb_openlocationpermission);
        openPermissionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1005 ties this request to onPermissionsGranted and
                // onPermissionsDenied, which check for the same value.
                PermissionUtils.requestPermissions(GetLocationDescActivity.this, "需要开启位置权限，才能看到附近的位置。", 1005, LocationPerms);
            }
        });

        errorView = rvLocationresult.getErrorView();
        tvErrorGetLoc = errorView.findViewById(R.id.tv_errorgetloc);
        retryButton = errorView.findViewById(R.id.rb_errorgetloc);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each fix is one-shot, so a retry after an error needs a fresh startLocation; the
                // result again arrives in onLocationChanged.
                locationClient.startLocation();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvLocationresult.setAdapter(placeAdapter);

        // Light grey divider; the 0.3 and 12 dp sizes are converted to pixels for this screen.
        DividerDecoration2 dd = new DividerDecoration2(Color.parseColor("#e5e5e5"), DensityUtil.dp2px(this, 0.3f), DensityUtil.dp2px(this, 12), 10);
        dd.setDrawTop(true);
        dd.setDrawBottom(false);
        rvLocationresult.addItemDecoration(dd);

        rvLocationresult.setLayoutManager(layoutManager);

        rvLocationresult.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager())
                        .findLastVisibleItemPosition();

                // Prefetches while scrolling down once the last visible position is within four of
                // the end: with 20 items, reaching position 16 triggers it. The dy check keeps
                // upward scrolls from paging.
                if (lastVisibleItem >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0) {
                    // 滑动到底部
                    if (!isLoadingMore) {
                        loadNextPage();
                    }

                }
            }
        });
        tvOpenLocation.setText("开启定位功能");
        // With permission, start the one-shot fix and show the spinner and the no-results layout.
        // Without it, show the no-permission prompt and ask; the fix then starts from
        // onPermissionsGranted instead.
        if (PermissionUtils.hasPermissions(this, LocationPerms)) {
            this.locationClient.startLocation();
            pbLading.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            noPermissionLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            noPermissionLayout.setVisibility(View.VISIBLE);
            PermissionUtils.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, LocationPerms);
        }
    }

    /**
     * Sets up a single high-accuracy fix that waits for the latest position, requests address data
     * (onLocationChanged reads the city from it), rejects mock locations and skips the cache.
     * Nothing is requested until startLocation is called.
     */
    public void initLocation() {
        this.locationClient = new AMapLocationClient(this);
        this.locationClient.setLocationListener(this);
        this.locationOption = new AMapLocationClientOption();
        this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        this.locationOption.setOnceLocation(true);
        this.locationOption.setOnceLocationLatest(true);
        this.locationOption.setNeedAddress(true);
        this.locationOption.setMockEnable(false);
        this.locationOption.setLocationCacheEnable(false);
        this.locationClient.setLocationOption(locationOption);
        LogUtil.d("MAPTEST", "initMaPLocationService finish");
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // The spinner is hidden whatever the outcome.
        pbLading.setVisibility(View.GONE);
        // Error code 0 is success: the fix supplies the city and the search centre, and the first
        // search starts with whatever keyword has been typed so far.
        if (location.getErrorCode() == 0) {
            hasLocation = true;
            city = location.getCity();
            centerPoint = new LatLonPoint(location.getLatitude(), location.getLongitude());
            query = buildQuery(keyword, city);
            poiSearch = createPoiSearch();
            poiSearch.searchPOIAsyn();
            rvLocationresult.showProgress();
        }  else if (location.getErrorCode() == 12) {
            rvLocationresult.showError();
            hasLocation = false;

            if (PermissionUtils.hasPermissions(this, LocationPerms)) {
                if (!AppConfig.isLocationEnabled(this)) {
                    showErrorDialog("您现在无法使用定位功能，请在设置中开启定位服务开关。", "in://power?type=locationswitch");
                } else {
                    showErrorDialog(location.getLocationDetail(), "");
                }
            } else {
                PermissionUtils.requestPermissions(this, "需要开启位置权限，才能看到附近的位置。", 1005, LocationPerms);
            }
        }else {
            // Any other error shows the client's detail text, or a generic retry message when that
            // text is empty.
            rvLocationresult.showError();
            hasLocation = false;
            if (!StringUtils.isEmpty(location.getLocationDetail())) {
                showErrorDialog(location.getLocationDetail(), "");
            } else {
                showErrorDialog("获取位置信息失败，请重试", "");
            }
        }
    }

    /**
     * Also stores the query in the field that createPoiSearch reads. It uses currentPage and count
     * as they stand, so callers must set currentPage first.
     */
    public PoiSearch.Query buildQuery(String keyword, String city) {
        query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(count);
        query.setPageNum(currentPage);
        return query;
    }

    private PoiSearch createPoiSearch() {
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // Limits results to a circle of radius 3000 around centerPoint, which must already hold a
        // fix.
        poiSearch.setBound(new PoiSearch.SearchBound(centerPoint, 3000));
        return poiSearch;
    }

    /**
     * Example: with currentPage at 1, a call sets isLoadingMore, moves to page 2 and sends the
     * page-2 query. Further calls return at once until a page-2 result with items clears the flag.
     */
    public void loadNextPage() {
        if (isLoadingMore) {
            return;
        }
        //设置查询页码
        isLoadingMore = true;
        currentPage = currentPage + 1;
        //构造PoiSearch对象，并设置监听
        query = buildQuery(keyword, city);
        poiSearch = createPoiSearch();
        poiSearch.searchPOIAsyn();
    }


    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Only result code 1000 updates the list; any other code leaves it unchanged and shows a
        // toast that ends with that code.
        if (rcode == 1000) {
            rvLocationresult.showRecycler();

            if (result != null && result.getPois() != null) {
                // The page number comes from the query echoed back in the result, not from
                // currentPage, so each response is handled as the page it answers.
                int getPageNum = result.getQuery().getPageNum();
                int getCountNum = result.getPois().size();

                if (getCountNum > 0) {

                    tvHint.setVisibility(View.VISIBLE);

                    // Page 1 replaces everything, and a later page is appended only if it matches
                    // currentPage. Example: after a keyword change resets currentPage to 1, a late
                    // page-2 reply for the old keyword has page 2, not 1, so it is not added.
                    if (getPageNum == 1) {
                        poiItems.clear();
                        placeAdapter.clear();
                        poiItems.addAll(result.getPois());
                        placeAdapter.addAll(poiItems);
                    } else if (currentPage == getPageNum) {
                        isLoadingMore = false;
                        poiItems.addAll(result.getPois());
                        placeAdapter.addAll(result.getPois());
                    }

                    placeAdapter.refreshData();
                    // 当返回结果数量少于每页查询的条数，则设置没有更多数据
                    if (getCountNum < count) {
                        placeAdapter.setNoMoreView(R.layout.view_locationnomore);
                    }
                } else {
                    // An empty first page means no matches, so both lists are cleared, the hint is
                    // hidden and the empty view is shown.
                    if (getPageNum == 1) {
                        LogUtil.d("MAPTEST", "getPois == 0");
                        poiItems.clear();
                        placeAdapter.clear();
                        tvHint.setVisibility(View.GONE);
                        rvLocationresult.showEmpty();
                        placeAdapter.refreshData();
                        placeAdapter.setNoMoreView(R.layout.view_locationnomore);
                    } else {
                        // On an empty later page, 0 is below count, so this branch always sets the
                        // no-more view.
                        placeAdapter.refreshData();
                        if (getCountNum < count) {
                            placeAdapter.setNoMoreView(R.layout.view_locationnomore);
                        }
                    }

                }
            }
        } else {
            ToastUtil.postShortToast("获取附近位置失败，请稍后重试" + rcode);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @OnClick({R.id.iv_topback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        super.onPermissionsGranted(requestCode, list);
        // Once permission is granted, start the fix that initView could not start, and post the
        // coarse-location permission name on the default EventBus.
        if (requestCode == 1005) {
            this.locationClient.startLocation();
            EventBus.getDefault().post(new ValueHolder2("android.permission.ACCESS_COARSE_LOCATION"));
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        super.onPermissionsDenied(requestCode, list);
        if (requestCode == 1005) {
            showPermissionDialog();
        }
    }

    /**
     * Non-cancelable dialog that offers the system permission setting. Both buttons close the
     * picker, so refusing permission ends it. Errors while building or showing the dialog are only
     * logged.
     */
    public void showPermissionDialog() {
        try {
            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this).build();
            confirmDialog2.setCancelable(false);
            confirmDialog2.setTitle("获取位置信息失败");
            confirmDialog2.setMessage("使用附近位置功能需要开启位置权限，请前往系统设置设置");
            confirmDialog2.setPositiveButton("立即设置", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlHandler.handleUrl("in://power?type=location", GetLocationDescActivity.this);
                    finish();
                }
            });
            confirmDialog2.setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog2.dismiss();
                    finish();
                }
            });
            confirmDialog2.show();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    public void showErrorDialog(String errorMsg, String toPath) {

        // Posts a RoomCloseInfo with the BACKGROUND close type on the default EventBus before
        // building the dialog, for every error that reaches here.
        EventBus.getDefault().post(new RoomCloseInfo(null, LiveConstants.ENUM_LIVE_TAKE_TWO_CLOSE_TYPE.BACKGROUND));

        try {
            ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(this).build();
            confirmDialog2.setCancelable(false);
            confirmDialog2.setTitle("获取位置失败");
            confirmDialog2.setMessage(errorMsg);
            confirmDialog2.setPositiveButton("确认", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty toPath the button only dismisses. A non-empty one, such as the
                    // location-switch link from onLocationChanged, is opened through UrlHandler
                    // first.
                    if (!StringUtils.isEmpty(toPath)) {
                        UrlHandler.handleUrl(toPath, GetLocationDescActivity.this);
                    }
                    confirmDialog2.dismiss();
                }
            });
            confirmDialog2.show();
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }
}
