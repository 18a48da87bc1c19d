package com.mm.michat.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * Browser for WeChat H5 payment pages: the page loads with its own site as Referer (the payment
 * page requires it), and the weixin:// link it ends with is handed to the system to open WeChat.
 */
public class WebActivityForWxH5 extends WebActivity {

    @Override
    protected void initView() {
        if (url != null) {
            Uri uri = Uri.parse(url);
            headers.put("Referer", uri.getScheme() + "://" + uri.getHost());
        }
        super.initView();
    }

    @Override
    protected boolean handleLink(WebView view, String link) {
        if (link.startsWith("weixin://")) {
            try {
                // When no app takes the link, startActivity throws and the toast shows.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (Exception e) {
                showShortToast("本机未安装微信应用");
            }
            return true;
        }
        return super.handleLink(view, link);
    }
}
