/*
 * Hosts the wheel web page in a full-width bottom sheet. onViewCreated configures the web view,
 * builds the page URL from the arguments and loads it once. A chrome client mirrors load progress
 * into the bar, and onDestroyView frees the web view.
 */
package com.mm.michat.zego.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import android.widget.ProgressBar;

import com.mm.michat.R;

/**
 * The lucky wheel (幸运转盘) of the live room, shown as a web page in a bottom sheet: the page
 * "web_url" is opened for the room ("room_id") and its anchor ("anchor_id"); the bar shows the
 * loading progress.
 */
public class LuckTurntableDialog extends BaseDialogFragment {
    public WebView web_view;
    public ProgressBar progress_bar;
    public ImageView iv_help;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_luck_turntable;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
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
        // JavaScript is switched on because the page runs as a web app inside the sheet.
        web_view.getSettings().setJavaScriptEnabled(true);
        // Setting any WebViewClient keeps link navigation inside this web view instead of handing
        // it to an external browser.
        web_view.setWebViewClient(new WebViewClient());
        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress_bar.setProgress(newProgress);
                // The bar hides at 100 and reappears whenever a new load reports lower progress.
                progress_bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        Bundle args = getArguments();
        // Without arguments or a "web_url" entry nothing is loaded and the sheet stays blank.
        if (args != null && args.getString("web_url") != null) {
            String url = args.getString("web_url");
            // Appends the ids with "&" when the URL already has a query and with "?" otherwise.
            // Example: "page?a=1" with anchor 7 and room 9 becomes
            // "page?a=1&anchor_id=7&room_id=9". A missing id becomes an empty value.
            url += (url.contains("?") ? "&" : "?") + "anchor_id=" + args.getString("anchor_id", "") + "&room_id=" + args.getString("room_id", "");
            web_view.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        // Releases the web view's resources when the fragment's views are destroyed.
        if (web_view != null) {
            web_view.destroy();
        }
        super.onDestroyView();
    }
}
