/*
 * Shows a screen for buying a mount product, either for the current user or for another user found
 * by number. initView reads the product id and key from the launching intent, styles the check
 * button as the ID field changes, and sets up the price list unless sessionUserId is "1". initData
 * then calls loadMounts, which fetches shop data for product_id and either builds money/jifen tabs
 * (when sessionUserId is "1") or fills the price list. A successful lookup sets anotherUserId, and
 * tapping buy on a price row opens PayMountsDialog with that price, product_id and anotherUserId.
 * An entry added to TextHistory in initView is removed again in onDestroy.
 */
package com.mm.michat.zego.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import com.mm.michat.zego.dialog.PayMountsDialog;
import com.mm.michat.zego.fragment.MountsFragment;
import com.mm.michat.zego.model.MountShopEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.MountPriceAdapter;
import unnamed.AccountApi;
import unnamed.StringUtils;
import unnamed.ToastUtil;
import unnamed.StatusBarHelper;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.AdapterItemHost;
import unnamed.CustomTabEntity;
import unnamed.OnTabSelectListener;
import unnamed.PickerDialogFactory;
import unnamed.DataCallback;
import unnamed.TabEntity;
import unnamed.TextHistory;
import unnamed.FragmentPagerTabAdapter;

/**
 * 购买坐骑
 */

public class BuyMountsActivity extends MichatBaseActivity {
    @BindView(R.id.iv_mount)
    public ImageView iv_mount;
    @BindView(R.id.recycler_view)
    public EasyRecyclerView recycler_view;
    @BindView(R.id.ll_money)
    public LinearLayout ll_money;
    @BindView(R.id.ll_money_jifen)
    public LinearLayout ll_money_jifen;

    @BindView(R.id.et_user_id)
    public EditText et_user_id;
    @BindView(R.id.rb_check)
    public RoundButton rb_check;
    @BindView(R.id.ll_user_info)
    public LinearLayout ll_user_info;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.rb_sure)
    public RoundButton rb_sure;
    @BindView(R.id.cir_head)
    public CircleImageView cir_head;

    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    private boolean hasLoaded = false;

    private MountPriceAdapter priceAdapter;
    /**
     * Rows shown by priceAdapter; the buy click handler reads this list by position, so it must
     * stay in step with what the adapter displays.
     */
    private List<MountShopEntity.ProductsBean.PricesBean> mData = new ArrayList<>();
    /**
     * Replaced by the intent's "productid" extra, then used for the shop request, passed to each
     * MountsFragment and put into the payment dialog's arguments.
     */
    public String product_id = "";
    /**
     * Empty until a lookup succeeds, then sent as "another_id" to the payment dialog; hiding the
     * user card with rb_sure does not reset it, so it keeps its value until the next successful
     * lookup.
     */
    public String anotherUserId = "";
    /**
     * Taken from the intent's "key" extra; when it equals "jifen", setupTabs opens on the jifen
     * tab instead of the first one.
     */
    private String key = "";

    /**
     * Filled in step with tabEntities in setupTabs, one entry per title with a non-empty key, so
     * the tab at position n matches pager page n.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_buy_mounts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setLightStatusBar(this,true);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.getClass().getSimpleName());

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addItem call made in initView, so each open of this screen leaves the history
        // as it found it.
        TextHistory.getInstance().removeLatest();
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initView() {

        // Pushed before anything else so that requestUserInfo can later pass TextHistory's current
        // text along with the lookup.
        TextHistory.getInstance().addItem(PickerDialogFactory.mountType);

        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setCenterText("购买座驾", R.color.TitleBarTextColorPrimary);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setTitleBarCall(this);

        // getStringExtra returns null for an absent extra, so product_id and key can end up null
        // rather than empty.
        if (getIntent() != null){
            Intent intent = getIntent();
            product_id = intent.getStringExtra("productid");
            key = intent.getStringExtra("key");
        }
        et_user_id.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null){
                    String s = editable.toString();
                    // Assumes the check button's background is a GradientDrawable; it is
                    // recoloured in place, switching the button between an active style for
                    // non-empty text and a grey style for an empty field.
                    GradientDrawable drawable = (GradientDrawable) rb_check.getBackground();
                    if (!TextUtils.isEmpty(s)){
                        drawable.setColor(Color.parseColor("#FB4803"));
                        rb_check.setTextColor(Color.parseColor("#ffffff"));
                    }else {
                        drawable.setColor(Color.parseColor("#CCCCCC"));
                        rb_check.setTextColor(Color.parseColor("#666666"));
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });

        // The price list is set up for every session id except "1", matching the non-tab branch
        // in loadMounts that fills priceAdapter.
        if (!MiChatApplication.sessionUserId.equals("1")){
            setupRecyclerView();
        }
    }

    @Override
    protected void initData() {
        loadMounts();
    }


    @OnClick({R.id.rb_check, R.id.rb_sure})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rb_check:
                //检查
                if (!TextUtils.isEmpty(et_user_id.getText().toString())){
                    requestUserInfo();
                }else {
                    ToastUtil.postShortToast("请输入ID号");
                }
                break;
            case R.id.rb_sure:
                //确定
                ll_user_info.setVisibility(View.GONE);
                et_user_id.setVisibility(View.VISIBLE);
                rb_check.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void requestUserInfo(){
        OtherUserInfoReqParam param = new OtherUserInfoReqParam();
        // The typed text is sent as the user number, and every header flag below is set to "Y".
        param.usernum = et_user_id.getText().toString();
        param.getgiftheader = "Y";
        param.gethonorheader = "Y";
        param.getphotoheader = "Y";
        param.gettrendheader = "Y";
        param.getevalheader = "Y";

        new AccountApi().fetchOtherUserInfoByNum(param, TextHistory.getInstance().getText(), new DataCallback() {
            @Override
            public void onSuccess(Object object) {
                // The success payload is cast to OtherUserInfoReqParam, so the API has to deliver
                // that type here.
                showUserInfo((OtherUserInfoReqParam) object);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // An errCode of -1 gets a fixed network-failure message; any other code shows the
                // server's own message.
                if (errCode == -1) {
                    ToastUtil.showLongToastCenter(BuyMountsActivity.this,"网络请求失败，请检查网络");
                } else {
                    ToastUtil.showLongToastCenter(BuyMountsActivity.this,errMsg);
                }
            }

            public void showUserInfo(OtherUserInfoReqParam param){
                anotherUserId = param.userid;
                LiveRoomUtils.loadImage(param.smallheadpho,cir_head);
                // Falls back to the user number when the nickname is empty, so the name line never
                // ends up blank.
                tv_name.setText(TextUtils.isEmpty(param.nickname) ? param.usernum : param.nickname);
                tv_id.setText(param.usernum);
                ll_user_info.setVisibility(View.VISIBLE);
                et_user_id.setVisibility(View.GONE);
                rb_check.setVisibility(View.GONE);
            }
        });

    }

    //rcv
    private void setupRecyclerView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter is built over mData, the same list that showMounts later refills.
        priceAdapter = new MountPriceAdapter(R.layout.item_buy_mounts, mData);
        // The empty view is customised once here: its image is hidden and its text is set, so
        // showEmpty in showMounts displays only the text.
        View emptyView = recycler_view.getEmptyView();
        ImageView iv_empty = (ImageView) emptyView.findViewById(R.id.iv_empty);
        iv_empty.setVisibility(View.GONE);
        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无数据");
        recycler_view.setAdapter(priceAdapter);

        priceAdapter.setOnItemClickListener(new AdapterItemHost.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterItemHost parent, View view, int position) {
                // Only a click on the rb_buy child opens the dialog; clicks elsewhere on a row do
                // nothing. For example, tapping buy on row 2 passes mData.get(2) as "data".
                if (view.getId() == R.id.rb_buy){
                    MountShopEntity.ProductsBean.PricesBean item = mData.get(position);
                    PayMountsDialog dialog = new PayMountsDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data",item);
                    bundle.putString("productid",product_id);
                    bundle.putString("another_id",anotherUserId);
                    dialog.setArguments(bundle);
                    dialog.show(getSupportFragmentManager(),"buy_mount");
                }
            }
        });
    }

    /**
     * For example, titles with keys "vip" and "jifen" produce a MONEY_PAGE fragment and a
     * JIFEN_PAGE fragment, two tabs, and index 1. A title with an empty key gets neither a
     * fragment nor a tab. A null title list throws, and showMounts' try block catches it.
     */
    private void setupTabs(MountShopEntity entity){
        int index = 0;
        final int MONEY_PAGE = 0;
        final int JIFEN_PAGE = 1;

        if (entity.getData().getTitle().size() > 0){
            for (int i = 0; i < entity.getData().getTitle().size(); i++) {
                if (!StringUtils.isEmpty(entity.getData().getTitle().get(i).getKey())) {
                    if ("jifen".equals(entity.getData().getTitle().get(i).getKey())){
                        index = i;
                        fragments.add(MountsFragment.newInstance(JIFEN_PAGE,product_id,entity));
                    }else {
                        fragments.add(MountsFragment.newInstance(MONEY_PAGE,product_id,entity));
                    }
                    tabEntities.add(new TabEntity(entity.getData().getTitle().get(i).getName(), 0, 0));
                }
            }
        }
        // The tab bar and pager are wired only if at least one title produced an entry; otherwise
        // both stay empty.
        if (tabEntities.size() > 0 && fragments.size() > 0){
            commonTabLayout.setTabData(tabEntities);
            commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    System.out.println("---onTabSelect---position=" + position);
                    // Selecting a tab scrolls the pager smoothly, and onPageSelected below moves
                    // the tab indicator when the pager is swiped, so tabs and pages stay in sync
                    // both ways.
                    viewPager.setCurrentItem(position,true);
                }

                @Override
                public void onTabReselect(int position) {
                    System.out.println("---onTabReselect---position=" + position);
                }
            });

            //默认是第一个
            FragmentPagerTabAdapter adapter = new FragmentPagerTabAdapter(getSupportFragmentManager(),fragments);
            viewPager.setAdapter(adapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    commonTabLayout.setCurrentTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The isEmpty check adds nothing beyond the equals test: only a key of exactly "jifen"
            // opens on the jifen page, and anything else, including null, opens page 0.
            if (!StringUtils.isEmpty(key) && "jifen".equals(key)){
                viewPager.setCurrentItem(index);
            }else {
                viewPager.setCurrentItem(0);
            }
        }
    }

    public void loadMounts() {
        // The progress indicator is hidden again on every response, whether it succeeds, returns
        // null or fails.
        recycler_view.showProgress();
        LiveApi.getInstance().fetchMountShop(product_id, new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                showMounts((MountShopEntity) data);
            }

            public void showMounts(MountShopEntity entity) {
                recycler_view.hideProgress();
                if (entity == null)
                    return;
                // Only errno "0" is treated as success; any other value leaves the screen without
                // mount content and shows no message.
                if ("0".equals(entity.getErrno())) {
                    try {
                        // Only the first product is used. An empty product list throws here, the
                        // catch below handles it, and nothing else gets displayed.
                        MountShopEntity.ProductsBean productsBean = entity.getProducts().get(0);
                        LiveRoomUtils.loadImageDefault(productsBean.getUrl(), iv_mount);

                        // This check must match the one in initView, because the else branch
                        // relies on priceAdapter, which is created only when sessionUserId is not
                        // "1".
                        if (MiChatApplication.sessionUserId.equals("1")){
                            setupTabs(entity);
                            ll_money_jifen.setVisibility(View.VISIBLE);
                        } else {
                            List<MountShopEntity.ProductsBean.PricesBean> data = productsBean.getPrices();
                            // A null or empty price list shows the empty view and leaves mData as
                            // it was.
                            if (data == null || data.size() == 0) {
                                recycler_view.showEmpty();
                            } else {
                                // Refilled in place rather than reassigned, because the click
                                // handler and the adapter both work from this same list.
                                mData.clear();
                                mData.addAll(data);
                                priceAdapter.notifyDataSetChanged();
                            }
                            ll_money.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        // Any failure while filling the screen is only printed; no message is
                        // shown and the price section stays unfilled.
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFail(int error, String msg) {
                // A failed request only clears the progress indicator; no error is shown to the
                // user.
                recycler_view.hideProgress();
            }
        });

    }

}
