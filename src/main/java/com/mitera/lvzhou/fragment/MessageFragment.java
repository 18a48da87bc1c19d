package com.mitera.lvzhou.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.mitera.lvzhou.activity.HomePageActivity;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.personal.model.SysParamBean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.CustomTabEntity;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentPagerTabAdapter;
import unnamed.ImageLoader2;
import unnamed.Logger2;
import unnamed.OnTabSelectListener;
import unnamed.StringUtils;
import org.greenrobot.eventbus.Subscribe;
import unnamed.TabEntity;
import unnamed.UserSession;

/**
 * 消息
 */
public class MessageFragment extends MichatBaseFragment {

    private int defaultStatusHeight = 0;
    private int statusHeight = 0;
    public static final String ARG_TITLE = "title";//消息菜单
    private List<Fragment> fragments = new ArrayList<>();
    List<SysParamBean.MenuBean> messagemenu = new ArrayList<>();
    SysParamBean sysParam=new SysParamBean();

    @BindView(R.id.tv_unreader)
    public TextView tvUnreader;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    @BindView(R.id.iv_statusbg)
    public ImageView ivStatusbg;

    public static MessageFragment newInstance(SysParamBean sysParam,int statusHeight) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_TITLE, sysParam);
        args.putInt("STATUS_HIGH", statusHeight);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    Unbinder unbinder;

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.lvzhou_fragment_message;
    }


    @Override
    protected void initView() {
 sysParam = getArguments().getParcelable(ARG_TITLE);
        statusHeight = getArguments().getInt("STATUS_HIGH");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, statusHeight);

        ivStatusbg.setLayoutParams(layoutParams);
        ivStatusbg.setPadding(0, statusHeight, 0, 0);
        if (sysParam == null || sysParam.messagemenu == null) {
            return;
        }

        tabEntities.add(new TabEntity("消息", 0, 0));
        tabEntities.add(new TabEntity("关注", 0, 0));

        messagemenu = sysParam.messagemenu;

        if (messagemenu.size() != 0 && messagemenu.size() > 1) {
            for (SysParamBean.MenuBean Menubean : messagemenu) {
                if (Menubean.type.equals("message")) {
                    fragments.add(MessageListFragment.newInstance(Menubean));
                }
                if (Menubean.type.equals("fried")) {
                    fragments.add(LvzhouFollowFragment.newInstance("follow"));
                }
            }
        } else if (messagemenu.size() == 1) {
            if (messagemenu.get(0).type.equals("message")) {
                fragments.add(MessageListFragment.newInstance(messagemenu.get(0)));
            }
            if (messagemenu.get(0).type.equals("fried")) {
                fragments.add(LvzhouFollowFragment.newInstance("follow"));
            }
        }

        commonTabLayout.setTabData(tabEntities);
        FragmentPagerTabAdapter pagerTabAdapter = new FragmentPagerTabAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerTabAdapter);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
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
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                commonTabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadLazyData() {
        loadHeadImage();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadHeadImage();
        }
    }

    private void loadHeadImage() {
        if (!StringUtils.isEmpty(UserSession.getHeadUrl())) {
            ImageLoader2.load(getContext(), UserSession.getHeadUrl(), iv_head);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadEvent event) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && (isDetached() ||
                isHidden())) {
            return;
        }

        if (event == null) {
            return;
        }

        if (event.getUnReadType() == RefreshUnReadEvent.UnReadType.CHAT_MSG) {
            if (event.getUnreadCount() != 0) {
                tvUnreader.setVisibility(View.VISIBLE);
                tvUnreader.setText(event.getUnreadCount() + "");
            } else {
                tvUnreader.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        //使用butterknife进行绑定
        unbinder = ButterKnife.bind(this, view);

        Logger2.d("onCreateView" + this.getClass().getName() + "====" + this.toString());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
        Logger2.d("onDestroyView" + this.getClass().getName() + "====" + this.toString());
    }

    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        ((HomePageActivity) getActivity()).openMessageSearch();
    }
}
