/*
 * Builds a tabbed page with one child page per entry of a list carried in its arguments, and keeps
 * a CommonTabLayout and a ViewPager on the same index. newInstance packs the parameter object and
 * status bar height. initView unpacks them and sizes a status bar spacer. loadLazyData then
 * creates the pages, tab entries, adapter and both sync listeners, and loads the user's head
 * image. The fragment stays registered with EventBus from onCreate to onDestroy and reports
 * analytics page start and end on resume and pause.
 */
package com.mitera.lvzhou.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mitera.lvzhou.activity.HomePageActivity;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.ui.fragment.PartyFragment;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtils;
import unnamed.UserSession;
import unnamed.ImageLoader2;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.TabItem;
import unnamed.TabSelectListener;
import unnamed.Logger2;
import unnamed.TabEntity;
import unnamed.FragmentPagerTabAdapter;

public class FriendFragment extends MichatBaseFragment implements View.OnClickListener {

    /**
     * Set true in onViewCreated and false in onDestroyView, so it is true while the view exists.
     */
    boolean viewCreated2 = false;
    Unbinder unbinder;
    FragmentPagerTabAdapter tabAdapter;

    /**
     * ButterKnife fills these views in onCreateView and unbinds them in onDestroyView, so they are
     * usable only between those two calls.
     */
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    @Override
    protected int getContentView() {
        return R.layout.lvzhou_fragment_friend;
    }

    /**
     * Argument key under which newInstance stores the SysParamBean, not a tab title.
     */
    public static final String TITLE_KEY = "title";
    private int statusBarHeight = 0;

    /**
     * Pages for the pager, appended in loadLazyData in the same order as nearlist.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<String> keys = new ArrayList<>();
    List<SysParamBean.NearlistBean> nearlist = new ArrayList<>();
    SysParamBean sysParam = new SysParamBean();
    private ArrayList<TabEntity> tabEntities = new ArrayList<TabEntity>();


    /**
     * initView reads these arguments back. A fragment created any other way has null arguments,
     * and initView throws.
     */
    public static FriendFragment newInstance(SysParamBean sysParamBean, int statusBarHeight) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(TITLE_KEY, sysParamBean);
        bundle.putInt("STATUS_HIGH", statusBarHeight);
        FriendFragment f = new FriendFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        sysParam = getArguments().getParcelable(TITLE_KEY);
        statusBarHeight = getArguments().getInt("STATUS_HIGH");
        if (sysParam != null) {
            // If sysParam is null, nearlist keeps its empty initial list. If the bean's list is
            // null, nearlist becomes null, which loadLazyData and getCurrentKey both tolerate.
            nearlist = sysParam.nearlist;
        }
        // The spacer is exactly the status bar height tall, e.g. 72 px for a 72 px bar.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight);
        ivStatusbg.setLayoutParams(params);
        ivStatusbg.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void loadLazyData() {

        // With two or more entries, each entry gets a tab and a page. With one entry, only a page
        // is made and the tab layout receives no entries. With none, the pager stays empty.
        if (nearlist != null) {
            if (nearlist.size() == 0) {

            } else if (nearlist.size() > 1) {
                for (SysParamBean.NearlistBean nearlistBean : nearlist) {
                    tabEntities.add(new TabEntity("" + nearlistBean.title, 0, 0));
                    titles.add(nearlistBean.title);
                    keys.add(nearlistBean.key);
                    // Key "web" selects a PartyFragment and any other key a FriendSecondFragment,
                    // so keys recomm then web give those two pages in that order. A null key
                    // throws NullPointerException here.
                    if (nearlistBean.key.equals("web")){
                        fragments.add(PartyFragment.newInstance(nearlistBean));
                    }else {
                        fragments.add(FriendSecondFragment.newInstance(nearlistBean));
                    }
                }
            } else if (nearlist.size() == 1) {
                if (nearlist.get(0).key.equals("web")){
                    fragments.add(PartyFragment.newInstance(nearlist.get(0)));
                }else {
                    fragments.add(FriendSecondFragment.newInstance(nearlist.get(0)));
                }
            }
        }

        iv_head.setOnClickListener(this);

        commonTabLayout.setTabData(tabEntities);
        // The child fragment manager keeps the pages nested under this fragment.
        tabAdapter = new FragmentPagerTabAdapter<>(getChildFragmentManager(), fragments);
        viewPager.setAdapter(tabAdapter);
        // Tab taps move the pager with smooth scrolling, and the page listener below moves the tab
        // back, keeping both on the same index.
        commonTabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });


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
        loadHeadImage();
    }

    private void loadHeadImage() {
        if (!StringUtils.isEmpty(UserSession.getHeadUrl())) {
            ImageLoader2.load(getContext(), UserSession.getHeadUrl(), iv_head);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads each time the fragment becomes visible, so a changed session head URL is picked
        // up.
        if (isVisibleToUser) {
            loadHeadImage();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        viewCreated2 = true;
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the runtime class name, so a subclass reports its own page. onPause ends the same
        // page name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow super.onCreateView, which creates the view. The unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        Logger2.d("onCreateView" + getClass().getName() + "====" + toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        viewCreated2 = false;
        Logger2.d("onDestroyView" + getClass().getName() + "====" + toString());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head: {
                ((HomePageActivity) getActivity()).onHeadClick();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Falls back to "recomm" when nearlist is null or the pager's current item is out of range.
     */
    public String getCurrentKey() {
        try {
            // Maps the pager index to the matching list entry: index 1 with two entries returns
            // the second entry's key. An entry with a null key returns null, not the fallback. An
            // unbound pager throws, which is caught, so the fallback is returned.
            return nearlist.get(viewPager.getCurrentItem()).key;
        } catch (Exception e) {
        }
        return "recomm";
    }
}
