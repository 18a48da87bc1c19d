/*
 * Shows a menu dialog pinned to the bottom of the screen, where each row closes the menu and posts
 * a LiveRoomData command on the EventBus. The window is full width, wraps its content and has a
 * transparent background. onViewCreated runs the same staggered entry animation as LiveLabelDialog
 * and registers the dialog as click listener for eight rows. dismiss is overridden so that calls
 * to it first play a slide-down, and only the end callback of that animation closes the dialog
 * through the superclass.
 */
package com.mm.michat.zego.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.mm.michat.R;

import java.lang.ref.WeakReference;

import unnamed.AppUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveRoomData;
import unnamed.LiveRoomUtils;
import unnamed.UserSession2;
import unnamed.ValueEvaluator;

public class LiveMenuDialog extends BaseDialogFragment implements View.OnClickListener{
    @BindView(R.id.ll_root)
    public LinearLayout ll_root;
    @BindView(R.id.ll_camera)
    public LinearLayout ll_camera;
    @BindView(R.id.ll_anchor_beauty)
    public LinearLayout ll_anchor_beauty;
    @BindView(R.id.ll_text)
    public LinearLayout ll_text;
    @BindView(R.id.ll_label)
    public LinearLayout ll_label;
    @BindView(R.id.ll_wishlist)
    public LinearLayout ll_wishlist;
    @BindView(R.id.ll_gift)
    public LinearLayout ll_gift;
    @BindView(R.id.ll_mounts)
    public LinearLayout ll_mounts;
    @BindView(R.id.ll_luck)
    public LinearLayout ll_luck;

    private MenuHandler handler;
    private int itemAnimDuration = 450;
    private int slideDuration = 350;
    private int evaluatorDuration = 150;

    private boolean isAnchor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args!=null){
            isAnchor = args.getBoolean("isAnchor",false);
        }
        LiveRoomUtils.resetClickTimer();
        // Stores the app's version code, read through AppUtils, in UserSession2 each time the menu
        // is created.
        UserSession2.setAppVersionCode(AppUtils.getAppVersionCode(mContext));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Unlike the label dialog, the height follows the inflated content instead of being
            // computed.
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before animateItemsIn posts its reveal runnables to it.
        handler = new MenuHandler(new WeakReference<>(this));
        animateItemsIn();
        ll_text.setOnClickListener(this);
        ll_anchor_beauty.setOnClickListener(this);
        ll_camera.setOnClickListener(this);
        ll_gift.setOnClickListener(this);
        ll_luck.setOnClickListener(this);
        ll_mounts.setOnClickListener(this);
        ll_wishlist.setOnClickListener(this);
        ll_label.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // This only starts the 350 ms slide-down; the event below is posted immediately, so
        // receivers get it while the menu is still animating out.
        dismiss();
        int id = view.getId();
        // Each row id maps to one command string; an id not listed falls to default and only
        // closes the menu.
        switch (id){
            case R.id.ll_anchor_beauty:
                EventBus.getDefault().post(new LiveRoomData("set_beauty"));
                break;
            case R.id.ll_camera:
                EventBus.getDefault().post(new LiveRoomData("set_camera"));
                break;
            case R.id.ll_gift:
                EventBus.getDefault().post(new LiveRoomData("rush_rank"));
                break;
            case R.id.ll_label:
                EventBus.getDefault().post(new LiveRoomData("open_live_label"));
                break;
            case R.id.ll_luck:
                EventBus.getDefault().post(new LiveRoomData("open_luck"));
                break;
            case R.id.ll_mounts:
                EventBus.getDefault().post(new LiveRoomData("open_shop"));
                break;
            case R.id.ll_text:
                EventBus.getDefault().post(new LiveRoomData("set_text_size"));
                break;
            case R.id.ll_wishlist:
                EventBus.getDefault().post(new LiveRoomData("open_wishlist_liver"));
                break;
            default:
                break;
        }
    }

    /**
     * The menu uses this Handler only for posted Runnables; messages get the default handling.
     */
    static class MenuHandler extends Handler {
        private WeakReference<LiveMenuDialog> dialogRef;
        public MenuHandler(WeakReference<LiveMenuDialog> ref) {
            dialogRef = ref;
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    class FadeAnimation extends Animation{
        private FadeAnimation() {}

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            long duration = getDuration();
            if (duration == itemAnimDuration) {
                setWindowAlpha((float) (1 - interpolatedTime * 0.7));
            } else if (duration == slideDuration) {
                setWindowAlpha((float) (0.7 + interpolatedTime * 0.3));
            }
        }
    }

    /**
     * Same staggering as the label dialog: the child at index i appears after i × 90 ms and rises
     * 600 px over 450 ms, so with five visible rows the last (i = 4) starts at 360 ms and settles
     * at 810 ms.
     */
    private void animateItemsIn(){
        // With no bound root, nothing is hidden and no animation runs.
        if (ll_root == null){
            return;
        }
        animateRootSlide(1,0);
        for (int i=0;i<ll_root.getChildCount();i++){
            final View child = ll_root.getChildAt(i);
            if (child.getVisibility() != View.GONE){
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
     * toPos is final because the animation listener reads it when the slide ends.
     */
    private void animateRootSlide(float formPos, final float toPos){
        Animation mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, formPos,
                TranslateAnimation.RELATIVE_TO_PARENT, toPos);
        mAnimation.setDuration(slideDuration);
        mAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only a slide-out (toPos 1) ends in a real dismissal; the entry slide (toPos 0)
                // ends with nothing. It calls super.dismiss directly, because this.dismiss would
                // just start another slide.
                if (toPos == 1){
                    LiveMenuDialog.super.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_root.startAnimation(mAnimation);
    }

    @Override
    public void dismiss() {
        animateRootSlide(0,1);
    }

    //设置窗口alpha值，参数为0-1之间的值
    private void setWindowAlpha(float alpha){
        try {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.alpha = alpha;
            window.setAttributes(lp);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_dialog_menu;
    }


}
