/*
 * Shows the signed-in user's short videos as tabs over a ViewPager, one UserShortVideoFragment per
 * tab. initView sets up the title bar and a reload button, and initData fetches the user's
 * UserShortVideoModel through AccountApi. A non-null model goes to bindShortVideos, which builds
 * the tab labels and fragments, attaches the adapter, and keeps the tab strip and the pager in
 * step both ways. A null model or a failed call hides the content layout and shows the error
 * layout. The right title-bar button posts an AddShortVideoEvent and moves the pager to the tab
 * recorded in currentIndex.
 */
package com.mm.michat.shortvideo.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.UserShortVideoModel;
import com.mm.michat.shortvideo.ui.fragment.UserShortVideoFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.AccountApi;
import unnamed.DataCallback;
import unnamed.FragmentPagerTabAdapter;
import unnamed.AddShortVideoEvent;
import unnamed.StatusBarHelper2;
import unnamed.TabEntity;
import unnamed.CustomTabEntity;
import unnamed.TabSelectListener;
import unnamed.ToastUtil;
import unnamed.UserSession2;

public class MyShortVideoActivity extends MichatBaseActivity {

    public static final String TITLE = "title";
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.rb_reloading)
    public RoundButton rbReloading;
    @BindView(R.id.rl_errorcontent)
    public RelativeLayout rlErrorcontent;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    Unbinder unbinder;
    UserShortVideoModel userVideoModel;
    FragmentPagerTabAdapter adapter;

    private AccountApi callApi = new AccountApi();

    /**
     * tabEntities and fragments are filled in the same order, so entry n of each describes tab n
     * and the pager position matches the tab position.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Position of the "all" tab. It stays 0 when the model has no list, because the default list
     * puts "all" first.
     */
    private int currentIndex = 0;

    String scene = "";

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // getStringExtra returns null when the intent has no "scene" extra, so the "" default is
        // replaced. The value is passed unchanged to every fragment.
        scene = getIntent().getStringExtra("scene");
    }

    @Override
    protected void initView() {
        StatusBarHelper2.setStatusBarTransparent(this, true);
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);

        titleBar.setLeftImage(R.drawable.ic_loginback);
        titleBar.setRightImage(R.drawable.mytrends_addtrends_n_b);
        titleBar.setCenterText("我的视频", R.color.black);
        titleBar.setTitleBarCall(this);

        // Reloading reruns the same fetch used at startup.
        rbReloading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });
    }

    @Override
    public void right_1_click() {
        super.right_1_click();
        // Posts an AddShortVideoEvent, then jumps back to the "all" tab if the adapter has
        // one at currentIndex.
        EventBus.getDefault().post(new AddShortVideoEvent());
        // adapter stays null until a fetch succeeds, so before that this button only posts the
        // event.
        if (viewPager != null && adapter != null && currentIndex < adapter.getCount()) {
            viewPager.setCurrentItem(currentIndex);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_myshortvideo;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void initData() {
        // The list is always fetched for the current session's user id, and the result comes back
        // through onSuccess or onFail.
        callApi.fetchUserShortVideo(UserSession2.getUserid(), new DataCallback() {
            @Override
            public void onSuccess(Object data) {
                // Casts the callback payload, expecting the fetch to deliver a
                // UserShortVideoModel.
                onModelLoaded((UserShortVideoModel) data);
            }

            public void onModelLoaded(UserShortVideoModel model) {

                // A null model is handled like a failure and shows the same error layout, but
                // without a toast.
                if (model != null) {
                    bindShortVideos(model);
                } else {
                    llContent.setVisibility(View.GONE);
                    rlErrorcontent.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFail(int code, String message) {
                llContent.setVisibility(View.GONE);
                rlErrorcontent.setVisibility(View.VISIBLE);
                // Code -1 shows a fixed network-failure message. Any other code shows the server
                // message, and "" + turns a null message into "null".
                if (code == -1) {
                    ToastUtil.postShortToast("网络连接失败，请稍后重试");
                } else {
                    ToastUtil.postShortToast("" + message);
                }
            }
        });
    }


    /**
     * Builds the tabs from the model's list, or two default tabs ("all" and "like") when the list
     * is null or empty, then wires the pager and tab strip together.
     */
    private void bindShortVideos(UserShortVideoModel model) {
        userVideoModel = model;
        if (model.shortVideoListBeans != null
                && model.shortVideoListBeans.size() > 0) {
            for (UserShortVideoModel.ShortVideoListBean bean : model.shortVideoListBeans) {
                // The label joins name and count with a space; for example, name "视频" and count 12
                // give "视频 12".
                tabEntities.add(new TabEntity(bean.name + " " + bean.count, 0, 0));

                fragments.add(UserShortVideoFragment.newInstance(UserSession2.getUserid(), bean.type, model.maxSize, model.maxTime, model.compressLevel, scene));
                // For beans ordered [like, all], indexOf returns 1, so currentIndex becomes 1. The
                // pager is not moved here; only right_1_click uses it.
                if (bean.type.equals("all")) {
                    currentIndex = model.shortVideoListBeans.indexOf(bean);
                }
            }
        } else {//为空的时候
            tabEntities.add(new TabEntity("视频", 0, 0));
            tabEntities.add(new TabEntity("喜欢", 0, 0));

            // Fixed limits take the place of the model's maxSize, maxTime and compressLevel when
            // the list is empty.
            fragments.add(UserShortVideoFragment.newInstance(UserSession2.getUserid(), "all",  20, 180, 2, scene));
            fragments.add(UserShortVideoFragment.newInstance(UserSession2.getUserid(), "like", 20, 180, 2, scene));
        }

        adapter = new FragmentPagerTabAdapter<>(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Tab data is set in the same order as the adapter's fragments.
        commonTabLayout.setTabData(tabEntities);
        commonTabLayout.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab scrolls the pager with animation.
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
            public void onPageSelected(int i) {
                // Swiping the pager moves the tab highlight back in step with the tab strip.
                commonTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
