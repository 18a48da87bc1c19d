/*
 * Shows a web tab from one nearlist config entry. newInstance stores the entry as an argument, and
 * onCreateView binds the WebView, turns on JavaScript and DOM storage, and loads the address
 * chosen by urlOf. Navigation to http or https pages stays inside the WebView, while any other
 * scheme goes to UrlHandler. Teardown stops and destroys the WebView before unbinding.
 */
package com.mm.michat.home.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mm.michat.R;
import com.mm.michat.personal.model.SysParamBean;

import unnamed.UrlHandler;

/**
 * A "web" tab of the nearby / friend pages (SysParamBean.NearlistBean with key "web"): the page
 * whose address the entry carries, in a WebView. Links with the app's own schemes go to
 * UrlHandler. The entry has no field of its own for the address, so the first of type /
 * adheight / location that is an http(s) address is used; without one the page stays blank.
 */
public class PartyFragment extends Fragment {
    private static final String ARG_ENTRY = "nearlist";

    public WebView webView;
    private Unbinder unbinder;

    public static PartyFragment newInstance(SysParamBean.NearlistBean entry) {
        PartyFragment fragment = new PartyFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_ENTRY, entry);
        fragment.setArguments(args);
        return fragment;
    }

    static String urlOf(SysParamBean.NearlistBean entry) {
        if (entry == null) {
            return null;
        }
        for (String candidate : new String[]{entry.type, entry.adheight, entry.location}) {
            if (candidate != null && (candidate.startsWith("http://") || candidate.startsWith("https://"))) {
                return candidate;
            }
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_party, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The entry is read defensively, since arguments may be absent; urlOf then returns null.
        SysParamBean.NearlistBean entry = getArguments() == null ? null
                : (SysParamBean.NearlistBean) getArguments().getParcelable(ARG_ENTRY);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the WebView load http(s) pages itself; true means this code
                // handled the link and the WebView stays put.
                if (link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                UrlHandler.handleUrl(link, getContext());
                return true;
            }
        });
        String url = urlOf(entry);
        // With no address nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stopped and destroyed first, because ButterKnife's unbind clears the bound webView
        // field.
        webView.stopLoading();
        webView.destroy();
        unbinder.unbind();
        super.onDestroyView();
    }
}
