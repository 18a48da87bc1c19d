package com.mm.michat.common.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * Browser for gogo:// links ("<package>.intent.action.externalWebActivity", extra "URI"): the
 * page after the gogo:// prefix loads here, and links it opens to other sites leave the app for
 * the system browser.
 */
public class ExternalWebActivity extends WebActivity {

    @Override
    protected String toWebAddress(String uri) {
        if (uri != null && uri.startsWith("gogo://")) {
            uri = uri.substring("gogo://".length());
            if (!uri.startsWith("http://") && !uri.startsWith("https://")) {
                uri = "http://" + uri;
            }
        }
        return super.toWebAddress(uri);
    }

    @Override
    protected boolean handleLink(WebView view, String link) {
        if ((link.startsWith("http://") || link.startsWith("https://")) && !sameHost(link)) {
            try {
                // Failures, such as no app able to open the link, are ignored, and the link still
                // counts as handled.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            } catch (Exception ignored) {
            }
            return true;
        }
        return super.handleLink(view, link);
    }

    private boolean sameHost(String link) {
        // url is the parent's current address. A null host on either side never counts as the same
        // host.
        String host = Uri.parse(url).getHost();
        return host != null && host.equals(Uri.parse(link).getHost());
    }
}
