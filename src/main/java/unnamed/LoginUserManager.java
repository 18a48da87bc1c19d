/*
 * currentUserId is static and public, so it can be read without the instance. onUserLoaded updates
 * it and stores "" for a null id, so that call never leaves it null.
 */
package unnamed;

import android.content.Context;

/**
 * The user whose session the app runs: set once the signed-in user's profile has loaded.
 */
public class LoginUserManager {
    public static String currentUserId = "";
    private static LoginUserManager instance;

    public static synchronized LoginUserManager getInstance() {
        if (instance == null) {
            instance = new LoginUserManager();
        }
        return instance;
    }

    /** Called when the signed-in user's profile has loaded. */
    public void onUserLoaded(Context context, String userId) {
        currentUserId = userId == null ? "" : userId;
    }
}
