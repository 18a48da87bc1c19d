/*
 * Shows a dialog pinned to the bottom of the screen, with a tab strip over a ViewPager that holds
 * two LiveLabelFragment pages. Both pages get the LiveLabelBean passed in the arguments. onCreate
 * reads the arguments, onCreateView sizes the window from that bean, and onViewCreated links tabs
 * and pager in both directions, opens on the second page and starts the entry animation. That
 * animation slides the root layout up from below and then reveals its children one by one through
 * a Handler. Cancelling slides the root back down and posts a LiveRoomData event on the EventBus.
 */
package com.mm.michat.zego.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.zego.bean.LiveLabelBean;
import com.mm.michat.zego.fragment.LiveLabelFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.CustomTabEntity;
import unnamed.DisplayUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.FragmentPagerTabAdapter;
import unnamed.LiveRoomData;
import unnamed.LiveRoomUtils;
import unnamed.OnTabSelectListener;
import unnamed.TabEntity;
import unnamed.ValueEvaluator;

public class LiveLabelDialog extends BaseDialogFragment implements View.OnClickListener{

    @BindView(R.id.ll_root)
    public LinearLayout ll_root;
    @BindView(R.id.commonTabLayout)
    public CommonTabLayout commonTabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * Created in onViewCreated and used only as the target of postDelayed for the staggered child
     * reveals.
     */
    private LabelHandler handler;
    /**
     * Durations in milliseconds: each child's rise, the root layout's slide, and the value handed
     * to ValueEvaluator.
     */
    private int itemAnimDuration = 450;
    private int slideDuration = 350;
    private int evaluatorDuration = 150;

    private boolean isAnchor;
    private LiveLabelBean label;

    /**
     * Tabs and pages are kept index-aligned, so tab i and fragment i are the same page; the two
     * listeners in onViewCreated rely on this.
     */
    private ArrayList<CustomTabEntity> tabEntries = new ArrayList<CustomTabEntity>();
    FragmentPagerTabAdapter pagerAdapter ;
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are optional: with no arguments isAnchor stays false and label stays null,
        // which later gives the smallest window height.
        Bundle args = getArguments();
        if (args!=null){
            isAnchor = args.getBoolean("isAnchor",false);
            label = (LiveLabelBean) args.getSerializable("label");
        }
        LiveRoomUtils.resetClickTimer();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before content is added, so this comes before
        // super.onCreateView inflates the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The height is 40.5 dp plus 76 dp for each non-empty list among img and img_text;
            // e.g. both lists filled gives 40.5 + 76 + 76 = 192.5 dp, and a null label gives 40.5
            // dp.
            int height = DisplayUtils2.dp2px(getContext(),40.5f);
            if (label != null){
                // Assumes getData() is non-null whenever label is non-null.
                if (label.getData().getImg() != null && label.getData().getImg().size()>0){
                    height += DisplayUtils2.dp2px(getContext(),76f);
                }
                if (label.getData().getImg_text() != null && label.getData().getImg_text().size()>0){
                    height += DisplayUtils2.dp2px(getContext(),76f);
                }
            }

            lp.height = height;
            // Full width, bottom gravity and a fully transparent background make the dialog sit as
            // a sheet along the bottom edge.
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before animateItemsIn below, which posts its runnables to it.
        handler = new LabelHandler(new WeakReference<>(this));
        tabEntries.add(new TabEntity("最近使用", 0, 0));
        tabEntries.add(new TabEntity("全部标签", 0, 0));
        // Both pages share the same label bean; only the first argument distinguishes them.
        fragments.add(LiveLabelFragment.newInstance("recent",label));
        fragments.add(LiveLabelFragment.newInstance("all",label));
        commonTabLayout.setTabData(tabEntries);
        pagerAdapter = new FragmentPagerTabAdapter<>(getChildFragmentManager(),fragments);
        viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so neither page is torn down when the user switches
        // between them.
        viewPager.setOffscreenPageLimit(tabEntries.size());
        // Tab clicks move the pager, and the page listener below moves the tab strip, keeping both
        // on the same index.
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });

        //viewPager 页面切换监听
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
        // Opens on the second page (index 1); the page listener is already registered, so the tab
        // strip is meant to follow this selection.
        viewPager.setCurrentItem(1);
        animateItemsIn();
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }


    /**
     * The dialog uses this Handler only for posted Runnables; messages get the default handling.
     */
    static class LabelHandler extends Handler {
        private WeakReference<LiveLabelDialog> dialogRef;

        public LabelHandler(WeakReference<LiveLabelDialog> ref) {
            dialogRef = ref;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    /**
     * Slides ll_root up and staggers its children. Each child that is not GONE is hidden, then
     * shown after 90 ms × its index and moved from translationY 600 px to 0 over itemAnimDuration.
     * The index counts GONE children too, so the third child (i = 2) starts at 180 ms even when
     * the second is GONE.
     */
    private void animateItemsIn(){
        // With no bound root, nothing is hidden and no animation runs.
        if (ll_root == null){
            return;
        }
        animateRootSlide(1.0f,0.0f);
        for (int i=0;i<ll_root.getChildCount();i++){
            final View child = ll_root.getChildAt(i);
            if (child.getVisibility() != View.GONE){
                // Hidden now so it does not show in its final place before its delayed rise
                // starts.
                child.setVisibility(View.INVISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        child.setVisibility(View.VISIBLE);
                        final ValueAnimator animator = ObjectAnimator.ofFloat(child,"translationY", 600,0);
                        animator.setDuration(itemAnimDuration);
                        ValueEvaluator evaluator = new ValueEvaluator();
                        evaluator.setDuration(evaluatorDuration);
                        animator.setEvaluator(evaluator);
                        animator.start();
                    }
                },i*90);
            }
        }
    }

    /**
     * Moves ll_root vertically by fractions of its parent's height, where 1 is one full parent
     * height below its laid-out place and 0 is that place. So (1, 0) slides in and (0, 1) slides
     * out, over slideDuration.
     */
    private void animateRootSlide(float formPos,float toPos){
        Animation mAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, formPos,
                Animation.RELATIVE_TO_PARENT, toPos);
        mAnimation.setDuration(slideDuration);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_root.startAnimation(mAnimation);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        animateRootSlide(0,1f);
        // Lets EventBus subscribers know, through the show_notice_live_label command, that the
        // label dialog was cancelled.
        EventBus.getDefault().post(new LiveRoomData("show_notice_live_label"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_dialog_label;
    }
}
