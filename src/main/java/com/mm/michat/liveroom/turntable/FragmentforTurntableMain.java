/*
 * Opens as a full-width bottom sheet, shows a cached page at once if one exists, and always
 * fetches a fresh one. Both paths go through showWheels, which refreshes the gold, coupons and
 * ticker every time but builds the tabs and pages only on its first call that has wheels, so a
 * later page does not replace wheels already shown. The side panels are toggled only by the click
 * listeners set in onViewCreated. The static preloaded page is shared by every sheet and outlives
 * them.
 */
package com.mm.michat.liveroom.turntable;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.mm.framework.easyrecyclerview.EasyRecyclerView;
import com.mm.framework.tablayout.CommonTabLayout;
import com.mm.michat.R;
import com.mm.michat.common.widget.marqueeview.MarqueeView;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.common.entity.luckwheel.LuckWheelButtonEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageRollEntity;
import com.mm.michat.common.entity.luckwheel.LuckWheelPageWheelEntity;
import com.mm.michat.zego.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.CustomTabEntity;
import unnamed.DataCallback;
import unnamed.FragmentPagerTabAdapter;
import unnamed.LiveApi;
import unnamed.LuckWheelResponse;
import unnamed.OnTabSelectListener;
import unnamed.TabEntity;

/**
 * The room's own lucky wheel (转盘, used when the room's is_luck_local is 1 or 2) in a bottom sheet:
 * the wheels as tabs, the user's coupons and gold, the winners ticker, and side panels for the
 * user's prizes and the prize list, each closed with its back arrow. Arguments: anchor_id,
 * room_id. The page (LuckWheelResponse) comes from LiveApi.fetchLuckWheel, whose path is a guess;
 * until it arrives, or when it fails, the sheet shows its error view ("view_error_luckwheel"). No
 * call in the code spins a wheel or lists prizes, so the spin buttons and the side lists do nothing.
 */
public class FragmentforTurntableMain extends BaseDialogFragment {
    /**
     * Every view is dereferenced from onViewCreated on, so all of them must be set by then; this
     * class never assigns them.
     */
    public RelativeLayout layout_total_bg;
    public RelativeLayout layout_main_total;
    public ImageView iv_show_info;
    public CommonTabLayout commonTabLayout;
    public ImageView iv_right;
    public ViewPager viewPager;
    public ProgressBar view_progress;
    public LinearLayout layout_mycoupon_turntimes;
    public TextView tv_mycoupon_left;
    public RelativeLayout layout_cardview;
    public ImageView iv_gift;
    public TextView tv_name;
    public TextView tv_price;
    public TextView tv_desc;
    public EditText edit;
    public TextView tv_send;
    public LinearLayout layout_close;
    public ImageView iv_back_game_info;
    public LinearLayout layout_game_info;
    public CornersWebView web_view;
    public ProgressBar progress_bar_webinfo;
    public View view_error_webinfo;
    public ImageView iv_back_awardlist;
    public LinearLayout layout_awardlist;
    public EasyRecyclerView recycler_awardlist;
    public ImageView iv_back_mylist;
    public LinearLayout layout_mylist;
    public EasyRecyclerView recycler_mylist;
    public RelativeLayout layout_total_right;
    public LinearLayout layout_right_mylist;
    public LinearLayout layout_right_awardlist;
    public RelativeLayout layout_send_result;
    public LinearLayout layout_result_close;
    public TextView tv_send_again;
    public RecyclerView recycle_reslut;
    public RelativeLayout layout_mycoupon;
    public TextView tv_mycoupon;
    public TextView tv_goldnum;
    public TextView tv_goldname;
    public TextView tv_get_coupon;
    public MarqueeView marqueeview;
    public View view_error_luckwheel;
    public TextView tv_num1;
    public TextView tv_num10;
    public TextView tv_num100;
    public LinearLayout layout_turn1;
    public LinearLayout layout_turn10;
    public LinearLayout layout_turn50;
    public TextView tv_up_zhuan1;
    public TextView tv_up_zhuan10;
    public TextView tv_up_zhuan50;
    public TextView tv_down_quan1;
    public TextView tv_down_quan10;
    public TextView tv_down_quan50;

    /** The last page fetched, shown at once when the sheet opens. */
    private static LuckWheelResponse preloaded;

    /** HomeActivity calls this at start so the wheels are ready before a room opens. */
    public static void preloadTurntable() {
        // Stores any reply in preloaded, even one whose data is null, which showWheels then skips;
        // a failure keeps the page cached before.
        LiveApi.getInstance().fetchLuckWheel("", "", new DataCallback<LuckWheelResponse>() {
            @Override
            public void onSuccess(LuckWheelResponse data) {
                preloaded = data;
            }

            @Override
            public void onFail(int error, String msg) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_turntable_main;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Removes the dialog title and makes the window a transparent, full-width strip on the
        // bottom edge before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Start state: every side panel, the result and the card are hidden, and the error view is
        // shown until showWheels hides it for a page with data.
        view_progress.setVisibility(View.GONE);
        layout_game_info.setVisibility(View.GONE);
        layout_awardlist.setVisibility(View.GONE);
        layout_mylist.setVisibility(View.GONE);
        layout_send_result.setVisibility(View.GONE);
        layout_cardview.setVisibility(View.GONE);
        view_error_luckwheel.setVisibility(View.VISIBLE);
        // Each right-hand entry opens its panel over the sheet, and the matching back arrow hides
        // it again.
        layout_right_mylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_mylist.setVisibility(View.VISIBLE);
            }
        });
        layout_right_awardlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_awardlist.setVisibility(View.VISIBLE);
            }
        });
        iv_back_mylist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_mylist.setVisibility(View.GONE);
            }
        });
        iv_back_awardlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_awardlist.setVisibility(View.GONE);
            }
        });
        iv_back_game_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_game_info.setVisibility(View.GONE);
            }
        });
        // Only layout_close dismisses the sheet; layout_result_close hides the result panel and
        // keeps the sheet open.
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        layout_close.setOnClickListener(close);
        layout_result_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_send_result.setVisibility(View.GONE);
            }
        });
        // The cached page fills the sheet at once, so a later fresh page can only refresh the
        // texts and ticker, not the wheels.
        if (preloaded != null) {
            showWheels(preloaded);
        }
        loadWheels();
    }

    private void loadWheels() {
        Bundle args = getArguments();
        // Missing arguments send empty ids, unlike the wish list sheet, which sends null.
        String anchorId = args != null ? args.getString("anchor_id") : "";
        String roomId = args != null ? args.getString("room_id") : "";
        // The spinner shows for the whole request and is hidden on both outcomes.
        view_progress.setVisibility(View.VISIBLE);
        LiveApi.getInstance().fetchLuckWheel(anchorId, roomId, new DataCallback<LuckWheelResponse>() {
            @Override
            public void onSuccess(LuckWheelResponse data) {
                // The cache is updated even if the sheet has closed, so the next sheet opens with
                // this page.
                preloaded = data;
                // isAdded guards the late callback, since the views must not be touched after
                // dismissal.
                if (isAdded() && view_progress != null) {
                    view_progress.setVisibility(View.GONE);
                    showWheels(data);
                }
            }

            @Override
            public void onFail(int error, String msg) {
                // A failure only hides the spinner; the sheet keeps the cached page or the error
                // view.
                if (isAdded() && view_progress != null) {
                    view_progress.setVisibility(View.GONE);
                }
            }
        });
    }

    /** The user's gold and coupons, the winners ticker, and (once) one tab and page per wheel. */
    private void showWheels(LuckWheelResponse response) {
        final LuckWheelResponse.LuckWheelData data = response.getData();
        // A page without data leaves the error view up.
        if (data == null) {
            return;
        }
        view_error_luckwheel.setVisibility(View.GONE);
        // These texts are refreshed on every call, whether the page is cached or fresh.
        tv_goldnum.setText(data.getGold());
        tv_goldname.setText(data.getGoldName());
        tv_mycoupon.setText(data.getHaveNum());
        tv_mycoupon_left.setText(data.getHaveNum());
        List<View> rolls = new ArrayList<>();
        if (data.getRolls() != null) {
            for (LuckWheelPageRollEntity roll : data.getRolls()) {
                TextView line = new TextView(getContext());
                // One ticker line per winner, formatted from the winner's name and product by
                // shells_turntable_roll.
                line.setText(getString(R.string.shells_turntable_roll, roll.name, roll.product));
                rolls.add(line);
            }
        }
        // A null rolls list passes an empty list to the ticker.
        marqueeview.setItems(rolls, true);
        // An adapter already set means an earlier page built the wheels; this page's common and
        // exalted data are then not shown.
        if (viewPager.getAdapter() != null) {
            return;
        }
        final List<LuckWheelPageWheelEntity> wheels = new ArrayList<>();
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        List<Fragment> pages = new ArrayList<>();
        // Tab order is common then exalted, and tabs, wheels and pages are added in step, so one
        // index names the same wheel in all three: with only exalted present, it is tab and page
        // 0.
        if (data.getCommon() != null) {
            wheels.add(data.getCommon());
            tabs.add(new TabEntity(getString(R.string.shells_turntable_common), 0, 0));
        }
        if (data.getExalted() != null) {
            wheels.add(data.getExalted());
            tabs.add(new TabEntity(getString(R.string.shells_turntable_exalted), 0, 0));
        }
        // With neither wheel, the pager keeps no adapter, so the next call tries again.
        if (wheels.isEmpty()) {
            return;
        }
        for (LuckWheelPageWheelEntity wheel : wheels) {
            pages.add(FragmentforTurntablePage.newInstance(wheel));
        }
        commonTabLayout.setTabData(tabs);
        commonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position, true);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The child fragment manager ties the pages to this sheet's lifetime.
        viewPager.setAdapter(new FragmentPagerTabAdapter(getChildFragmentManager(), pages));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping moves the tab and the spin buttons to the page's wheel.
                commonTabLayout.setCurrentTab(position);
                showButtons(wheels.get(position));
            }
        });
        // Setting an adapter does not fire onPageSelected for page 0, so the first wheel's buttons
        // are shown here.
        showButtons(wheels.get(0));
    }

    /** The spin buttons of the wheel shown: turns over, coupons under, for 1, 10 and 50 turns. */
    private void showButtons(LuckWheelPageWheelEntity wheel) {
        TextView[] up = {tv_up_zhuan1, tv_up_zhuan10, tv_up_zhuan50};
        TextView[] down = {tv_down_quan1, tv_down_quan10, tv_down_quan50};
        List<LuckWheelButtonEntity> buttons = wheel.getButton();
        for (int i = 0; i < up.length; i++) {
            // Slots past the end of the wheel's button list, or all of them when the list is null,
            // get blank texts: with two buttons, the 50-turn slot is empty.
            LuckWheelButtonEntity button = buttons != null && i < buttons.size() ? buttons.get(i) : null;
            up[i].setText(button != null ? button.getTitle_1() : "");
            down[i].setText(button != null ? button.getTitle_2() : "");
        }
    }
}
