/*
 * Shows a banner saying a user has arrived, with their name and badges, and queues arrivals that
 * come while a banner is up. show fills the views and posts showRunnable, which slides rootLayout
 * in. When the slide-in ends, hideRunnable is posted to run after HOLD_DURATION and slides the
 * view out. The slide-out listener then clears showing, hides the banner, drops the shown identity
 * from the queue and shows the oldest queued entry, so users appear one at a time in arrival
 * order. showing, pendingUsers and the view tag holding the current identity form the shared
 * state, and clear resets them.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.zego.model.UserIdentityEntity;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AnimationFactory;
import unnamed.LiveRoomUtils;

/**
 * 用户进入直播间的提示
 */

public class UserApproachView extends LinearLayout {
    /**
     * Milliseconds the banner stays still between the end of the slide-in and the start of the
     * slide-out.
     */
    private static final long HOLD_DURATION = 3 * 1000;
    private TextView tv_user_name;
    private LinearLayout rootLayout;
    private TextView tv_level;
    private ImageView ivGuardLogo;
    private LinearLayout levelBgLayout;
    private ApproachHandler handler;

    private TranslateAnimation slideInAnimation;
    private TranslateAnimation slideOutAnimation;
    /**
     * Keyed by identity. LinkedHashMap keeps arrival order, and a repeat arrival replaces the data
     * but keeps its first place in line.
     */
    private Map<String, UserIdentityEntity> pendingUsers = new LinkedHashMap<>();
    /**
     * True from show until the slide-out ends; while it is true, new arrivals are queued instead
     * of shown.
     */
    private boolean showing = false;

    private FrameLayout fl_fans_medal;
    private View view_medal_bg;
    private ImageView iv_fans_medal;
    private LinearLayout ll_fans_level;
    private TextView tv_fans_name;

    /**
     * This constructor doesn't inflate the layout, so tv_user_name stays null and show returns
     * without displaying anything.
     */
    public UserApproachView(Context context) {
        super(context);
    }

    public UserApproachView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.live_user_approach, this);
        rootLayout = (LinearLayout) findViewById(R.id.root_view);
        tv_level = (TextView) findViewById(R.id.tv_level);
        ivGuardLogo = (ImageView) findViewById(R.id.iv_guard_logo);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        levelBgLayout = (LinearLayout) findViewById(R.id.ll_level_bg);

        fl_fans_medal = (FrameLayout) findViewById(R.id.fl_fans_medal);
        view_medal_bg = findViewById(R.id.view_medal_bg);
        iv_fans_medal = (ImageView) findViewById(R.id.iv_fans_medal);
        ll_fans_level = (LinearLayout) findViewById(R.id.ll_fans_level);
        tv_fans_name = (TextView) findViewById(R.id.tv_fans_name);

        handler = new ApproachHandler(new WeakReference<>(this));

        initAnimations();
    }

    private void initAnimations() {
        slideInAnimation = AnimationFactory.createTranslateAnimation(500, -1f, 0);
        slideOutAnimation = AnimationFactory.createTranslateAnimation(300, 0f, -1f);

        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The hold starts only when the slide-in finishes, so the banner stays fully in
                // place for the whole HOLD_DURATION.
                handler.postDelayed(hideRunnable, HOLD_DURATION);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showing = false;
                rootLayout.setVisibility(View.GONE);

                if (pendingUsers != null) {
                    // The tag holds the identity on screen. Removing it drops the queue entry just
                    // shown, along with any repeat arrival of that same user queued while the
                    // banner was up.
                    pendingUsers.remove(getTag());
                }

                if (pendingUsers != null && pendingUsers.size() != 0) {
                    Iterator it = pendingUsers.entrySet().iterator();
                    // The iterator's first entry is the oldest queued arrival. It stays in the map
                    // until its own slide-out removes it by tag.
                    Map.Entry<String, UserIdentityEntity> entry = (Map.Entry<String, UserIdentityEntity>) it.next();
                    UserIdentityEntity entity = entry.getValue();

                    // showing was cleared above, so this call displays the entry instead of
                    // queuing it again.
                    show(entry.getKey(), entity.getUser_name(),
                            entity.getUser_level(), entity.getUser_guard(),
                            entity.getFans_medal_name(), entity.getFans_medal_level());
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void show(String identity, String name, String level, String guard, String fansName, String fansLevel) {
        if (showing) {
            // The current tag is not checked, so the user already on screen can be queued too;
            // that entry is removed when their banner slides out.
            pendingUsers.put(identity, new UserIdentityEntity(name, level, guard, fansName, fansLevel));
            return;
        }

        if (tv_user_name == null) return;

        showing = true;
        // The tag tells the slide-out listener which queue entry to drop.
        setTag(identity);

        tv_user_name.setText(name + " 来了");
        LiveRoomUtils.bindUserBadgeViews(getContext(), level, guard, levelBgLayout,
                tv_level, ivGuardLogo, fl_fans_medal, view_medal_bg, iv_fans_medal,
                ll_fans_level, tv_fans_name, fansName, fansLevel);

        // The slide-in starts when the handler runs showRunnable on the thread that owns it.
        handler.post(showRunnable);
    }

    public void clear() {
        showing = false;
        if (pendingUsers != null) pendingUsers.clear();
        if (rootLayout != null) {
            // Stops any slide-in still running on rootLayout before hiding it.
            rootLayout.clearAnimation();
            rootLayout.setVisibility(View.GONE);
        }
    }

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Slides out the whole view, not only rootLayout; the end listener then moves on to
            // the next queued user.
            startAnimation(slideOutAnimation);
        }
    };

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (rootLayout != null) {
                rootLayout.setVisibility(View.VISIBLE);
                rootLayout.startAnimation(slideInAnimation);
            }
        }
    };

    /**
     * Only carries posted runnables, so they run on the thread whose Looper it was built on; it
     * handles no messages of its own.
     */
    static class ApproachHandler extends Handler {
        private WeakReference<UserApproachView> ownerRef;

        private ApproachHandler(WeakReference<UserApproachView> ownerRef) {
            this.ownerRef = ownerRef;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }
}
