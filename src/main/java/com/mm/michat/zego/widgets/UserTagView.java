/*
 * Shows one user's badge row: a level block, a guard logo, a fan medal with level and name, and a
 * first-punch icon. Constructors do not inflate anything, so callers first call bindViews to
 * inflate the layout and cache its children. They then chain setters, which only store values.
 * Finally refresh passes the stored values and cached views to LiveRoomUtils.bindUserBadgeViews
 * and shows or hides the first-punch icon. A setter change reaches the screen only at the next
 * refresh.
 */
package com.mm.michat.zego.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mm.michat.R;

import unnamed.LiveRoomUtils;

public class UserTagView extends RelativeLayout {
    private ImageView guardLogo;
    private ImageView firstPunchIcon;
    private LinearLayout levelBg;

    /** 等级 */
    private TextView tv_level;
    /** 粉丝牌 */
    private FrameLayout fl_fans_medal;
    /** 粉丝牌背景 */
    private View view_medal_bg;
    /** 徽章图标 */
    private ImageView iv_fans_medal;
    /** 等级、粉丝名 */
    private LinearLayout ll_fans_level;
    /** 粉丝名 */
    private TextView tv_fans_name;

    private String user_level;
    private String guard_id;
    private String fans_medal_name;
    private String fans_medal_level;
    private String first_punch;

    public UserTagView(Context context) {
        this(context, null);
    }

    public UserTagView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before refresh. Until it does, every view field is null, and refresh would pass
     * nulls to LiveRoomUtils and fail on firstPunchIcon.
     */
    public UserTagView bindViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_user_tag, this);

        levelBg =  findViewById(R.id.ll_level_bg);
        guardLogo = findViewById(R.id.iv_guard_logo);
        firstPunchIcon = findViewById(R.id.iv_first_punch);

        tv_level = findViewById(R.id.tv_level);

        fl_fans_medal = findViewById(R.id.fl_fans_medal);
        view_medal_bg = findViewById(R.id.view_medal_bg);
        iv_fans_medal = findViewById(R.id.iv_fans_medal);
        ll_fans_level = findViewById(R.id.ll_fans_level);
        tv_fans_name = findViewById(R.id.tv_fans_name);
        return this;
    }

    /**
     * The null check makes this a no-op if bindViews has not run yet.
     */
    public UserTagView hideLevelBg() {
        if (levelBg != null) {
            levelBg.setVisibility(GONE);
        }
        return this;
    }

    public UserTagView setUserLevel(String userLevel) {
        this.user_level = userLevel;
        return this;
    }

    public UserTagView setGuardId(String guardId) {
        // Null or empty input is stored as "0", for example setGuardId("") stores "0". If this
        // setter is never called, guard_id stays null.
        this.guard_id = TextUtils.isEmpty(guardId)?"0":guardId;
        return this;
    }

    public UserTagView setFansMedalName(String fansMedalName) {
        this.fans_medal_name = fansMedalName;
        return this;
    }

    public UserTagView setFansMedalLevel(String fansMedalLevel) {
        this.fans_medal_level = fansMedalLevel;
        return this;
    }

    public UserTagView setFirstPunch(String firstPunch) {
        this.first_punch = firstPunch;
        return this;
    }

    /**
     * Any value whose setter was never called reaches bindUserBadgeViews as null.
     */
    public void refresh() {
        LiveRoomUtils.bindUserBadgeViews(getContext(), user_level, guard_id, levelBg,tv_level, guardLogo, fl_fans_medal, view_medal_bg, iv_fans_medal, ll_fans_level, tv_fans_name, fans_medal_name, fans_medal_level);
        // Only the exact string "1" shows the icon. Null, "0" or any other text hides it.
        if ("1".equals(first_punch)) {
            firstPunchIcon.setVisibility(VISIBLE);
        } else {
            firstPunchIcon.setVisibility(GONE);
        }
    }
}
