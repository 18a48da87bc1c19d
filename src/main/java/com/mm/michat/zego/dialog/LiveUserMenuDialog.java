/*
 * Shows a bottom menu of live-room actions whose rows slide in one after another, and turns each
 * tap into a LiveRoomData event on the default EventBus. Arguments read in onCreate decide whether
 * the link row and the unread badge start visible. onViewCreated applies those flags, starts the
 * entry animation and attaches this class as the click listener. dismiss is overridden so that the
 * root first slides away and only the end of that animation calls the real dismiss. While
 * registered, the dialog also listens for unread private-message counts and toggles the badge.
 */
package com.mm.michat.zego.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mm.michat.R;
import com.mm.michat.liveroom.event.RefreshUnReadLivePrivateMsgEvent;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.LiveRoomData;
import unnamed.LiveRoomUtils;
import unnamed.ValueEvaluator;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

/**
 * FUNCTION:直播间用户菜单弹窗
 *
 */
public class LiveUserMenuDialog extends BaseDialogFragment implements View.OnClickListener {


    @BindView(R.id.ll_root)
    public LinearLayout ll_root;
    @BindView(R.id.ll_mounts)
    public LinearLayout ll_mounts;
    @BindView(R.id.ll_share)
    public LinearLayout ll_share;
    @BindView(R.id.ll_link)
    public LinearLayout ll_link;
    @BindView(R.id.fl_message)
    public FrameLayout fl_message;
    @BindView(R.id.tv_unreader)
    public TextView tv_unreader;

    /**
     * Created in onViewCreated before the entry animation, which posts the staggered start of each
     * row to it.
     */
    private DialogHandler handler;
    private boolean showLinkReq;
    private boolean showUnread;
    /**
     * Durations in milliseconds: 450 for each row's rise and 350 for the root slide;
     * itemAnimDuration is passed to the ValueEvaluator.
     */
    private int evaluatorDuration = 450;
    private int fadeDuration = 350;
    private int itemAnimDuration = 150;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments both flags stay false, so the link row and the badge start hidden.
        Bundle args = getArguments();
        if (args != null) {
            showLinkReq = args.getBoolean("isShowLinkReq");
            showUnread = args.getBoolean("isShowUnreader");
        }
        LiveRoomUtils.resetClickTimer();
        // This registration is paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault() != null) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle state) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        // Uses the same full-width bottom placement as the stickers dialog but sets no window
        // animation style; the motion comes from slideRoot instead.
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return super.onCreateView(inflater, container, state);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must exist before animateMenuItems runs, because that method posts to it; the weak
        // reference means the handler does not keep the dialog reachable.
        handler = new DialogHandler(new WeakReference<LiveUserMenuDialog>(LiveUserMenuDialog.this));
        if (showLinkReq) {
            ll_link.setVisibility(View.VISIBLE);
        } else {
            ll_link.setVisibility(View.GONE);
        }
        if (showUnread) {
            tv_unreader.setVisibility(View.VISIBLE);
        } else {
            tv_unreader.setVisibility(View.GONE);
        }
        animateMenuItems();

        ll_mounts.setOnClickListener(LiveUserMenuDialog.this);
        ll_link.setOnClickListener(LiveUserMenuDialog.this);
        fl_message.setOnClickListener(LiveUserMenuDialog.this);
        ll_share.setOnClickListener(LiveUserMenuDialog.this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_user_dialog_menu;
    }

    @Override
    public void onClick(View view) {
        // This only starts the slide-out; the matching event below is posted at once, while the
        // menu is still animating away.
        dismiss();
        switch (view.getId()) {
            // Each row maps to one command string, and a click on any other view posts nothing.
            case R.id.ll_mounts:
                EventBus.getDefault().post(new LiveRoomData("open_shop"));
                break;
            case R.id.ll_link:
                EventBus.getDefault().post(new LiveRoomData("live_voice_link"));
                break;
            case R.id.fl_message:
                EventBus.getDefault().post(new LiveRoomData("open_private_msg"));
                break;
            case R.id.ll_share:
                EventBus.getDefault().post(new LiveRoomData("open_share"));
                break;
        }
    }


    private void animateMenuItems() {
        if (ll_root == null) {
            return;
        }
        // Slides the whole root up from one parent height below into place while the rows rise one
        // by one.
        slideRoot(1, 0);
        // The delay uses the child index including GONE rows, so hidden rows leave gaps: if index
        // 2 is gone, index 3 still waits 3 × 90 = 270 ms.
        for (int i = 0; i < ll_root.getChildCount(); i++) {
            final View child = ll_root.getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // Kept hidden until its turn so that it does not show at rest before it rises.
            child.setVisibility(View.INVISIBLE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    child.setVisibility(View.VISIBLE);
                    // Moves the row from 600 px below its place to 0 over evaluatorDuration (450
                    // ms).
                    ValueAnimator animator = ObjectAnimator.ofFloat(child, "translationY", 600, 0);
                    animator.setDuration(evaluatorDuration);
                    ValueEvaluator evaluator = new ValueEvaluator();
                    evaluator.setDuration(itemAnimDuration);
                    animator.setEvaluator(evaluator);
                    animator.start();
                }
            }, i * 90);
        }
    }

    /**
     * Animates only the Y axis, in fractions of the parent: toY is the start offset and alpha is
     * the end offset, so (1, 0) slides in from one parent height below and (0, 1) slides out.
     */
    private void slideRoot(final float toY, final float alpha) {
        Animation localAnimation =
                new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0
                        , Animation.RELATIVE_TO_PARENT, toY
                        , Animation.RELATIVE_TO_PARENT, alpha);
        localAnimation.setDuration(fadeDuration);
        localAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the slide-out, whose end offset is 1, closes the dialog through the
                // superclass; the entry slide ends without any action.
                if (alpha == 1.0f) {
                    LiveUserMenuDialog.super.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ll_root.startAnimation(localAnimation);
    }

    @Override
    public void dismiss() { // 重写dismiss
        // Every dismiss, including the one in onClick, goes through the slide-out, so the real
        // close comes fadeDuration (350 ms) later.
        slideRoot(0, 1);
    }

    private void setWindowAlpha(float alpha) {
        // Any failure, such as a missing dialog or window, is printed and the alpha is left
        // unchanged.
        try {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams tWindowLP = window
                    .getAttributes();
            tWindowLP.alpha = alpha;
            window.setAttributes(tWindowLP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps animation progress to window alpha based on its duration. At 450 ms it fades from 1.0
     * toward 0.3, so halfway gives 1 − 0.5 × 0.7 = 0.65. At 350 ms it rises from 0.7 back to 1.0,
     * and any other duration changes nothing.
     */
    class FadeAnimation extends Animation {
        private FadeAnimation() {
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            long duration = getDuration();
            if (duration == evaluatorDuration) {
                setWindowAlpha((float) (1.0 - (interpolatedTime * 0.70)));
            } else if (duration == fadeDuration) {
                setWindowAlpha((float) ((0.70) + (interpolatedTime * 0.3)));
            }
        }
    }

    /**
     * Holds the dialog only weakly and leaves messages to the default handling.
     */
    static class DialogHandler extends Handler {
        private WeakReference<LiveUserMenuDialog> dialogRef;

        public DialogHandler(WeakReference<LiveUserMenuDialog> dialogRef) {
            this.dialogRef = dialogRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(RefreshUnReadLivePrivateMsgEvent event) {
        // isDetached and isHidden are checked only from API 18; older devices go straight to the
        // update.
        if (Build.VERSION.SDK_INT >= 18) {
            if (isDetached() || isHidden()) {
                return;
            }
        }
        if (event != null) {
            // Only chat-message counts matter: zero hides the badge, and any other count, for
            // example 5, shows it.
            if (event.getUnReadType() == RefreshUnReadLivePrivateMsgEvent.UnReadType.CHAT_MSG) {
                if (event.getUnReadCount() == 0) {
                    tv_unreader.setVisibility(View.GONE);
                } else {
                    tv_unreader.setVisibility(View.VISIBLE);
                }
            }

        }
    }

}
