package unnamed;

import android.view.View;

/**
 * Stand-in (plain) for the one-key login SDK's page configuration: which page the app asks for
 * (login/register, bind phone, find account …), its mode or phone text and the listeners of the
 * app's own buttons on it. The stand-in SDK never shows the page.
 */
public class AuthUiConfig {
    public final String page;
    public final String text;
    public final View.OnClickListener primaryListener;
    public final View.OnClickListener backListener;

    public AuthUiConfig(String page, String text, View.OnClickListener primaryListener, View.OnClickListener backListener) {
        this.page = page;
        this.text = text;
        this.primaryListener = primaryListener;
        this.backListener = backListener;
    }
}
