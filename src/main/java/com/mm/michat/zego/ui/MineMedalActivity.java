/*
 * Builds the list adapter in initView and hides the web view and the level list button. initData
 * shows the list's progress view, asks LiveApi for the medals and fills the switch, the button,
 * the web view and the list from the reply. onViewClick flips the switch at once, sends the new
 * value and puts the old one back if the call fails. medalLevelListUrl is kept from the reply so
 * the button can open it later.
 */
package com.mm.michat.zego.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.zego.model.MineMedalEntity;

import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.DataCallback;
import unnamed.LiveApi;
import unnamed.LiveRoomUtils;
import unnamed.UrlHandler;

/**
 * The user's fan medals (我的勋章), opened from the live room's "了解勋章": each medal earned in an anchor's room
 * (MineMedalEntity.DataBean.WatchmanBean) with the anchor, the medal badge of its level and the fan value towards the
 * next level; the "wear automatically" switch (auth_wear_medal), stored when its row is clicked; the medal description
 * page (medal_describe_url) in the web view and the medal level list (medal_level_list_url) behind rb_medal_list, each
 * shown only when the reply names one. Both calls are LiveApi's, their paths guesses (see there).
 */
public class MineMedalActivity extends MichatBaseActivity {
    public SwitchButton sb_auto;
    public RoundButton rb_medal_list;
    public WebView web_view;
    public EasyRecyclerView recycler_view;

    /**
     * initData's callback clears and refills it on every successful reply.
     */
    private BaseRecyclerAdapter<MineMedalEntity.DataBean.WatchmanBean> adapter;
    /**
     * Null until a reply arrives; the button that opens it is shown only while it is non-empty.
     */
    private String medalLevelListUrl;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_mine_medal;
    }

    @Override
    protected void initView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new BaseRecyclerAdapter<MineMedalEntity.DataBean.WatchmanBean>(this) {
            @Override
            public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
                return new MineMedalViewHolder(parent);
            }
        };
        recycler_view.setAdapter(adapter);
        // Both stay hidden until a reply supplies their URLs, so a failed load never shows them.
        web_view.setVisibility(View.GONE);
        rb_medal_list.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        recycler_view.showProgress();
        LiveApi.getInstance().fetchMineMedal(new DataCallback<MineMedalEntity>() {
            @Override
            public void onSuccess(MineMedalEntity entity) {
                MineMedalEntity.DataBean data = entity.getData();
                // A reply without data shows the empty list but leaves the switch, the button and
                // the web view untouched.
                if (data == null) {
                    recycler_view.showEmpty();
                    return;
                }
                // Only the string "1" counts as on; null, "0" or any other value shows it off.
                sb_auto.setCheckedNoEvent("1".equals(data.getAuth_wear_medal()));
                medalLevelListUrl = data.getMedal_level_list_url();
                rb_medal_list.setVisibility(TextUtils.isEmpty(medalLevelListUrl) ? View.GONE : View.VISIBLE);
                // Without a description URL the web view stays hidden.
                if (!TextUtils.isEmpty(data.getMedal_describe_url())) {
                    web_view.setVisibility(View.VISIBLE);
                    web_view.loadUrl(data.getMedal_describe_url());
                }
                // Clears before adding, so a repeated load does not append to the old rows.
                adapter.clear();
                // A null or empty watchman list shows the empty view over the cleared list.
                if (data.getWatchman() == null || data.getWatchman().isEmpty()) {
                    recycler_view.showEmpty();
                } else {
                    adapter.addAll(data.getWatchman());
                    recycler_view.showContent();
                }
            }

            @Override
            public void onFail(int error, String msg) {
                // A failed request shows the same empty view as a reply with no medals.
                recycler_view.showEmpty();
            }
        });
    }

    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_auto) {
            // The new value is the opposite of the switch's current state, taken from the switch
            // rather than from the reply.
            final boolean on = !sb_auto.isChecked();
            // Set before the request returns, so the user sees the change at once.
            sb_auto.setChecked(on);
            LiveApi.getInstance().setAutoWearMedal(on ? "1" : "0", new DataCallback<String>() {
                // Nothing to do on success, as the switch already shows the sent value.
                @Override
                public void onSuccess(String content) {
                }

                @Override
                public void onFail(int error, String msg) {
                    // Restores the state from before the click, for example back to on when
                    // turning it off failed.
                    sb_auto.setCheckedNoEvent(!on);
                }
            });
        } else if (id == R.id.rb_medal_list) {
            // The button is hidden when there is no URL, but this check still guards against a
            // null one.
            if (!TextUtils.isEmpty(medalLevelListUrl)) {
                UrlHandler.handleUrl(medalLevelListUrl, this);
            }
        }
    }

    /** One medal: the anchor (live state), the badge of its name and level, the fan value of the next level, worn. */
    public static class MineMedalViewHolder extends BaseViewHolder2<MineMedalEntity.DataBean.WatchmanBean> {
        public ImageView iv_head;
        public TextView tv_name;
        public TextView tv_live_state;
        public FrameLayout fl_fans_medal;
        public View view_medal_bg;
        public ImageView iv_fans_medal;
        public LinearLayout ll_fans_level;
        public TextView tv_fans_name;
        public ProgressBar pb_fan_value;
        public TextView tv_fan_value;
        public TextView tv_wear;

        public MineMedalViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_mine_medal);
            iv_head = findViewById(R.id.iv_head);
            tv_name = findViewById(R.id.tv_name);
            tv_live_state = findViewById(R.id.tv_live_state);
            fl_fans_medal = findViewById(R.id.fl_fans_medal);
            view_medal_bg = findViewById(R.id.view_medal_bg);
            iv_fans_medal = findViewById(R.id.iv_fans_medal);
            ll_fans_level = findViewById(R.id.ll_fans_level);
            tv_fans_name = findViewById(R.id.tv_fans_name);
            pb_fan_value = findViewById(R.id.pb_fan_value);
            tv_fan_value = findViewById(R.id.tv_fan_value);
            tv_wear = findViewById(R.id.tv_wear);
        }

        @Override
        public void setData(MineMedalEntity.DataBean.WatchmanBean data) {
            LiveRoomUtils.loadImage(data.getLive_headpho(), iv_head);
            tv_name.setText(data.getLive_nickname());
            // The live marker shows only when live_state is exactly 1.
            tv_live_state.setVisibility(data.getLive_state() == 1 ? View.VISIBLE : View.GONE);
            // The level goes in as a string: level 3 is passed as "3".
            LiveRoomUtils.bindLevelBadge(getContext(), fl_fans_medal, view_medal_bg, iv_fans_medal, ll_fans_level, tv_fans_name,
                    data.getMedal_name(), String.valueOf(data.getLevel()));
            pb_fan_value.setMax(data.getMax_value());
            // fan_value is a string parsed to an int for the bar, while max_value is already an
            // int: fan value "30" with max 100 fills 30 of 100, and the text below is formatted
            // from both.
            pb_fan_value.setProgress(Integer.parseInt(data.getFan_value()));
            tv_fan_value.setText(getContext().getString(R.string.medals_fan_value, data.getFan_value(), data.getMax_value()));
            // The worn mark shows only when wear_medal is "1".
            tv_wear.setVisibility("1".equals(data.getWear_medal()) ? View.VISIBLE : View.GONE);
        }
    }
}
