/*
 * Builds the hour-ranking sheet once its views are bound. onCreateView turns the dialog window
 * into an untitled, full-width sheet anchored at the bottom. onViewCreated then reads the
 * arguments, stamps the hour range, starts the countdown and wires two tabbed fragment pages plus
 * a web view. The lists and the rules page share one area and are switched only through
 * showGameInfo. The countdown timer and the web view are the state that outlives onViewCreated,
 * and onDestroyView releases both before the views go away.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mm.michat.R;
import com.mm.michat.liveroom.view.CornersWebView;
import com.mm.michat.personal.model.SysParamBean;
import com.mm.michat.zego.fragment.HourRankHostFragment;
import com.mm.michat.zego.fragment.HourRankUserFragment;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;

import java.util.Calendar;
import java.util.Locale;

/**
 * The hour ranking (小时榜) in a bottom sheet: the current hour, a countdown to its end, and two
 * pages (anchors, users). The right icon opens the ranking rules (sysParamBean.config.ranking_help)
 * in the embedded web view; its back arrow returns to the lists.
 * Arguments: sysParamBean, anchor_id, room_id.
 */
public class HourDialog extends BaseDialogFragment {
    /**
     * View fields filled by the generated view binder before onViewCreated runs; every method here
     * assumes they are non-null.
     */
    public TextView tv_left;
    public TextView center_hour;
    public ImageView iv_right;
    public LinearLayout ll_countdown;
    public TextView tv_countdown;
    public ScrollIndicatorView magic_indicator;
    public ViewPager viewPager;
    public ImageView iv_back_game_info;
    public LinearLayout layout_game_info;
    public CornersWebView web_view;
    public ProgressBar progress_bar_webinfo;
    public View view_error_webinfo;

    /**
     * Tab titles; the array length is the page count, and index 0 and 1 map to the anchor and user
     * fragments in getFragmentForPage.
     */
    private static final String[] TITLES = {"主播榜", "用户榜"};
    /**
     * Kept so onDestroyView can cancel it; null before onViewCreated and after onDestroyView.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_hour;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog content is added, so it comes before super.onCreateView
        // inflates the layout.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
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
        Bundle args = getArguments();
        // Each argument falls back to null when the fragment has no arguments; the pages then get
        // null ids, and a null help URL hides the rules icon.
        final String anchorId = args != null ? args.getString("anchor_id") : null;
        final String roomId = args != null ? args.getString("room_id") : null;
        SysParamBean sysParam = args != null ? (SysParamBean) args.getParcelable("sysParamBean") : null;
        final String helpUrl = sysParam != null && sysParam.config != null ? sysParam.config.ranking_help : null;

        tv_left.setText("小时榜");
        Calendar now = Calendar.getInstance();
        int hour = now.get(Calendar.HOUR_OF_DAY);
        // The end hour wraps at midnight: at hour 23 the header reads "23:00-00:00", at hour 9 it
        // reads "09:00-10:00".
        center_hour.setText(String.format(Locale.CHINA, "%02d:00-%02d:00", hour, (hour + 1) % 24));
        // The same Calendar instance drives both the header and the countdown, so the two cannot
        // disagree about which hour is current.
        startCountdown(now);

        // Starts on the lists with the rules page hidden.
        showGameInfo(false);
        iv_right.setVisibility(TextUtils.isEmpty(helpUrl) ? View.GONE : View.VISIBLE);
        iv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGameInfo(true);
                // Clears any error overlay left from an earlier failed load before loading again.
                view_error_webinfo.setVisibility(View.GONE);
                web_view.loadUrl(helpUrl);
            }
        });
        iv_back_game_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGameInfo(false);
            }
        });
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The overlay stays visible until the icon is tapped again or the user goes back
                // to the lists.
                view_error_webinfo.setVisibility(View.VISIBLE);
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress_bar_webinfo.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again for any lower progress
                // value.
                progress_bar_webinfo.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });

        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(magic_indicator, viewPager);
        indicatorViewPager.setAdapter(new IndicatorViewPager.IndicatorFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public View getViewForTab(int position, View convertView, ViewGroup container) {
                // Reuses the recycled tab view when it is already a TextView; otherwise it creates
                // a new one.
                TextView tab = convertView instanceof TextView ? (TextView) convertView : new TextView(container.getContext());
                tab.setText(TITLES[position]);
                tab.setPadding(30, 10, 30, 10);
                return tab;
            }

            @Override
            public Fragment getFragmentForPage(int position) {
                // Both pages get the same anchor and room ids; any position other than 0 yields
                // the user page.
                if (position == 0) {
                    return HourRankHostFragment.newInstance(anchorId, roomId);
                }
                return HourRankUserFragment.newInstance(anchorId, roomId);
            }
        });
    }

    /** The lists and the rules page take turns in the sheet. */
    private void showGameInfo(boolean show) {
        // Every rules-page view gets one visibility and both list views get the opposite, so
        // exactly one side is shown at a time.
        int info = show ? View.VISIBLE : View.GONE;
        int lists = show ? View.GONE : View.VISIBLE;
        layout_game_info.setVisibility(info);
        iv_back_game_info.setVisibility(info);
        web_view.setVisibility(info);
        progress_bar_webinfo.setVisibility(info);
        // The error overlay is hidden when leaving the rules page but is not forced visible when
        // entering it; the click handler resets it instead.
        if (!show) {
            view_error_webinfo.setVisibility(View.GONE);
        }
        magic_indicator.setVisibility(lists);
        viewPager.setVisibility(lists);
    }

    /** Counts down (mm:ss) to the end of the current hour. */
    private void startCountdown(Calendar now) {
        // Milliseconds to the top of the hour from the current minute and second; sub-second
        // precision is dropped. Example: at 14:45:30, (60-45)*60000 - 30*1000 = 870000 ms.
        long left = (60 - now.get(Calendar.MINUTE)) * 60000L - now.get(Calendar.SECOND) * 1000L;
        countDownTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds, truncated, split into minutes and seconds: 870000 ms gives 870 s,
                // shown as "14:30".
                long s = millisUntilFinished / 1000;
                tv_countdown.setText(String.format(Locale.CHINA, "%02d:%02d", s / 60, s % 60));
            }

            @Override
            public void onFinish() {
                // After the hour ends the label stays at "00:00"; no new countdown or header
                // update follows.
                tv_countdown.setText("00:00");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer so later ticks cannot write to a view that is being torn down, then
        // drops the reference.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (web_view != null) {
            // Frees the web view's resources along with the fragment's views; the field is not
            // cleared here.
            web_view.destroy();
        }
        super.onDestroyView();
    }
}
