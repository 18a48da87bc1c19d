/*
 * One shared instance holds the application context, and currentUserId is a static string any code
 * can read. bindUser fills in the context if none was set and stores the id. bindAccount takes the
 * id from UserSession before asking ImClient to sign in, so the id is in place when the sign-in
 * starts.
 */
package unnamed;

import android.content.Context;

/**
 * Binds the chat layer to the signed-in account: the application context is set at start-up,
 * bindUser records the account a sign-in is about to store, and bindAccount, called once the
 * session is saved, takes the stored account and starts its IM sign-in.
 */
public class ChatManager {

    /** The account the chat layer currently works for (empty before a sign-in). */
    public static String currentUserId = "";

    private static final ChatManager instance = new ChatManager();
    private Context appContext;

    public static ChatManager getInstance() {
        return instance;
    }

    public void setAppContext(Context context) {
        // Keeps the application context, not the passed screen, so the singleton holds nothing
        // tied to a screen's lifetime.
        this.appContext = context.getApplicationContext();
    }

    public void bindUser(Context context, String userid) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
        // A null id becomes "", so readers never see null.
        currentUserId = userid == null ? "" : userid;
    }

    public void bindAccount() {
        bindUser(appContext, UserSession.getUserid());
        ImClient.getInstance().postLoginIlive();
    }
}
