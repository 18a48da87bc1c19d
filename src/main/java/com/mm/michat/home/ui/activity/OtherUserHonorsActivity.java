/*
 * Displays a user's honors in a three-column grid, fetches them through AccountApi, and refetches
 * or patches them when EventBus events arrive. getIntentData picks the user id, falling back to
 * the session user, and initView needs it to choose between the own-profile and other-user layouts
 * before it starts the first fetch. The first successful response fills the grid and also stores
 * the rule list, the refresh delays and the title. Later responses only replace the grid contents.
 * For the user's own profile, a config fetch decides whether the update button is shown; that
 * button opens a confirm dialog that applies the stored config group. The activity subscribes to
 * EventBus in onCreate and unsubscribes in onDestroy, so the three onEventBus handlers only run
 * between those two calls.
 */
package com.mm.michat.home.ui.activity;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.OtherUserInfoHonors;
import com.mm.michat.home.entity.OtherUserInfoHonorsNew;
import com.mm.michat.personal.entity.UserConfigInfo;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.ProfileUpdateEvent;
import unnamed.UserSession;
import unnamed.AccountApi;
import unnamed.GridSpacingDecoration;
import unnamed.DensityUtil;
import unnamed.StringUtils;
import unnamed.StatusBarHelper;
import unnamed.ImageLoader;
import org.greenrobot.eventbus.Subscribe;
import unnamed.BaseRecyclerAdapter;
import unnamed.BaseViewHolder2;
import unnamed.Logger2;
import unnamed.CustomDialog;
import unnamed.TitleContentDialog;
import unnamed.DataCallback;
import unnamed.AudioManager2;
import unnamed.UserInfoNavigator;
import unnamed.HonorsEntry;
import unnamed.GiftItem;
import org.greenrobot.eventbus.EventBus;

public class OtherUserHonorsActivity extends MichatBaseActivity {
    @BindView(R.id.easyrectclerview_honors)
    public EasyRecyclerView easyrectclerviewHonors;
    @BindView(R.id.tv_honors_score)
    public TextView tv_honors_score;
    @BindView(R.id.tv_honors_update)
    public TextView tv_honors_update;
    @BindView(R.id.sc_honors_scrollview)
    public ScrollView sc_honors_scrollview;

    ImageView ivEmpty;
    TextView tvEmpty;
    private BaseRecyclerAdapter<OtherUserInfoHonors> honorsAdapter;
    /**
     * Starts as the list passed in the intent. Each successful fetch replaces it with the server's
     * medal list, and the detail screen opened on item click receives it along with the position.
     */
    private List<OtherUserInfoHonors> honorsList;
    private String userid;
    /**
     * Entries for the rules dialog. They are set only on the first, non-refresh load, so
     * showRulerDialog does nothing until that load succeeds.
     */
    private List<OtherUserInfoHonorsNew.InfoHonorsList> ruler;
    /**
     * Delay in milliseconds used when refreshType is 2. Like refresh_mini, it is read from the
     * first successful load and stays 0 until then.
     */
    private long refresh_max;
    private long refresh_mini;
    /**
     * The config group that holds the "system_gift_hidden" item. It is set only when
     * showUpgradeDialog finds that item and is never cleared.
     */
    private UserConfigInfo.NewListparamBean giftHiddenParam = null;
    /**
     * 2 after a HonorsEntry event of type 2 and 1 after any other type. scheduleLoad uses it to
     * pick its delay.
     */
    private int refreshType = 1;
    View errorView;
    View emptyView;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_otheruserhonors;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarTransparent(this, true);
        ButterKnife.bind(this);
        // Registration must come before any event can arrive. onDestroy removes it, so the
        // handlers do not outlive the activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // A missing or empty extra means the page shows the signed-in user's own honors.
        userid = getIntent().getStringExtra("userid");
        if (TextUtils.isEmpty(userid)) {
            userid = UserSession.getUserid();
        }
        honorsList = getIntent().getParcelableArrayListExtra("honorslist");
    }

    @Override
    protected void initView() {
        titleBar.setStatusBarEnabled(this);
        titleBar.setStatusBarResource(this, R.drawable.tpv_white);
        titleBar.setBackgroundResource(R.drawable.tpv_white);
        titleBar.setLeftImage(R.drawable.icon_back_black);
        titleBar.setRightImage(R.drawable.nav_gengduo_icon);
        titleBar.setTitleBarCall(this);

        honorsAdapter = new BaseRecyclerAdapter<OtherUserInfoHonors>(this) {
            @Override
            public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
                return new OtherHonorsViewHolder(parent);
            }
        };
        honorsAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail screen gets the current honorsList, which the latest fetch may have
                // replaced since the intent arrived.
                UserInfoNavigator.showHonorDetail(OtherUserHonorsActivity.this, position, userid, honorsList);
            }
        });
        easyrectclerviewHonors.setLayoutManager(new GridLayoutManager(this, 3));
        // The first argument matches the GridLayoutManager's span count of 3. If one changes, the
        // other has to change too.
        easyrectclerviewHonors.addItemDecoration(new GridSpacingDecoration(3, 20, true));
        easyrectclerviewHonors.setAdapter(honorsAdapter);
        errorView = easyrectclerviewHonors.getErrorView();
        emptyView = easyrectclerviewHonors.getEmptyView();
        ivEmpty = ((ImageView) emptyView.findViewById(R.id.iv_empty));
        ivEmpty.setImageResource(R.mipmap.recycleview_giftsenpty);
        tvEmpty = ((TextView) emptyView.findViewById(R.id.tv_empty));
        tvEmpty.setText("暂时还没有达成的成就哦~");
        // Only the profile owner can see the update button, and showUpgradeDialog's config check
        // still decides whether it appears. For any other user it is hidden right away.
        if (TextUtils.equals(UserSession.getUserid(), userid)) {
            showUpgradeDialog();
        } else {
            tv_honors_update.setVisibility(View.GONE);
        }

        // false makes the first fetch run immediately and marks the response as the initial load,
        // which stores the rules, delays and title.
        scheduleLoad(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AudioManager2.cancelRequests(this);
    }

    /**
     * Works out a delay and then either fetches at once or posts a delayed fetch. With refreshType
     * 2 the delay is refresh_max. Otherwise it is refresh_mini when positive, or 6000 ms as a
     * fallback; for example, refreshType 1 and refresh_mini 0 give 6000. When refreshOnly is false
     * the delay is only logged, and the fetch runs right away.
     */
    private void scheduleLoad(boolean refreshOnly) {
        long delayTime;
        if (refreshType == 2) {
            delayTime = refresh_max;
        } else {
            if (refresh_mini > 0) {
                delayTime = refresh_mini;
            } else {
                delayTime = 6000;
            }
        }
        Logger2.e("延时请求勋章列表-主页,delayTime:" + delayTime);
        if (refreshOnly) {//延时请求
            // The Handler is created on the calling thread's looper. Every caller here is on the
            // main thread (initView, or EventBus MAIN handlers through updateHonor), so the fetch
            // is posted to the main thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Logger2.e("延时请求勋章列表");
                    fetchHonors(refreshOnly);
                }
            }, delayTime);
        } else {
            fetchHonors(refreshOnly);
        }
    }


    /**
     * refreshOnly separates a background refresh, which only swaps the grid items, from the first
     * load, which also records the rules, refresh delays and title.
     */
    private void fetchHonors(final boolean refreshOnly) {
        new AccountApi().fetchUserHonors(userid, new DataCallback() {
            @Override
            public void onSuccess(Object obj) {
                handleHonorsInfo((OtherUserInfoHonorsNew) obj);
            }

            // A failed request leaves the grid, score text and stored delays as they were.
            @Override
            public void onFail(int errCode, String msg) {

            }

            private void handleHonorsInfo(OtherUserInfoHonorsNew ouihn) {
                // A null response or a null medal list changes nothing. An empty list still clears
                // the grid.
                if (ouihn != null) {
                    honorsList = ouihn.medal;
                    if (honorsList != null) {
                        // The adapter's contents are fully replaced, not merged, so duplicate
                        // server entries appear as duplicate cells.
                        honorsAdapter.clear();
                        honorsAdapter.addAll(honorsList);

                        // The score line keeps its earlier text when the response has no content.
                        if (!TextUtils.isEmpty(ouihn.content)) {
                            tv_honors_score.setText(ouihn.content);
                        }

                        if (refreshOnly) {
                            if (honorsAdapter != null) {
                                honorsAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // Because these fields are written only here, later delayed refreshes
                            // keep using the delays from the first successful load.
                            ruler = ouihn.ruler;
                            refresh_max = ouihn.refresh_max;
                            refresh_mini = ouihn.refresh_mini;
                            if (titleBar != null) {
                                // A server-provided title wins. Otherwise the fallback title
                                // depends on whether the viewed id is the signed-in user.
                                if (!TextUtils.isEmpty(ouihn.title)) {
                                    titleBar.setCenterText(ouihn.title, R.color.text_ff333333);
                                } else {
                                    if (TextUtils.equals(UserSession.getUserid(), userid)) {
                                        titleBar.setCenterText("我的成就馆", R.color.text_ff333333);
                                    } else {
                                        titleBar.setCenterText("TA的成就馆", R.color.text_ff333333);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.tv_honors_update)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the update button is wired to this handler, so any other id falls through.
            case R.id.tv_honors_update:
                showGiftHiddenDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void left_1_click(boolean clicked) {
        super.left_1_click(clicked);
    }

    /**
     * The title bar's right icon opens the honor rules.
     */
    @Override
    public void right_1_click() {
        showRulerDialog();
    }


    /**
     * Builds one dialog entry per non-null rule: a bold title line, added only when the title is
     * non-empty, then its content with a trailing newline. The last entry passes false as the
     * third argument. Nothing is shown when there are no rules or the layout has no layout_view
     * container.
     */
    private void showRulerDialog() {
        if (ruler != null && ruler.size() > 0) {
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_view_layout, null);
            LinearLayout layout_view = (LinearLayout) dialogView.findViewById(R.id.layout_view);
            if (layout_view == null) {
                return;
            }
            for (int i = 0; i < ruler.size(); i++) {
                OtherUserInfoHonorsNew.InfoHonorsList infoHonorsList = ruler.get(i);
                if (infoHonorsList != null) {
                    TextView titleView = createRulerText(infoHonorsList.title, true, true);
                    if (titleView != null) {
                        layout_view.addView(titleView);
                    }
                    layout_view.addView(createRulerText(infoHonorsList.content + "\n", false, i != ruler.size() - 1));
                }
            }

            TitleContentDialog dialog = new TitleContentDialog(this);
            dialog.setHeight(370);
            dialog.addCustomView(dialogView);
            dialog.setTitle("勋章说明");
            dialog.setCommitVisibility(true, View.GONE);
            dialog.setRoundButtonVisibility(true, View.VISIBLE);
            dialog.show();
        }
    }

    /**
     * Returns null for empty text. The caller skips a null title.
     */
    private TextView createRulerText(String rulerText, boolean isTitle, boolean islap) {
        TextView textView = null;
        if (!TextUtils.isEmpty(rulerText)) {
            textView = new TextView(this);
            if (islap) {
                textView.setText(rulerText);
            } else {
                textView.setText(rulerText);
            }
            // Titles use 14 sp bold in the darker colour. Body text uses 12 sp in the lighter
            // colour without bold.
            if (isTitle) {
                textView.setTextColor(this.getResources().getColor(com.mm.michat.R.color.text_ff333333));
                textView.setTextSize(14);
                textView.getPaint().setFakeBoldText(true);
            } else {
                textView.setTextColor(this.getResources().getColor(com.mm.michat.R.color.text_ff666666));
                textView.setTextSize(12);
                textView.getPaint().setFakeBoldText(false);
            }
        }
        return textView;
    }

    /**
     * Fetches the user config, then shows or hides the update button. It searches each group's
     * lists for an item whose key is "system_gift_hidden". The first group that contains one is
     * stored in giftHiddenParam, and the search stops there.
     */
    private void showUpgradeDialog() {
        new AccountApi().fetchUserConfig(new DataCallback() {
            @Override
            public void onSuccess(Object obj) {
                UserConfigInfo configInfo = (UserConfigInfo) obj;
                boolean exitRedBag = false;
                if (configInfo.newlistparam != null) {
                    if (configInfo.newlistparam.size() > 0) {
                        for (int i = 0; i < configInfo.newlistparam.size(); i++) {
                            UserConfigInfo.NewListparamBean newListparamBean = configInfo.newlistparam.get(i);
                            if (newListparamBean != null && newListparamBean.lists != null) {
                                for (int j = 0; j < newListparamBean.lists.size(); j++) {
                                    UserConfigInfo.NewListparamBean item = newListparamBean.lists.get(j);
                                    if (item != null && TextUtils.equals("system_gift_hidden", item.key)) {
                                        exitRedBag = true;
                                        giftHiddenParam = newListparamBean;
                                        break;
                                    }
                                }
                            }
                            // The inner break only leaves the item loop. This check also ends the
                            // group loop, so later groups cannot overwrite giftHiddenParam.
                            if (exitRedBag) {
                                break;
                            }
                        }
                    }
                }
                // If nothing matched the button is hidden, but giftHiddenParam keeps any value
                // from an earlier call.
                setUpdateVisible(exitRedBag);
            }

            @Override
            public void onFail(int errCode, String msg) {
                Logger2.d(msg);
            }
        });
    }

    private void setUpdateVisible(boolean visible) {
        if (visible) {
            tv_honors_update.setVisibility(View.VISIBLE);
            // The cast requires the scroll view's parent to be a RelativeLayout. The 56 dp bottom
            // margin leaves room for the button under the scroll view. The hide branch does not
            // reset this margin.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) sc_honors_scrollview.getLayoutParams();
            lp.bottomMargin = DensityUtil.dp2px(this, 56);
            sc_honors_scrollview.setLayoutParams(lp);
        } else {
            tv_honors_update.setVisibility(View.GONE);
        }
    }

    private void showGiftHiddenDialog() {
        String tip = "开通勋章升级,需要关闭资料页[只显示我与Ta相关的勋章]权限";
        CustomDialog customDialog = new CustomDialog(this, R.style.CustomDialog, tip, new CustomDialog.CustomDialogListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm is handled in this listener. With no stored config group, confirm
                // just dismisses the dialog without applying anything.
                if (confirm) {
                    if (giftHiddenParam != null) {
                        RechargeHelper.applyGiftHidden(OtherUserHonorsActivity.this, giftHiddenParam);
                    }
                    dialog.dismiss();
                }
            }
        });
        customDialog.disableCloseButton()
                .setCancelColor("#313131")
                .setSubmitColor("#313131")
                .setSubmitTextSize(15)
                .setCancelTextSize(15)
                .setPositiveName("去设置")
                .setNegativeName("取消")
                .show();
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(GiftItem giftItem) {
        // On API 18 and up, events that arrive after the activity is finishing or destroyed are
        // ignored before any work is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
        }
        if (giftItem != null) {
            // A null item or an index of 1 is ignored. Any other index calls initData.
            if (giftItem.index != 1) {
                initData();
            }
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Finds the first honor whose image_owner matches the update. It copies ishide onto the
     * existing entry, copies is_own unless the entry already has "1", and raises percent only
     * upward (for example, 40 and 60 give 60). It then replaces that list slot with the incoming
     * object. After any non-empty list, matched or not, it notifies the adapter and schedules a
     * delayed refetch. A null update or an empty list does nothing.
     */
    private void updateHonor(OtherUserInfoHonors newHonor) {
        if (newHonor != null && honorsList != null && honorsList.size() > 0) {
            OtherUserInfoHonors honor;
            for (int i = 0; i < honorsList.size(); i++) {
                honor = honorsList.get(i);
                if (honor != null) {
                    if (TextUtils.equals(newHonor.image_owner, honor.image_owner)) {
                        honor.ishide = newHonor.ishide;
                        if (!TextUtils.equals("1", honor.is_own)) {
                            honor.is_own = newHonor.is_own;
                        }
                        if (honor.percent < newHonor.percent) {
                            honor.percent = newHonor.percent;
                        }
                        honorsList.set(i, newHonor);
                        Logger2.e("勋章已点亮后的刷新，is_own:" + honor.is_own + "   honor.id:" + honor.id + "  honor.percent:" + honor.percent);
                        break;
                    }
                }
            }
            if (honorsAdapter != null) {
                honorsAdapter.notifyDataSetChanged();
            }
            scheduleLoad(true);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HonorsEntry refreshHonoreEvent) {
        if (refreshHonoreEvent != null) {
            Logger2.e("勋章的刷新，refreshHonoreEvent.getType():" + refreshHonoreEvent.getType());
            // Type 2 sets refreshType so scheduleLoad waits refresh_max. Any other type patches a
            // single honor locally, then refetches after refresh_mini, or after 6000 ms when
            // refresh_mini is not positive.
            if (refreshHonoreEvent.getType() == 2) {
                refreshType = 2;
                scheduleLoad(true);
            } else {
                refreshType = 1;
                updateHonor(refreshHonoreEvent.getHonors());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ProfileUpdateEvent event) {
        if (event != null) {
            // A profile change re-runs the config check, but only when viewing the signed-in
            // user's own page.
            if (TextUtils.equals(UserSession.getUserid(), userid)) {
                showUpgradeDialog();
            }
        }
    }

    @Override
    protected void initTopTitleBar() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Its views are assigned through findView when the holder is constructed, and the class is
     * also annotated for ButterKnife binding.
     */
    public class OtherHonorsViewHolder extends BaseViewHolder2 {
        @BindView(R.id.roundimageview)
        public ImageView roundimageview = (ImageView) findView(R.id.roundimageview);
        @BindView(R.id.tv_honorsname)
        public TextView tvHonorsname = (TextView) findView(R.id.tv_honorsname);
        @BindView(R.id.tv_honor_num)
        public TextView tv_honor_num = (TextView) findView(R.id.tv_honor_num);
        @BindView(R.id.honor_progress)
        public ProgressBar honor_progress = (ProgressBar) findView(R.id.honor_progress);
        @BindView(R.id.tv_progress)
        public TextView tv_progress = (TextView) findView(R.id.tv_progress);
        @BindView(R.id.tv_expirytime)
        public TextView tv_expirytime = (TextView) findView(R.id.tv_expirytime);
        @BindView(R.id.tv_hide)
        public TextView tv_hide = (TextView) findView(R.id.tv_hide);
        @BindView(R.id.tv_get)
        public TextView tv_get = (TextView) findView(R.id.tv_get);

        public OtherHonorsViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_otheruserinfohonorslist);
        }

        @Override
        public void setData(Object o) {
            bindData((OtherUserInfoHonors) o);
        }

        public void bindData(OtherUserInfoHonors item) {
            // The owned image is shown only when the honor is not hidden and is_own ends in "1",
            // so "01" counts as owned. Hidden or unowned honors show the plain image. Both images
            // fall back to default_img on error.
            if (!TextUtils.equals("1", item.ishide) && !StringUtils.isEmpty(item.is_own) && item.is_own.endsWith("1")) {
                ImageLoader.with(getContext()).load(item.image_owner).dontAnimate().skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.HIGH).error(R.drawable.default_img).into(roundimageview);
            } else {
                ImageLoader.with(getContext()).load(item.image).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH).error(R.drawable.default_img).into(roundimageview);
            }
            // An empty name leaves the view's current text unchanged.
            if (!StringUtils.isEmpty(item.name)) {
                tvHonorsname.setText(item.name);
            }
            // The same percent drives the bar and the label, so 45 shows as 45 on the bar and
            // "45%" as text.
            honor_progress.setProgress(item.percent);
            tv_progress.setText(item.percent + "%");
            // ishide equal to "1" shows the hidden marker and, below, always hides the count.
            if (TextUtils.equals("1", item.ishide)) {
                tv_hide.setVisibility(View.VISIBLE);
            } else {
                tv_hide.setVisibility(View.GONE);
            }
            if (!TextUtils.equals("1", item.ishide)) {
                // A count that does not parse reads as 0. The view is hidden for counts of 1
                // or less.
                int sunCount = StringUtils.parseIntOrDefault(item.usercount, 0);
                if (sunCount > 1) {
                    tv_honor_num.setVisibility(View.VISIBLE);
                    tv_honor_num.setText(item.usercount + "");
                } else {
                    tv_honor_num.setVisibility(View.GONE);
                }
            } else {
                tv_honor_num.setVisibility(View.GONE);
            }
            // INVISIBLE, not GONE, keeps the expiry line's space, so cells line up whether or not
            // an expiry exists.
            if (!StringUtils.isEmpty(item.expirytime)) {
                tv_expirytime.setText(item.expirytime);
                tv_expirytime.setVisibility(View.VISIBLE);
            } else {
                tv_expirytime.setVisibility(View.INVISIBLE);
            }

        }
    }


}
