/*
 * Shows the current user's profile summary (avatar, nickname and status tags) above a menu list
 * built from profile settings fetched through AccountApi. Setup shows an avatar from UserSession
 * at once, then fetchAuthData requests the settings. Its success path saves the certification and
 * verify flags to UserSession and passes the model to showUserInfo, which updates the views and
 * flattens the sections into the adapter. An avatar-change event swaps the image directly, while
 * refresh, auth-state and page-index events go through requestAuthData, which drops rapid repeats
 * and refetches after a delay. currentHeadUrl is shared by every avatar path so that an unchanged
 * URL is not loaded again.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.CircleImageView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.personal.adapter.SettingListViewHolder;
import com.mm.michat.personal.model.SettingListBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.ProfileSettings;
import unnamed.AccountApi;
import unnamed.ToastUtil;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ImageLoader;
import org.greenrobot.eventbus.EventBus;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.AvatarChangeEvent;
import unnamed.AuthStateEvent;
import unnamed.ActivityHelper;
import unnamed.PageIndex;
import unnamed.DataCallback;
import unnamed.UserInfoNavigator;
import unnamed.RefreshEvent;
import unnamed.UserSession;

public class AnchorCenterActivity extends MichatBaseActivity {
    @BindView(R.id.tv_headstate_small)
    public TextView tv_headstate_small;
    @BindView(R.id.tv_state_realname)
    public TextView tv_state_realname;
    @BindView(R.id.tv_state_live)
    public TextView tv_state_live;
    @BindView(R.id.tv_state_hongniang)
    public TextView tv_state_hongniang;
    @BindView(R.id.recyclerView)
    public EasyRecyclerView recyclerView;

    /**
     * Created in initView and refilled on each load that yields at least one item.
     */
    private BaseRecyclerAdapter<SettingListBean.SettingMenuBean> menuAdapter;
    /**
     * Flat list rebuilt from the server sections on each showUserInfo call; each item's index is
     * its position in this list.
     */
    private List<SettingListBean.SettingMenuBean> beanList;

    @BindView(R.id.iv_head)
    public CircleImageView iv_head;
    @BindView(R.id.tv_nickname)
    public TextView tv_nickname;
    @BindView(R.id.tv_privilege)
    public TextView tv_privilege;
    @BindView(R.id.iv_back)
    public ImageView iv_back;

    private AccountApi authApi = new AccountApi();
    /**
     * URL currently shown in iv_head; each avatar path compares against it before loading.
     */
    private String currentHeadUrl;
    /**
     * Overwritten on every successful fetch, even with an empty or null value; it starts as "0".
     */
    String is_certified = "0";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_anchorcenter;
    }

    @Override
    protected boolean  hasTitleBar() {
        return false;
    }

    @Override
    protected void initView() {
        ActivityHelper.inject(this);

        LinearLayoutManagerWrapper linearLayoutManagerWrapper = new LinearLayoutManagerWrapper(this);
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);
        recyclerView.setRefreshingColorResources(R.color.colorPrimary);
        recyclerView.setItemAnimator(null);
        recyclerView.showRecycler();
        // Every row uses SettingListViewHolder whatever the view type, so all items share one
        // holder class.
        menuAdapter = new BaseRecyclerAdapter<SettingListBean.SettingMenuBean>(this) {
            @Override
            public BaseViewHolder2 createItemHolder(ViewGroup parent, int viewType) {
                return new SettingListViewHolder(parent, AnchorCenterActivity.this, null, 0);
            }
        };

        currentHeadUrl = UserSession.getHeadPhoto();
        if (TextUtils.isEmpty(currentHeadUrl)) {
            currentHeadUrl = UserSession.getCachedHeadPhoto();//服务器数据返回慢，先显示上次获取到的缓存头像
        }
        loadHeadImage(iv_head, currentHeadUrl);
        fetchAuthData();
    }

    /**
     * A null model changes nothing. Otherwise it updates the header views, writes the head photo,
     * anchor status and live-auth flag to UserSession, and rebuilds the menu.
     */
    public void showUserInfo(ProfileSettings personalCenterModel) {
        if (personalCenterModel == null) {
            return;
        }

        if (!TextUtils.equals(currentHeadUrl, personalCenterModel.headpho)) {
            loadHeadImage(iv_head, personalCenterModel.headpho);
            currentHeadUrl = personalCenterModel.headpho;
        }
        // Both stores are written even when the URL is unchanged, which keeps the fallback read in
        // initView current.
        UserSession.saveHeadPhoto(personalCenterModel.headpho);
        UserSession.cacheHeadPhoto(personalCenterModel.headpho);

        //标签提示
        if(TextUtils.equals("1", personalCenterModel.isAnchor)) {
            tv_state_live.setVisibility(View.VISIBLE);
        }else {
            tv_state_live.setVisibility(View.GONE);
        }
        if(TextUtils.equals("1", personalCenterModel.isMatchmaker)) {
            tv_state_hongniang.setVisibility(View.VISIBLE);
        }else {
            tv_state_hongniang.setVisibility(View.GONE);
        }
        if(TextUtils.equals("1", personalCenterModel.verify)) {
            tv_headstate_small.setText("头像已认证");
        }else {
            tv_headstate_small.setText("头像未认证");
        }
        tv_headstate_small.setVisibility(View.VISIBLE);


        UserSession.saveAnchorStatus(personalCenterModel.anchor_status);
        UserSession.saveLiveAuth(personalCenterModel.isAnchor);

        if (!TextUtils.isEmpty(personalCenterModel.verify_name)) {
            tv_state_realname.setText(personalCenterModel.verify_name + "");
            tv_state_realname.setVisibility(View.VISIBLE);
        } else {
            tv_state_realname.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(personalCenterModel.nickname)) {
            tv_nickname.setText(personalCenterModel.nickname + "");
        } else {
            tv_nickname.setText(UserSession.getUserName() + "");//昵称
        }

        // Sections are concatenated in order, skipping null sections, null or empty item lists and
        // null items; the item at position 0 of a section carries its title as tophint. Example:
        // [A: x, y] and [B: z] give x (tophint A), y, z (tophint B) with indexes 0, 1, 2.
        if (personalCenterModel.sections != null) {
            final int sectionSize = personalCenterModel.sections.size();
            if (sectionSize > 0) {
                beanList = new ArrayList<>();
                for (int si = 0; si < sectionSize; si++) {
                    ProfileSettings.SettingSection settingSection = personalCenterModel.sections.get(si);
                    if (settingSection != null && settingSection.items != null && settingSection.items.size() > 0) {
                        for (int c = 0; c < settingSection.items.size(); c++) {
                            SettingListBean.SettingMenuBean settingMenuBean = settingSection.items.get(c);
                            if (settingMenuBean != null) {
                                if (c == 0) {
                                    settingMenuBean.tophint = settingSection.title;
                                }
                                beanList.add(settingMenuBean);
                            }
                        }
                    }
                }
                // If no usable item was found, the adapter keeps its previous rows. A null
                // sections list leaves everything untouched, and only an empty one shows the empty
                // state.
                if (beanList.size() > 0) {
                    //绑定数据到适配器中
                    menuAdapter.clear();
                    for (int i = 0; i < beanList.size(); i++) {
                        beanList.get(i).index = i;
                    }
                    menuAdapter.addAll(beanList);
                    // The adapter is set again on each load, after its contents are replaced.
                    recyclerView.setAdapter(menuAdapter);
                }
            } else {
                recyclerView.showEmpty();
            }
        }
    }

    /**
     * Debounced refetch: when ToastUtil.isRapidRepeat(600) reports a repeat, the call is dropped.
     * Otherwise fetchAuthData runs 1200 ms later, posted through iv_head. The index only tags the
     * log line.
     */
    private void requestAuthData(final int index) {
        try {
            if (ToastUtil.isRapidRepeat(600)) {
                Logger2.e("管理中心请求网络，，，重复请求 index: " + index);
                return;
            }
            // With iv_head unbound, nothing is scheduled.
            if (iv_head != null) {
                Logger2.e("管理中心请求网络 index: " + index);
                iv_head.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        fetchAuthData();
                    }
                }, 1200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Switches the list to its progress state before the request; both the success and failure
     * paths switch it back with showRecycler.
     */
    private void fetchAuthData() {
        if (recyclerView != null) {
            recyclerView.showProgress();
        }
        authApi.fetchProfileSettings(new DataCallback() {
            @Override
            public void onSuccess(Object Result) {
                handleProfile((ProfileSettings) Result);
            }

            public void handleProfile(ProfileSettings personalCenterModel) {
                try {
                    if (personalCenterModel == null) {
                        return;
                    }
                    // The field takes the value even when it is empty, but only a non-empty value
                    // is saved to the session.
                    is_certified = personalCenterModel.is_certified;
                    if (!TextUtils.isEmpty(is_certified)) {
                        UserSession.saveCertified(is_certified);
                    }

                    if (!TextUtils.isEmpty(personalCenterModel.verify)) {
                        UserSession.saveVerify(personalCenterModel.verify);
                    }

                    showUserInfo(personalCenterModel);

                    if (recyclerView != null) {
                        recyclerView.showRecycler();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String string) {
                // Network errors are recognised by substring, ignoring case: any message
                // containing "unknownhost" or "connect" is replaced by a generic network-error
                // text before it is toasted.
                if (string.toLowerCase().indexOf("unknownhost") > -1 || string.toLowerCase().indexOf("connect") > -1) {
                    string = "手机网络异常，请重试";
                    Logger2.e("getUserAuthCenterData, string:" + string);
                }
                ToastUtil.postShortToast(string);

                if (recyclerView != null) {
                    recyclerView.showRecycler();
                }
            }
        });
    }


    /**
     * Handlers run on the main thread. From API 18 a finishing or destroyed activity ignores the
     * event; below 18 the check is skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(AvatarChangeEvent event) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        // A null event or the URL already shown causes no reload.
        if (event != null && !TextUtils.equals(currentHeadUrl, event.url)) {
            loadHeadImage(iv_head, event.url);
            currentHeadUrl = event.url;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(RefreshEvent event) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        // The three refetch handlers pass different indexes only so that the logs tell them apart.
        requestAuthData(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(AuthStateEvent event) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        requestAuthData(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = 17)
    public void onEventBus(PageIndex pageIndex) {
        if (Build.VERSION.SDK_INT >= 18 && (isFinishing() || isDestroyed())) {
            return;
        }
        // A null pageIndex is logged as -1.
        Logger2.e("管理中心收到AuthResultEvent广播" + (pageIndex != null ? pageIndex.index : -1));
        requestAuthData(3);
    }


    /**
     * Loads url into imageView as a bitmap at high priority, using the memory cache and all disk
     * caching, with the default head drawable as placeholder; any exception from the loader is
     * printed and swallowed.
     */
    public void loadHeadImage(ImageView imageView, String url) {
        try {
            ImageLoader.with(this)
                    .load(url)
                    .asBitmap()
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .placeholder(R.drawable.head_default)
                    .into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before the event subscription, so handlers that touch views find them
        // bound.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_head, R.id.tv_privilege, R.id.iv_back})
    public void onViewClicked(View view) {
        // The avatar opens the user's own profile by session user id, back closes the screen, and
        // the privilege text opens recharge with argument 1.
        switch (view.getId()) {
            case R.id.iv_head:

                UserInfoNavigator.openProfile(this, UserSession.getUserid());
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.tv_privilege:
                RechargeHelper.openRecharge(this, 1);
                break;
        }
    }

}
