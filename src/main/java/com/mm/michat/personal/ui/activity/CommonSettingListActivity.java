/*
 * Shows a full-screen settings list fetched from the server, with its own status-bar strip, title
 * and optional more link. beforeCreate measures the status bar. initView sizes the strip, builds
 * the adapter and calls loadData, which fetches a SettingListBean only when the intent's index is
 * 1 and hands it to setBeanData to fill the list. When a row's holder calls settingCallback with
 * position 0 or 1, saveSetting sends the value and reports success back through the row's
 * callback. AuthStateEvent, PageIndex and ItemPrice events each reload the list.
 */
package com.mm.michat.personal.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.adapter.SettingListViewHolder;
import com.mm.michat.personal.model.SettingListBean;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApi;
import unnamed.DisplayUtils2;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.AuthStateEvent;
import unnamed.UrlHandler;
import unnamed.ClickCallback2;
import unnamed.PayClickListener;
import unnamed.PageIndex;
import unnamed.DataCallback;
import unnamed.StatusBarHelper2;
import unnamed.ItemPrice;

public class CommonSettingListActivity extends MichatBaseActivity {

    /**
     * Created in initView, but only attached to recyclerView once setBeanData has a non-empty
     * list.
     */
    private BaseRecyclerAdapter<SettingListBean.SettingMenuBean> adapter;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    @BindView(R.id.iv_topback)
    public ImageView iv_topback;
    @BindView(R.id.tv_more)
    public TextView tv_more;
    @BindView(R.id.tv_centertitle)
    public TextView tv_centertitle;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Opened through UrlHandler when tv_more is clicked, and only if it is not empty.
     */
    private String moreUrl;
    /**
     * Rows from the last response that carried a bean; a null response keeps the previous list.
     */
    private List<SettingListBean.SettingMenuBean> beanList;
    private AccountApi settingModel = new AccountApi();
    private int statusBarHeight = 0;
    private int mIndex = 0;

    @Override
    protected void getIntentData() {
        super.getIntentData();
        Intent intent = getIntent();
        // A missing extra gives 0, and loadData then only shows the loading state without
        // fetching.
        mIndex = intent.getIntExtra("index", 0);
    }

    @Override
    protected void beforeCreate(Bundle savedInstanceState) {
        //透明状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            // Looks up the platform's status_bar_height dimension by name; a result of 0 means it
            // was not found, which leaves the height at 0 for the fallback below.
            int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
            // Any non-positive height, including one from a missing resource, falls back to 20 dp
            // converted to pixels; the catch applies the same fallback if the lookup throws.
            if (statusBarHeight <= 0) {
                statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.instance(), 20);
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
            statusBarHeight = DisplayUtils2.dp2px(MiChatApplication.instance(), 20);
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定到butterknife
        ButterKnife.bind(this);
        // 初始化事件
        EventBus.getDefault().register(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in onCreate, so the three onEventBus methods
        // stop receiving events once the activity is destroyed.
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected boolean hasTitleBar() {
        // Returning false leaves the layout's own back arrow, centre title and more link to serve
        // as the header.
        return false;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_commonsettinglist;
    }

    @Override
    protected void initView() {
        StatusBarHelper2.setFullScreen(this, true);

        // ivStatusbg fills the width and takes the statusBarHeight measured in beforeCreate.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);

        setImmersive(getResources().getColor(R.color.transparent0), false);


        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        // Every row, whatever its view type, is a SettingListViewHolder wired to settingCallback,
        // and the trailing 1 is passed as given.
        adapter = new BaseRecyclerAdapter<SettingListBean.SettingMenuBean>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new SettingListViewHolder(parent, CommonSettingListActivity.this, settingCallback, 1);
            }
        };
        recyclerView.setItemAnimator(null);
        // The adapter exists before loadData runs, and setBeanData relies on this because it skips
        // filling the list when adapter is null.
        loadData();
    }

    private PayClickListener settingCallback = new PayClickListener() {
        @Override
        public void onClick(int position, Object value, Object content) {
            // Only positions 0 and 1 are handled, and the position becomes the value: position 1
            // with value "k" calls saveSetting("k", "1", content), while other positions do
            // nothing.
            if (position == 0 || position == 1) {
                String setValue = String.valueOf(position);
                String setKey = (String) value;
                Logger2.d("去设置的值:" + setKey + "  value:" + setValue);
                saveSetting(setKey, setValue, (ClickCallback2) content);

            }
        }
    };

    @OnClick({R.id.tv_more, R.id.iv_topback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_topback:
                finish();
                break;
            case R.id.tv_more:
                if (!TextUtils.isEmpty(moreUrl))
                    UrlHandler.handleUrl(moreUrl, this);
                break;
        }
    }

    private void loadData() {
        try {
            recyclerView.showLoading();
            // Only index 1 has a fetch; any other index leaves the view in its loading state.
            if (mIndex == 1) {
                new AccountApi().fetchSettingList(new DataCallback<SettingListBean>() {
                    @Override
                    public void onSuccess(SettingListBean bean) {
                        setBeanData(bean);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {
                            // Network failures get a fixed message: a msg such as
                            // "java.net.UnknownHostException" contains "unknownhost" once
                            // lowercased and is replaced, as is any msg containing "connect".
                            if (msg.toLowerCase().indexOf("unknownhost") > -1 || msg.toLowerCase().indexOf("connect") > -1) {
                                msg = "手机网络异常，请重试";
                                Logger2.e("getUserAuthCenterData, string:" + msg);
                            }
                            ToastUtil.postShortToast(msg);
                            if (recyclerView != null) recyclerView.showEmpty();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void setBeanData(SettingListBean resultBean) {
        try {
            int size = 0;
            if (resultBean != null) {
                // beanList is replaced only when a bean arrives; tv_more and the title are shown
                // when their text is non-empty and are never hidden again here.
                beanList = resultBean.beanList;
                if (!TextUtils.isEmpty(resultBean.textMore)) {
                    tv_more.setText(resultBean.textMore);
                    tv_more.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(resultBean.title)) {
                    tv_centertitle.setText(resultBean.title);
                    tv_centertitle.setVisibility(View.VISIBLE);
                }
            }

            // size is assigned inside the condition so the loop below can reuse it, and an empty
            // or null list falls through to showEmpty.
            if (adapter != null && beanList != null && (size = beanList.size()) > 0) {
                adapter.clear();
                for (int i = 0; i < size; i++) {
                    // Each bean records its position, so a three-item list gets indices 0, 1 and 2
                    // before the adapter receives it.
                    beanList.get(i).index = i;
                }


                adapter.addAll(beanList);

                recyclerView.setAdapter(adapter);
                if (recyclerView != null) recyclerView.showContent();
            } else {
                if (recyclerView != null) recyclerView.showEmpty();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveSetting(final String key, final String value, final ClickCallback2 callback) {

        settingModel.updateFieldValue(key, value, new DataCallback<String>() {
            @Override
            public void onSuccess(String successMsg) {
                ToastUtil.postShortToast("" + successMsg);
                // On success the row's ClickCallback2 receives 1 and the saved value; a null
                // callback is skipped.
                if (callback != null) callback.onclick(1, value);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // An errCode of -1 gets a network hint, and any other code shows the server's
                // errMsg as it is.
                if (errCode == -1)
                    showShortToast("设置失败，请检查网络");
                else showShortToast(errMsg);
            }
        });

    }

    /**
     * Runs on the main thread and refetches the list; on API 18 and above it first returns early
     * if the activity is finishing or destroyed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(AuthStateEvent event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }

        loadData();
    }

    /**
     * A PageIndex event triggers the same guarded reload.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PageIndex event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        loadData();
    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ItemPrice event) {
        if (Build.VERSION.SDK_INT >= 18) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        loadData();
    }

}
