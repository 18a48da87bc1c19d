/*
 * Shows the user's personal tab: avatar, nickname, ID, level bar, balance or earnings panel, VIP
 * badges, call-price switches, a banner carousel and three server-driven menu lists. initView
 * sizes the status-bar spacer and wires the three RecyclerViews and their click listeners.
 * initData renders a cached JSON copy of the page once, then asks SettingsApi for a fresh
 * PersonalListBean; updateView applies either bean to the views. EventBus events, registered from
 * onCreate to onDestroy, reload the data, update prices and switches, or replace the avatar.
 * Toggling a price switch calls AccountApi and puts the switch back on failure; a new avatar flows
 * from onActivityResult through uploadHead to saveHeadInfo.
 */
package com.mm.michat.home.ui.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.mm.framework.widget.CircleImageView;
import com.mm.framework.widget.RoundButton;
import com.mm.framework.widget.SwitchButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.base.MichatBaseFragment;
import com.mm.michat.common.widget.AlxUrlRoundButton;
import com.mm.michat.common.widget.LinearLayoutManagerWrapper;
import com.mm.michat.common.widget.MZbanner.MZBannerView;
import com.mm.michat.home.event.RefreshUnReadEvent;
import com.mm.michat.home.ui.activity.HomeActivity;
import com.mm.michat.home.ui.activity.LockSelfAccountDialog;
import com.mm.michat.personal.model.PersonalListBean;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.widgets.HorizontalProgressBarWithNumber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.RechargeHelper;
import unnamed.MenuAdapter;
import unnamed.LineMenuAdapter;
import unnamed.ChatConstants;
import unnamed.HeadUploadEvent;
import unnamed.AccountApi;
import unnamed.SettingsApi;
import unnamed.PersonalHintTime;
import unnamed.ImageUrls2;
import unnamed.ImageUrlUtil;
import unnamed.ImageUploader;
import unnamed.DisplayUtils2;
import unnamed.PreferenceStore;
import unnamed.StringUtils;
import unnamed.ImageLoadDispatcher;
import unnamed.GlideImageLoader;
import unnamed.UmengEventReporter;
import unnamed.ToastUtil;
import unnamed.LoadingDialog;
import unnamed.StringValueHolder;
import unnamed.UserSession;
import unnamed.ImageLoader;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import unnamed.DividerDecoration2;
import unnamed.Logger2;
import unnamed.CustomDialog;
import unnamed.AvatarChangeEvent;
import unnamed.HostConfig;
import unnamed.UrlHandler;
import unnamed.DemandPhoDialog;
import unnamed.PictureResultParser;
import unnamed.ViewHolderProvider;
import unnamed.ViewBinder2;
import unnamed.ActivityNavigator2;
import unnamed.UserInfoNavigator;
import unnamed.BlackListSync;
import unnamed.TypedValue2;
import unnamed.ItemPrice;
import unnamed.ProfileSlotH;
import unnamed.DataCallback;

/**
 * The fragment is also the OnCheckedChangeListener for its three price switches, so
 * onCheckedChanged receives all of their toggles.
 */
public class PersonalFragment2 extends MichatBaseFragment implements CompoundButton.OnCheckedChangeListener{
    /**
     * Last non-empty avatar URL applied by updateView, which also writes it into UserSession.
     */
    String headPho;
    Unbinder unbinder;
    @BindView(R.id.iv_personstatusbg)
    public ImageView ivStatusbg;

    @BindView(R.id.rlv_boxmenu)
    public RecyclerView rlvBoxmenu;

    @BindView(R.id.rl_boxmenu)
    public RelativeLayout rlBoxmenu;

    @BindView(R.id.rl_linemenu)
    public RelativeLayout rlLinemenu;

    @BindView(R.id.rlv_linemenu)
    public RecyclerView rlvLinemenu;

    @BindView(R.id.rl_linemenu2)
    public RelativeLayout rlLinemenu2;

    @BindView(R.id.rlv_linemenu2)
    public RecyclerView rlvLinemenu2;

    @BindView(R.id.iv_purplecarmen)
    public ImageView ivPurplecarmen;

    @BindView(R.id.iv_bluecarmen)
    public ImageView ivBluecarmen;

    @BindView(R.id.iv_goldcarmen)
    public ImageView ivGoldcarmen;
    @BindView(R.id.iv_mask)
    public ImageView iv_mask;
    @BindView(R.id.tv_head_checking)
    public TextView tv_head_checking;
    @BindView(R.id.civ_userhead)
    public CircleImageView civUserhead;

    @BindView(R.id.tv_nickname)
    public TextView tvNickname;

    @BindView(R.id.rb_ladyverify)
    public TextView rbLadyverify;

    @BindView(R.id.tv_usernum)
    public TextView tvUsernum;

    @BindView(R.id.tv_rechargemoney)
    public TextView tvRechargemoney;

    @BindView(R.id.tv_rechargemoneydesc)
    public TextView tvRechargemoneydesc;

    @BindView(R.id.ll_yuebiyue)
    public RelativeLayout llYuebiyue;

    @BindView(R.id.layout_earnedmoney)
    public RelativeLayout layoutEarnedmoney;

    @BindView(R.id.tv_earnedmoney)
    public TextView tvEarnedmoney;

    @BindView(R.id.tv_earnedmoneydesc)
    public TextView tvEarnedmoneydesc;

    @BindView(R.id.lluserinfo)
    public LinearLayout lUserinfo;

    @BindView(R.id.tv_setting)
    public TextView tvSetting;

    @BindView(R.id.adbanner)
    public MZBannerView adbanner;

    @BindView(R.id.rl_adbanner)
    public RelativeLayout rlAdbanner;

    @BindView(R.id.btn_editdata)
    public RoundButton btnEditdata;

    @BindView(R.id.tv_videoprice)
    public TextView tvVideoprice;

    @BindView(R.id.tv_soundprice)
    public TextView tvSoundprice;

    @BindView(R.id.ll_earnedandrecharge)
    public LinearLayout llEarnedandrecharge;

    @BindView(R.id.soundhinttext)
    public TextView soundhinttext;

    @BindView(R.id.videohinttext)
    public TextView videohinttext;

    @BindView(R.id.charhinttext)
    public TextView charhinttext;

    @BindView(R.id.tv_charge_hint)
    public AlxUrlRoundButton tvChargeHint;
    @BindView(R.id.ll_lady_pricesetting)
    public LinearLayout llLadyPricesetting;
    @BindView(R.id.ll_charpricesetting)
    public RelativeLayout llCharpricesetting;
    @BindView(R.id.ll_soundpricesetting)
    public RelativeLayout llSoundpricesetting;
    @BindView(R.id.ll_videopricesetting)
    public RelativeLayout llVideopricesetting;

    @BindView(R.id.sb_soundpricecid)
    public SwitchButton sbSoundpricecid;

    @BindView(R.id.sb_videopricecid)
    public SwitchButton sbVideopricecid;

    @BindView(R.id.sb_charpricecid)
    public SwitchButton sbCharpricecid;

    @BindView(R.id.ll_carmen)
    public LinearLayout llCarmen;

    @BindView(R.id.iv_redcarmen)
    public ImageView ivRedCarmen;
    @BindView(R.id.ll_upload_head)
    public LinearLayout ll_upload_head;

    /**
     * Read from the STATUS_HIGH argument in initView and used as the pixel height of ivStatusbg.
     */
    private int statusHigh = 0;   //状态栏高度

    /**
     * Set to true in onViewCreated and back to false in onDestroyView.
     */
    boolean viewCreated5 = false;
    /**
     * Last bean shown, from the cache or the network. The click handlers read gopay, goexchange,
     * can_set_price and set_price_link from it, and it stays null until a bean has parsed.
     */
    PersonalListBean personalBean;
    /**
     * Source of the network fetch made on every initData call.
     */
    SettingsApi personalPresenter = new SettingsApi();
    /**
     * Backing lists for the three menus. updateView replaces these references with the bean's
     * lists and hands the same objects to the adapters, so the click handlers index into exactly
     * what the adapters show.
     */
    List<PersonalListBean.BoxMenuItem> boxMenuList = new ArrayList<>();
    List<PersonalListBean.LineMenuItem> lineMenuList = new ArrayList<>();
    List<PersonalListBean.LineMenuItem> lineMenu2List = new ArrayList<>();


    /**
     * Pages currently given to the banner; the page click listener looks up the tapped page's URL
     * by position in this list.
     */
    private List<PersonalListBean.CarouselContent> carouselList = new ArrayList<>();
    /**
     * Old avatar URL last reported by the bean or by an upload event; a non-empty value goes with
     * the mask and checking label being shown. It is passed to the profile screen on click and set
     * to "no" after a successful upload.
     */
    private String old_headpho;

    /**
     * Stores the status-bar height in the arguments Bundle, because initView reads it back through
     * getArguments(); a fragment built without this factory has no arguments for initView to read.
     */
    public static PersonalFragment2 newInstance(int statusHigh) {
        Bundle args = new Bundle();
        args.putInt("STATUS_HIGH", statusHigh);
        PersonalFragment2 fragment = new PersonalFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in initView over the list fields; updateView later swaps their data with setData.
     */
    MenuAdapter boxMenuAdapter;
    LineMenuAdapter lineMenuAdapter;
    LineMenuAdapter lineMenu2Adapter;

    @BindView(R.id.progressNumber)
    public HorizontalProgressBarWithNumber progressNumber;
    @BindView(R.id.tv_mine_level)
    public TextView tv_mine_level;
    @BindView(R.id.tv_level_progress)
    public TextView tv_level_progress;

    @Override
    protected void initView() {
        // The spacer takes the full width and exactly the height given to newInstance, e.g. 60
        // gives a 60px tall ImageView.
        statusHigh = getArguments().getInt("STATUS_HIGH");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusHigh);
        ivStatusbg.setLayoutParams(layoutParams);


        // Vertical manager with its own scrolling turned off. The second line menu gets a separate
        // instance because a RecyclerView layout manager can be attached to only one RecyclerView.
        LinearLayoutManagerWrapper lineLayoutManager = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        LinearLayoutManagerWrapper lineLayoutManager2 = new LinearLayoutManagerWrapper(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Four-column grid for the box menu, with scrolling off in both directions.
        GridLayoutManager boxLayoutManager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        // Adapters start on the current list objects; updateView later pushes the bean's lists in
        // through setData.
        boxMenuAdapter = new MenuAdapter(boxMenuList, getContext());
        lineMenuAdapter = new LineMenuAdapter(lineMenuList, getContext());
        lineMenu2Adapter = new LineMenuAdapter(lineMenu2List, getContext());
        rlvBoxmenu.setAdapter(boxMenuAdapter);
        rlvLinemenu.setAdapter(lineMenuAdapter);
        rlvLinemenu2.setAdapter(lineMenu2Adapter);

        rlvBoxmenu.setLayoutManager(boxLayoutManager);
        rlvLinemenu.setLayoutManager(lineLayoutManager);
        rlvLinemenu2.setLayoutManager(lineLayoutManager2);

        // Both line lists use the same color and the same 0.5dp and 12dp values converted to
        // pixels for the screen density, but each RecyclerView gets its own decoration instance.
        DividerDecoration2 dividerDecoration = new DividerDecoration2(Color.parseColor("#e5e5e5"), DisplayUtils2.dp2px(getActivity(), 0.5f), DisplayUtils2.dp2px(getActivity(), 12.0f), 0);
        DividerDecoration2 dividerDecoration2 = new DividerDecoration2(Color.parseColor("#e5e5e5"), DisplayUtils2.dp2px(getActivity(), 0.5f), DisplayUtils2.dp2px(getActivity(), 12.0f), 0);
        rlvLinemenu.addItemDecoration(dividerDecoration);
        rlvLinemenu2.addItemDecoration(dividerDecoration2);

        rlvLinemenu.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }
        });
        // Listeners can only be attached now that the adapters exist, since this calls
        // setOnItemClickListener on each of them.
        initMenuListeners();
        // Shows the level stored in the session right away, before any bean arrives; updateView
        // repeats this with the bean's values.
        setLevelInfo(UserSession.getLevel(), UserSession.getExpPer());
    }

    /**
     * Shows "LV" plus the level and a 0–100 bar. expPer is a fraction: "0.5" gives progress 50 and
     * the label "50%", while "0.999" gives 99.9 on the bar but "99%" in the label because the int
     * cast drops the fraction. An empty expPer leaves the bar and label as they were.
     */
    private void setLevelInfo(String level, String expPer) {
        tv_mine_level.setText("LV" + level);
        progressNumber.setMax(100);
        if (!TextUtils.isEmpty(expPer)) {
            progressNumber.setProgressNum(Float.parseFloat(expPer) * 100, 0);
            tv_level_progress.setText(((int) (Float.parseFloat(expPer) * 100)) + "%");
        }
    }

    /**
     * Builds one click listener per menu list plus the banner page listener, and routes the three
     * price switches to onCheckedChanged.
     */
    private void initMenuListeners() {
        MenuAdapter.OnItemClickListener boxListener = new MenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Negative positions are ignored before any list lookup.
                if (position < 0) return;

                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.BoxMenuItem currentItem = boxMenuAdapter.getItem(position);


                //检测小红点
                UmengEventReporter.getInstance().reportSubPageMain(currentItem.name);
                // The box menu records a click for any item with a non-empty hint; the two line
                // menus only do so when hint contains "red". The stored time is whatever follows
                // the first comma: hint "red,5" passes "5" to StringUtils.toInt, and a hint
                // without a comma stores 0.
                if (!StringUtils.isEmpty(currentItem.hint)) {
                    personalHintTime.type = currentItem.id;
                    if (currentItem.hint.contains(",")) {
                        personalHintTime.time = StringUtils.toInt(currentItem.hint.substring(currentItem.hint.indexOf(",") + 1, currentItem.hint.length()));
                    } else {
                        personalHintTime.time = 0;
                    }
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    boxMenuAdapter.markItemClicked(position);
                }

                // Link fields come from boxMenuList, the same list object updateView gave the
                // adapter, so the position matches the tapped item.
                final String url = boxMenuList.get(position).url;
                final String name = boxMenuList.get(position).name;
                final String right_name = boxMenuList.get(position).right_name;
                final String right_url = boxMenuList.get(position).right_url;
                //红点恢复
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadStatus(true, HomeActivity.meTabIndex));

                // ImageUrlUtil.getUrlType gives the kind of url, and RechargeHelper.openLink opens
                // it with the title plus the optional right-side button name and link.
                RechargeHelper.openLink(getContext(), ImageUrlUtil.getUrlType(url), url, name, right_name, right_url);
            }
        };
        LineMenuAdapter.OnItemClickListener lineListener = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) return;

                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem currentItem = lineMenuAdapter.getItem(position);

                UmengEventReporter.getInstance().reportSubPageMain(currentItem.name);
                // Unlike the box menu, a hint only counts here when it contains "red"; the time
                // extraction is the same.
                if (!StringUtils.isEmpty(currentItem.hint) && currentItem.hint.contains("red")) {
                    personalHintTime.type = currentItem.id;
                    if (currentItem.hint.contains(",")) {
                        personalHintTime.time = StringUtils.toInt(currentItem.hint.substring(currentItem.hint.indexOf(",") + 1, currentItem.hint.length()));
                    } else {
                        personalHintTime.time = 0;
                    }
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    lineMenuAdapter.markItemClicked(position);
                }


                final String url = lineMenuList.get(position).url;
                final String name = lineMenuList.get(position).name;
                final String right_name = lineMenuList.get(position).right_name;
                final String right_url = lineMenuList.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    LockSelfAccountDialog lockSelfAccountDialog = new LockSelfAccountDialog();
                    lockSelfAccountDialog.show(getChildFragmentManager());
                } else {
                    RechargeHelper.openLink(getContext(), ImageUrlUtil.getUrlType(url), url,
                            name, right_name, right_url);
                }
                //红点恢复
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadStatus(true, HomeActivity.meTabIndex));

            }
        };
        // Same behaviour as lineListener, but reading from lineMenu2Adapter and lineMenu2List.
        LineMenuAdapter.OnItemClickListener lineListener2 = new LineMenuAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                if (position < 0) return;

                PersonalHintTime personalHintTime = new PersonalHintTime();
                PersonalListBean.LineMenuItem currentItem = lineMenu2Adapter.getItem(position);


                UmengEventReporter.getInstance().reportSubPageMain(currentItem.name);
                if (!StringUtils.isEmpty(currentItem.hint) && currentItem.hint.contains("red")) {
                    personalHintTime.type = currentItem.id;
                    if (currentItem.hint.contains(",")) {
                        personalHintTime.time = StringUtils.toInt(currentItem.hint.substring(currentItem.hint.indexOf(",") + 1, currentItem.hint.length()));
                    } else {
                        personalHintTime.time = 0;
                    }
                    personalHintTime.isClick = true;
                    personalHintTime.update();
                    lineMenu2Adapter.markItemClicked(position);
                }


                final String url = lineMenu2List.get(position).url;
                final String name = lineMenu2List.get(position).name;
                final String right_name = lineMenu2List.get(position).right_name;
                final String right_url = lineMenu2List.get(position).right_url;
                if ("in://lockaccount".equals(url)) {
                    LockSelfAccountDialog lockSelfAccountDialog = new LockSelfAccountDialog();
                    lockSelfAccountDialog.show(getChildFragmentManager());
                } else {
                    RechargeHelper.openLink(getContext(), ImageUrlUtil.getUrlType(url), url,
                            name, right_name, right_url);
                }
                //红点恢复
                EventBus.getDefault().post(new RefreshUnReadEvent.UnReadStatus(true, HomeActivity.meTabIndex));

            }
        };

        boxMenuAdapter.setOnItemClickListener(boxListener);
        lineMenuAdapter.setOnItemClickListener(lineListener);
        lineMenu2Adapter.setOnItemClickListener(lineListener2);

        // Banner positions index carouselList, which updateView assigns just before setPages, so
        // each page maps to its CarouselContent and its carouselUrl goes to UrlHandler.
        adbanner.setBannerPageClickListener(new MZBannerView.OnPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                String carouselUrl = carouselList.get(position).carouselUrl;
                UrlHandler.handleUrl(carouselUrl, getContext());
            }
        });

        // All three switches report to this fragment's onCheckedChanged, which tells them apart by
        // view id.
        sbSoundpricecid.setOnCheckedChangeListener(this);
        sbVideopricecid.setOnCheckedChangeListener(this);
        sbCharpricecid.setOnCheckedChangeListener(this);

    }

    /**
     * Makes initData apply the stored JSON only once per fragment instance; later calls go
     * straight to the network fetch.
     */
    boolean dataLoaded2 = false;

    @Override
    protected void initData() {
        // Reads the page JSON saved under SYS_PARAM_KEY in the SYSTEM_SETTING_TABLE_ALT store,
        // with an empty string as the default when nothing is saved.
        String jsonResult = new PreferenceStore(ChatConstants.SYSTEM_SETTING_TABLE_ALT).getString(HostConfig.SysParamUrls.SYS_PARAM_KEY, "");
        if (!StringUtils.isEmpty(jsonResult)) {
            // Rendering the cached copy first puts content on the page while the fetch below is
            // still running.
            personalBean = PersonalListBean.parseJsonData(jsonResult);
            if (personalBean != null && !dataLoaded2) {
                updateView(personalBean);
                dataLoaded2 = true;
            }
        }


        // The fetch runs on every initData call, including reloads triggered by events. A failure
        // does nothing, leaving whatever was last rendered.
        personalPresenter.fetchPersonalList(new DataCallback<PersonalListBean>() {
            @Override
            public void onSuccess(PersonalListBean result) {
                applyPersonalBean(result);
            }

            public void applyPersonalBean(PersonalListBean result) {
                Logger2.d("personalFragment", android.R.attr.data);
                // The network result replaces personalBean even when it is null, but only a
                // non-null bean is rendered.
                personalBean = result;


                if (personalBean != null) {
                    updateView(personalBean);

                }

            }

            @Override
            public void onFail(int code, String msg) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as present; onDestroyView clears the flag.
        viewCreated5 = true;
    }

    /**
     * Reloads the data when a StringValueHolder with the value "me" arrives. On API 18 and above
     * it first returns if the host activity is finishing or destroyed.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(StringValueHolder event) {
        Logger2.logInfo("onEventBus liveToMainTabEvent  positon  = " + event.getValue());

        if (Build.VERSION.SDK_INT >= 18 && (getActivity().isFinishing() || getActivity().isDestroyed())) {
            return;
        }

        if (event == null) {
            return;
        }

        if (event.getValue().equals("me")) {
            initData();
        }

    }

    /**
     * Any non-null ProfileSlotH event reloads the data, unless the fragment is detached (checked
     * on API 18 and above).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ProfileSlotH event) {

        if (Build.VERSION.SDK_INT >= 18 && isDetached()) {
            return;
        }

        if (event != null) {
            initData();
        }
    }

    /**
     * Compares two banner lists page by page, in order, on carouselImg, title and slideImg. A null
     * list on either side or a size difference counts as different, and so does [A,B] against
     * [B,A] even though the pages are the same.
     */
    public boolean isCarouselSame(List<PersonalListBean.CarouselContent> oldContent, List<PersonalListBean.CarouselContent> newContent) {
        if (oldContent == null) return false;

        if (newContent == null) return false;

        if (oldContent.size() != newContent.size()) return false;

        for (int i = 0; i < oldContent.size(); i++) {
            if (!oldContent.get(i).carouselImg.equals(newContent.get(i).carouselImg) || !oldContent.get(i).title.equals(newContent.get(i).title) || !oldContent.get(i).slideImg.equals(newContent.get(i).slideImg)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Banner page binder: createView makes one ImageView per page and bindView fills it.
     */
    public class CarouselHolder implements ViewBinder2<PersonalListBean.CarouselContent> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            return imageView;
        }

        @Override
        public void bindView(Context context, int position, PersonalListBean.CarouselContent data) {
            // An empty carouselImg leaves the page image unset. Otherwise the image is stretched
            // with FIT_XY, skips the memory cache and is kept in the disk cache at high priority.
            if (!StringUtils.isEmpty(data.carouselImg)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoader.with(getContext())
                        .load(data.carouselImg)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .priority(Priority.HIGH)
                        .into(imageView);
            }
        }
    }

    /**
     * Applies a bean to every section of the page, each shown or hidden from its own fields. It
     * returns at once for a null bean or when viewCreated is false, so a bean that arrives without
     * a view is not rendered.
     */
    public void updateView(PersonalListBean personalBean) {

        PersonalListBean personalBeanTemp = personalBean;
        if (personalBean == null || !viewCreated) {
            return;
        }
        // A non-empty old_headpho shows the mask and checking label over the avatar; the value, or
        // an empty string, is also saved to UserSession.
        if (!TextUtils.isEmpty(personalBeanTemp.old_headpho)) {
            old_headpho = personalBeanTemp.old_headpho;
            iv_mask.setVisibility(View.VISIBLE);
            tv_head_checking.setVisibility(View.VISIBLE);
        } else {
            old_headpho = "";
            iv_mask.setVisibility(View.GONE);
            tv_head_checking.setVisibility(View.GONE);
        }
        UserSession.saveOldHeadpho(old_headpho);


        // A null list hides its whole section and the adapter keeps its previous data; a non-null
        // list, even an empty one, shows the section.
        if (personalBeanTemp.boxmenu != null) {
            rlBoxmenu.setVisibility(View.VISIBLE);
            boxMenuList = personalBeanTemp.boxmenu;
            boxMenuAdapter.setData(boxMenuList);
        } else {
            rlBoxmenu.setVisibility(View.GONE);
        }

        if (personalBeanTemp.linemenu != null) {
            rlLinemenu.setVisibility(View.VISIBLE);
            lineMenuList = personalBeanTemp.linemenu;
            lineMenuAdapter.setData(lineMenuList);
        } else {
            rlLinemenu.setVisibility(View.GONE);
        }

        if (personalBeanTemp.linetwo != null) {
            rlLinemenu2.setVisibility(View.VISIBLE);
            lineMenu2List = personalBeanTemp.linetwo;
            lineMenu2Adapter.setData(lineMenu2List);
        } else {
            rlLinemenu2.setVisibility(View.GONE);
        }

        //轮播图

        if (personalBeanTemp.carouselInfo != null && personalBeanTemp.carouselInfo.carouselContentList != null && personalBeanTemp.carouselInfo.carouselContentList.size() > 0) {
            // Banner cases: height > 0 with changed pages resizes the banner to height dp, sets
            // the new pages and starts auto-play when there is more than one page; unchanged pages
            // leave the running banner alone; height 0 hides it; a negative height with changed
            // pages changes nothing. An absent or empty page list hides it.
            carouselList = personalBeanTemp.carouselInfo.carouselContentList;

            // getmDatas() returns the pages set last time, and comparing with them avoids
            // resetting the banner when a reload brings the same pages.
            boolean same = isCarouselSame(adbanner.getmDatas(), carouselList);
            if (personalBeanTemp.carouselInfo.height > 0 && !same) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        DisplayUtils2.dp2px(MiChatApplication.getInstance(), personalBeanTemp.carouselInfo.height));
                adbanner.setLayoutParams(params);

                adbanner.setVisibility(View.VISIBLE);
                adbanner.setPages(carouselList, new ViewHolderProvider() {
                    @Override
                    public ViewBinder2 getViewHolder() {
                        return new CarouselHolder();
                    }
                });
                // A single page is not auto-played; 3 * 1000 gives a delay value of 3000.
                if (carouselList.size() > 1 && adbanner != null) {
                    adbanner.setDelayedTime(3 * 1000);
                    adbanner.start();
                }
            } else if (personalBeanTemp.carouselInfo.height == 0) {
                adbanner.setVisibility(View.GONE);
            }
        } else {
            adbanner.setVisibility(View.GONE);
        }


        // The price block needs both videoprice and soundprice. Each price is shown with
        // MiChatApplication.goldName appended and underlined.
        if (!StringUtils.isEmpty(personalBeanTemp.videoprice) && !StringUtils.isEmpty(personalBeanTemp.soundprice)) {
            llLadyPricesetting.setVisibility(View.VISIBLE);
            tvVideoprice.setText(personalBeanTemp.videoprice + MiChatApplication.goldName);
            tvSoundprice.setText(personalBeanTemp.soundprice + MiChatApplication.goldName);
            tvVideoprice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvSoundprice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            soundhinttext.setText(personalBeanTemp.voicehinttext);
            videohinttext.setText(personalBeanTemp.videohinttext);
            charhinttext.setText(personalBeanTemp.charhinttext);

            // One color parsed from colorhinttext, e.g. "#ff5000", is applied to all three hint
            // texts.
            int hintColor = Color.parseColor(personalBeanTemp.colorhinttext);
            soundhinttext.setTextColor(hintColor);
            videohinttext.setTextColor(hintColor);
            charhinttext.setTextColor(hintColor);

            // The three switches appear only when both canvideo and canvoice are non-empty;
            // otherwise all three are GONE.
            if (!StringUtils.isEmpty(personalBeanTemp.canvideo) && !StringUtils.isEmpty(personalBeanTemp.canvoice)) {
                sbSoundpricecid.setVisibility(View.VISIBLE);
                sbVideopricecid.setVisibility(View.VISIBLE);
                sbCharpricecid.setVisibility(View.VISIBLE);


                // With show_call_switch "1", the voice and video switches follow canvoice and
                // canvideo, where "1" means on. Any other value makes those two INVISIBLE, keeping
                // their space, while the chat switch stays visible.
                if (!StringUtils.isEmpty(personalBeanTemp.show_call_switch) && personalBeanTemp.show_call_switch.equals("1")) {
                    if (!StringUtils.isEmpty(personalBeanTemp.canvoice) && personalBeanTemp.canvoice.equals("1")) {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                    } else {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                    }

                    if (!StringUtils.isEmpty(personalBeanTemp.canvideo) && personalBeanTemp.canvideo.equals("1")) {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                    } else {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                    }
                } else {
                    sbSoundpricecid.setVisibility(View.INVISIBLE);
                    sbVideopricecid.setVisibility(View.INVISIBLE);

                }
                // The chat-charge switch follows ischarcharge whether or not the call switches are
                // shown.
                if (!StringUtils.isEmpty(personalBeanTemp.ischarcharge) && personalBeanTemp.ischarcharge.equals("1")) {
                    sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                } else {
                    sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                }


            } else {
                sbSoundpricecid.setVisibility(View.GONE);
                sbVideopricecid.setVisibility(View.GONE);
                sbCharpricecid.setVisibility(View.GONE);
            }
        } else {
            llLadyPricesetting.setVisibility(View.GONE);
        }
        // 定价
        if (!StringUtils.isEmpty(personalBeanTemp.show_char_set) && personalBeanTemp.show_char_set.equals("1")) {
            // Only show_char_set "1" shows the chat price row.
            llCharpricesetting.setVisibility(View.VISIBLE);
        } else {
            llCharpricesetting.setVisibility(View.GONE);
        }

        //余额专属/余额赚钱隐藏
        if (!StringUtils.isEmpty(personalBeanTemp.pay_or_exchange) && personalBeanTemp.pay_or_exchange.equals("1")) {
            // pay_or_exchange "1" shows the earned-money panel instead of the recharge balance;
            // any other value, empty included, shows the balance.
            llYuebiyue.setVisibility(View.GONE);
            layoutEarnedmoney.setVisibility(View.VISIBLE);
            tvEarnedmoney.setText(personalBeanTemp.earnedmoney);
            tvEarnedmoneydesc.setText(personalBeanTemp.earnedmoneydesc);
        } else {
            layoutEarnedmoney.setVisibility(View.GONE);
            llYuebiyue.setVisibility(View.VISIBLE);
            tvRechargemoney.setText(personalBeanTemp.rechargemoney);
            tvRechargemoneydesc.setText(personalBeanTemp.rechargemoneydesc);
        }

        // The rest of the method is skipped once the bound views have been released.
        if (tvUsernum == null) return;
        if (personalBeanTemp != null && !StringUtils.isEmpty(personalBeanTemp.usernum)) {
            tvUsernum.setText("ID:" + personalBeanTemp.usernum);
        }

        // A measured length above 2 widens the hint button to 65 per unit, so a length of 4 gives
        // a width of 260; a length of 2 or less keeps the layout's width.
        if (!StringUtils.isEmpty(personalBeanTemp.first_pay_hint)) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvChargeHint.getLayoutParams();
            int length = StringUtils.measureText(personalBeanTemp.first_pay_hint);
            if (length > 2) {
                layoutParams.width = 65 * length;
            }
            tvChargeHint.setLayoutParams(layoutParams);
            tvChargeHint.setText(personalBeanTemp.first_pay_hint);
        }

        // Falls back to the user number when the nickname is empty.
        if (!StringUtils.isEmpty(personalBeanTemp.nickname)) {
            tvNickname.setText(personalBeanTemp.nickname);
        } else {
            tvNickname.setText(personalBeanTemp.usernum);
        }

        StringUtils.showVerifyTag(getContext(), personalBeanTemp.verify_name, personalBeanTemp.verify_color, rbLadyverify);

        // helps_url is saved under the "helps_url" key of the sysSettingKey store only when
        // present, so an empty value keeps the earlier one.
        if (!StringUtils.isEmpty(personalBeanTemp.helps_url)) {
            PreferenceStore ps = new PreferenceStore(PreferenceStore.sysSettingKey);
            ps.saveString("helps_url", personalBeanTemp.helps_url);
        }


        // A non-empty headpho is written to both head fields of UserSession and drawn. An empty
        // one shows head_default, clears both fields and shows the mask and the upload prompt.
        if (!StringUtils.isEmpty(personalBeanTemp.headpho)) {
            headPho = personalBeanTemp.headpho;
            UserSession.setHeadPho(headPho);
            UserSession.setHeadMidlePho(headPho);
            // If a cached file exists for the URL, it is decoded as the placeholder and loaded
            // directly with centerCrop; otherwise the URL is loaded with default_img.
            File headFile = GlideImageLoader.getCachedFile(personalBeanTemp.headpho, 3);
            headDrawable = null;
            if (headFile == null) {
                headDrawable = mContext.getResources().getDrawable(R.drawable.default_img);
            } else {
                headDrawable = ImageLoadDispatcher.getInstance().loadDrawable(headFile.getPath());
            }
            if (headFile != null) {
                ImageLoader.with(mContext)
                        .load(headFile)
                        .centerCrop()
                        .dontAnimate()
                        .placeholder(headDrawable)
                        .into(civUserhead);
            } else {
                GlideImageLoader.loadImage(mContext, personalBeanTemp.headpho, R.drawable.default_img, civUserhead);
            }
            // The mask stays only while an older avatar is still recorded.
            if(TextUtils.isEmpty(personalBeanTemp.old_headpho)){
                iv_mask.setVisibility(View.GONE);
            }
            ll_upload_head.setVisibility(View.GONE);
        } else {
            civUserhead.setImageResource(R.drawable.head_default);
            UserSession.setHeadPho("");
            UserSession.setHeadMidlePho("");
            iv_mask.setVisibility(View.VISIBLE);
            ll_upload_head.setVisibility(View.VISIBLE);
        }

        // Each of the four VIP flags shows its badge when it equals "Y" and also shows llCarmen.
        // This method never hides llCarmen, and a null vipInfo leaves every badge as it was.
        if (personalBeanTemp.vipInfo != null) {

            if (!StringUtils.isEmpty(personalBeanTemp.vipInfo.yellow) && personalBeanTemp.vipInfo.yellow.equals("Y")) {
                ivGoldcarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);

            } else {
                ivGoldcarmen.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(personalBeanTemp.vipInfo.blue) && personalBeanTemp.vipInfo.blue.equals("Y")) {
                ivBluecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);

            } else {
                ivBluecarmen.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(personalBeanTemp.vipInfo.purple) && personalBeanTemp.vipInfo.purple.equals("Y")) {
                ivPurplecarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);

            } else {
                ivPurplecarmen.setVisibility(View.GONE);
            }

            if (!StringUtils.isEmpty(personalBeanTemp.vipInfo.red) && personalBeanTemp.vipInfo.red.equals("Y")) {
                ivRedCarmen.setVisibility(View.VISIBLE);
                llCarmen.setVisibility(View.VISIBLE);

            } else {
                ivRedCarmen.setVisibility(View.GONE);
            }

        }
        if (MiChatApplication.isappcheck.equals("1")) {
            llEarnedandrecharge.setVisibility(View.VISIBLE);
        } else if (MiChatApplication.isappcheck.equals("2")) {
            llEarnedandrecharge.setVisibility(View.GONE);
        } else {
            llEarnedandrecharge.setVisibility(View.VISIBLE);
        }
        if (MiChatApplication.vipState.equals("1")) {
            llEarnedandrecharge.setVisibility(View.GONE);
        } else {
            llEarnedandrecharge.setVisibility(View.VISIBLE);
        }

        // Session level data is saved before the bar is redrawn from the same values, so the next
        // initView starts from them too.
        UserSession.saveExpInfo(personalBeanTemp.exp, personalBeanTemp.exp_per, personalBeanTemp.level, personalBeanTemp.level_img);
        setLevelInfo(personalBeanTemp.level, personalBeanTemp.exp_per);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering in onCreate and unregistering in onDestroy keeps this fragment on the bus
        // while its view is destroyed and recreated, which is why several handlers check
        // isDetached or isHidden.
        EventBus.getDefault().register(this);
    }

    /**
     * Shows the event's middle-size avatar, falling back to head_default on error; any exception
     * from the load is printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void onEventBus(AvatarChangeEvent faceAuthOkEvent) {
        try {
            ImageLoader.with(getContext())
                    .load(faceAuthOkEvent.tempMidleHeadpho)
                    .asBitmap()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.head_default)
                    .into(civUserhead);
            Log.i("PersonalFragment","faceAuthOkEvent.temp_midleheadpho = "+faceAuthOkEvent.tempMidleHeadpho);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Updates the voice or video price text from an ItemPrice named "sound" or "video"; other
     * names are ignored. The price is set as given, without the goldName suffix that updateView
     * adds. On API 18 and above it skips when the fragment is detached or hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(ItemPrice itemPrice) {
        if (Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden())) return;
        if (itemPrice.getName().equals("sound")) {
            tvSoundprice.setText(itemPrice.getPrice());
        } else if (itemPrice.getName().equals("video")) {
            tvVideoprice.setText(itemPrice.getPrice());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and ButterKnife binds the @BindView fields and the
        // @OnClick handler to that root.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        Logger2.d("onCreateView" + getClass().getName()+"===="+this.toString());
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound views; viewCreated5 goes false at the same point.
        unbinder.unbind();
        viewCreated5 = false;
        Logger2.d("onDestroyView" + getClass().getName()+"===="+this.toString());
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_personal2;
    }

    /**
     * Handles taps on the settings, balance, earnings, avatar, price rows and user info area,
     * dispatching by view id.
     */
    @OnClick({R.id.tv_setting, R.id.ll_yuebiyue, R.id.civ_userhead, R.id.ll_soundpricesetting, R.id.ll_videopricesetting, R.id.layout_earnedmoney, R.id.lluserinfo})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_setting:
                RechargeHelper.openSettingsPage(getContext());
                break;

            case R.id.lluserinfo:
                UserInfoNavigator.openUserProfile(getContext(), UserSession.getUserid(), old_headpho);
                break;

            case R.id.ll_yuebiyue:
                // gopay is only followed once a bean has loaded and the link is non-empty;
                // goexchange below follows the same rule.
                if (personalBean != null && !StringUtils.isEmpty(personalBean.gopay)) {
                    String gopayUrl = personalBean.gopay;
                    UrlHandler.handleUrl(gopayUrl, getContext());
                }
                break;

            case R.id.layout_earnedmoney:
                if (personalBean != null && !StringUtils.isEmpty(personalBean.goexchange)) {
                    // Opens the exchange page titled "兑换记录" with goexchange and exchangelog, then
                    // calls BlackListSync.requestBlackList.
                    RechargeHelper.openLink("兑换记录", "", personalBean.goexchange, getContext(), personalBean.exchangelog);
                    BlackListSync.requestBlackList();
                }

                break;
            case R.id.civ_userhead:
                // With no stored avatar, the tap opens the image picker with request code 103,
                // which onActivityResult checks; otherwise it opens the profile.
                if (!TextUtils.isEmpty(UserSession.getHeadPho())) {
                    UserInfoNavigator.openUserProfile(getContext(), UserSession.getUserid(), old_headpho);
                } else {
                    ActivityNavigator2.pickImage(this, 103);
                }
                break;
            case R.id.ll_videopricesetting:
            case R.id.ll_soundpricesetting:
                // When can_set_price is "1" and set_price_link is non-empty, a non-cancelable
                // dialog offers that link and the price screen is not opened; in every other case
                // the price screen opens.
                if (personalBean != null && !StringUtils.isEmpty(personalBean.can_set_price) && personalBean.can_set_price.equals("1")) {
                    if (!StringUtils.isEmpty(personalBean.set_price_link)) {
                        final DemandPhoDialog demandDialog = new DemandPhoDialog(getContext());
                        demandDialog.setCommit("去认证", new DemandPhoDialog.CommitListener() {
                            @Override
                            public void onCommit() {
                                UrlHandler.handleUrl(personalBean.set_price_link, getContext());
                            }

                        });
                        demandDialog.setCancel("取消", new DemandPhoDialog.CancelListener() {
                            @Override
                            public void onCancel() {
                                demandDialog.dismiss();
                            }
                        });
                        demandDialog.setHint("", null);
                        demandDialog.setMessage("未认证用户无法设置通话价格，请先去认证哦~");
                        demandDialog.setCancelable(false);
                        demandDialog.show();
                        return;
                    }

                }
                // The row id picks the call type for openPriceSetting: "sound" for the voice row
                // and "video" for the video row.
                String callType = "";
                if (view.getId() == R.id.ll_soundpricesetting) { //语音价格
                    callType = "sound";
                } else { //视频价格
                    callType = "video";
                }
                RechargeHelper.openPriceSetting(getContext(), callType);
                break;

        }

    }



    /**
     * Logs the heap limit in MB (bytes divided by 1048576, i.e. 1024 * 1024, so 268435456 bytes
     * prints 256) and the memory class values from ActivityManager.
     */
    public static void logMemoryClass() {
        Log.e("MaxMemory:", Long.toString(Runtime.getRuntime().maxMemory() / 1048576l));
        ActivityManager activityManager = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        Log.e("MemoryClass:", Long.toString(activityManager.getMemoryClass()));
        Log.e("LargeMemoryClass:", Long.toString(activityManager.getLargeMemoryClass()));
    }

    /**
     * Logs total and available system memory, the current size of this process's Dalvik heap, the
     * low-memory flag and its threshold, all converted to MB.
     */
    public static void logMemoryInfo() {
        ActivityManager activityManager = (ActivityManager) MiChatApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // 创建MemoryInfo对象
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        // 然后获得当前系统内存状态并赋值给我们刚创建的memoryinfo对象
        activityManager.getMemoryInfo(memInfo);
        Log.e("Memory", "系统总内存:" + memInfo.totalMem / 1048576l + "M");
        Log.e("Memory", "应用占用dalvik内存:" + Runtime.getRuntime().totalMemory() * 1.0 / 1048576 + "M");
        Log.e("Memory", "系统剩余内存:" + memInfo.availMem / 1048576l + "M");
        Log.e("Memory", "系统是否处于低内存运行：" + memInfo.lowMemory);
        Log.e("Memory", "系统剩余内存低于" + memInfo.threshold / 1048576l + "M时为低内存运行");

    }

    /**
     * 免费通话设置和聊天收费设置
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Maps each switch to a setPriceSwitch type: video "1", voice "0", chat charge "2". The
        // flag is "1" when checked and "0" when unchecked.
        switch (compoundButton.getId()) {

            case R.id.sb_videopricecid:
                if (checked) {
                    setPriceSwitch("1", "1");
                } else {
                    setPriceSwitch("1", "0");
                }
                break;
            case R.id.sb_soundpricecid:
                if (checked) {
                    setPriceSwitch("0", "1");
                } else {
                    setPriceSwitch("0", "0");
                }
                break;
            case R.id.sb_charpricecid:
                if (checked) {
                    setPriceSwitch("2", "1");
                } else {
                    setPriceSwitch("2", "0");
                }
                break;
        }
    }

    /**
     * Shared by setPriceSwitch and saveHeadInfo.
     */
    AccountApi priceModel = new AccountApi();

    /**
     * Sends one switch change to the server, and any type other than "1" or "0" goes to the charge
     * branch. On success the voice and video branches post a TypedValue2 with the same type and
     * flag, so subscribed screens, this one included, sync their switches. On failure the switch
     * is set to the opposite of flag, undoing the user's tap.
     */
    private void setPriceSwitch(final String type, final String flag) {


        if ("1".equals(type)) {
            priceModel.updateCanVideo(flag, new DataCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    String m = "";
                    if ("1".equals(flag)) {
                        m = "视频上线成功";
                        EventBus.getDefault().post(new TypedValue2("1", "1"));
                    } else {
                        m = "视频下线成功";
                        EventBus.getDefault().post(new TypedValue2("1", "0"));
                    }
                    Logger2.logError(result);
                    ToastUtil.postShortToast(m);
                }

                @Override
                public void onFail(int code, String msg) {
                    Logger2.logError(msg);
                    if ("1".equals(flag)) {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbVideopricecid.setCheckedImmediatelyNoEvent(true);
                    }

                    // Code -1 gets a network hint; any other code shows the server message.
                    if (code == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(msg);
                    }
                }
            });

        } else if ("0".equals(type)) {

            priceModel.updateCanVoice(flag, new DataCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    String m = "";
                    if ("1".equals(flag)) {
                        m = "语音上线成功";
                        EventBus.getDefault().post(new TypedValue2("0", "1"));
                    } else {
                        m = "语音下线成功";
                        EventBus.getDefault().post(new TypedValue2("0", "0"));
                    }
                    Logger2.logError(result);
                    ToastUtil.postShortToast(m);
                }

                @Override
                public void onFail(int code, String msg) {
                    Logger2.logError(msg);
                    if ("1".equals(flag)) {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
                    }
                    if (code == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else {
                        showShortToast(msg);
                    }
                }
            });

        } else {

            priceModel.updateChargeFlag(flag, new DataCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // The chat-charge branch posts no TypedValue2, so only this switch reflects
                    // the change.
                    String m = "1".equals(flag) ? "聊天收费开启" : "聊天收费关闭";
                    ToastUtil.postShortToast(m);
                }

                @Override
                public void onFail(int code, String msg) {
                    if ("1".equals(flag)) {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(false);
                    } else {
                        sbCharpricecid.setCheckedImmediatelyNoEvent(true);
                    }

                    if (code == -1) {
                        showShortToast("设置失败，请检查网络");
                    } else if (code == -11) {
                        // msg carries a JSON object with "content", "tips" and "link"
                        try {
                            // For -11, a msg such as {"content":"A","tips":"B","link":"C"} opens a
                            // dialog with A as the body, B as the confirm label and C as its
                            // target. Missing keys stay empty, a msg that is not an object still
                            // opens the dialog with empty texts, and a parse error falls back to a
                            // toast.
                            String content = "";
                            String tips = "";
                            String link = "";
                            JsonParser jsonParser = new JsonParser();
                            JsonElement jsonElement = jsonParser.parse(msg);
                            if (jsonElement != null && jsonElement.isJsonObject()) {
                                JsonObject parse = jsonParser.parse(msg).getAsJsonObject();
                                if (parse.has("content")) {
                                    content = parse.get("content").getAsString();
                                }
                                if (parse.has("tips")) {
                                    tips = parse.get("tips").getAsString();
                                }
                                if (parse.has("link")) {
                                    link = parse.get("link").getAsString();
                                }
                            }
                            showTipDialog("提示", content, tips, link);
                        } catch (Exception e) {
                            showShortToast("设置失败，请稍后重试");
                        }
                    } else {
                        showShortToast(msg);
                    }
                }
            });

        }
    }

    /**
     * Two-button dialog with dialogTitle as the title, content as the body, tips as the confirm
     * label and "取消" as cancel; confirm dismisses and opens link through UrlHandler, cancel only
     * dismisses.
     */
    void showTipDialog(String dialogTitle, String content, String tips, String link) {
        CustomDialog customDialog = new CustomDialog(getActivity(), R.style.CustomDialog, content,
                new CustomDialog.CustomDialogListener() {

                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            UrlHandler.handleUrl(link, getContext());
                        } else {
                            dialog.dismiss();
                        }
                    }
                }).disableCloseButton().setCancelColor("#9a9a9a")
                .setSubmitColor("#ffce21").setPositiveName(tips)
                .setNegativeName("取消").setTitleText(dialogTitle);
        customDialog.show();
    }

    /**
     * Keeps the voice and video switches in step with TypedValue2 events from setPriceSwitch: type
     * "1" drives the video switch, any other type the voice switch, and value "1" means on. It is
     * skipped on API 18 and above when the fragment is detached or hidden.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(TypedValue2 typedValue) {
        if (Build.VERSION.SDK_INT >= 18 && (isDetached() || isHidden())) return;
        if (typedValue == null) return;

        if ("1".equals(typedValue.getType())) {
            if ("1".equals(typedValue.getValue())) {
                sbVideopricecid.setCheckedImmediatelyNoEvent(true);
            } else {
                sbVideopricecid.setCheckedImmediatelyNoEvent(false);
            }
        } else {

            if ("1".equals(typedValue.getValue())) {
                sbSoundpricecid.setCheckedImmediatelyNoEvent(true);
            } else {
                sbSoundpricecid.setCheckedImmediatelyNoEvent(false);
            }
        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(HeadUploadEvent event) {
        // An upload event with a non-empty new head URL shows it under the review mask; events
        // without one are dropped.
        if (event == null || StringUtils.isEmpty(event.getHeadPho())) {
            return;
        }
        showHeadAndReload(event.getOldHeadPho(), event.getHeadPho());
    }
    /**
     * Avatar placeholder, reset and rebuilt on each updateView that has a headpho.
     */
    Drawable headDrawable;

    @Override
    protected void loadLazyData() {
        // Lazy loading from the base class goes through the same initData that the event handlers
        // use.
        initData();
    }

    /**
     * Loads headUrl into the avatar with head_default on error and shows the mask and checking
     * label, null-checked in case the views have been released. An empty old_headpho argument
     * keeps the current field value.
     */
    private void showHeadAndReload(String old_headpho, String headUrl) {
        if (!TextUtils.isEmpty(old_headpho)) {
            this.old_headpho = old_headpho;
        }
        ImageLoader.with(getContext()).load(headUrl).asBitmap().priority(Priority.HIGH)
                .skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().error(R.drawable.head_default).into(civUserhead);
        if (iv_mask != null) {
            iv_mask.setVisibility(View.VISIBLE);
        }
        if (tv_head_checking != null) {
            tv_head_checking.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uploads the picked file while showing a loading dialog; a path that yields no File shows a
     * toast and stops before the dialog appears.
     */
    private void uploadHead(String pho) {
        File headFile = FileUtil.getFileByPath(pho);
        if (headFile == null) {
            ToastUtil.postShortToast("图片文件损坏，请重新选择");
            return;
        }

        LoadingDialog.showLoadingWithOptions(getContext(), "上传头像中", false, false);

        new ImageUploader().upload("image", headFile, "Y", new DataCallback<ImageUrls2>() {
            @Override
            public void onSuccess(ImageUrls2 imageUrl) {
                try {
                    LoadingDialog.dismissLoading();
                    // An updateStatus of "" or "1" with a non-empty url counts as done: the prompt
                    // hides, the new head shows under the mask, the URLs go to saveHeadInfo and
                    // the session, and old_headpho becomes "no". Any other status only closes the
                    // loading dialog.
                    if (imageUrl.updateStatus.equals("") || imageUrl.updateStatus.equals("1")) { //成功或者是后台没有配置
                        if (!StringUtils.isEmpty(imageUrl.url)) {
                            ll_upload_head.setVisibility(View.GONE);
                            showHeadAndReload("", imageUrl.url);
                            saveHeadInfo(imageUrl.url, imageUrl.smallUrl, imageUrl.midleUrl);
                            UserSession.setHeadPho(imageUrl.url);
                            UserSession.setHeadMidlePho(imageUrl.url);
                            old_headpho = "no";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                Logger2.logError(msg);
                // Codes below -101, e.g. -102, show the server's message; -101 and above, such as
                // -1, show the generic retry text. The loading dialog closes in both cases.
                if (code < -101) {
                    ToastUtil.postShortToast(msg);
                } else {
                    ToastUtil.postShortToast("上传失败，请检查网络重新上传");
                }
                LoadingDialog.dismissLoading();
            }
        });
    }

    public void saveHeadInfo(final String headUrl, final String smallUrl, final String midleUrl) {
        // Registers the uploaded URLs through AccountApi. On success the full URL is stored as
        // both session head fields and an AvatarChangeEvent is posted, which this fragment's own
        // handler also receives; failure is ignored.
        priceModel.uploadHeadPhotos(headUrl, smallUrl, midleUrl, new DataCallback<String>() {

            @Override
            public void onSuccess(String result) {

                UserSession.setHeadPho(headUrl);
                UserSession.setHeadMidlePho(headUrl);
                EventBus.getDefault().post(new AvatarChangeEvent(headUrl, smallUrl, midleUrl));
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 103, from the avatar tap, is handled. The first picked item supplies
        // the path, preferring the compressed path, then the cropped path, then the original.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 103) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureResultParser.parseResult(data);

                String filePath = "";
                if (selectList != null && selectList.size() > 0) {
                    if (selectList.get(0).isCompressed()) { //是否压缩过,断点裁剪获取路径
                        filePath = selectList.get(0).getCompressPath();

                    } else if (selectList.get(0).isCut()) { //编辑过并且裁剪了
                        filePath = selectList.get(0).getCutPath();

                    } else {
                        filePath = selectList.get(0).getPath();

                    }
                }
                // An empty path, which includes a null or empty selection, shows the damaged-file
                // toast instead of uploading.
                if (!StringUtils.isEmpty(filePath)) {

                    uploadHead(filePath);
                } else {
                    ToastUtil.postShortToast("图片文件损坏，请重新选择");
                }
            }
        }
    }




}
