/*
 * A static entry point that routes the fixed URL through UrlHandler with the caller's context.
 */
package unnamed;

import android.content.Context;

/** Opens the identity verification page (in://verifycardname). */
public class CertifyNavigator {

    public static void openCertify(Context context) {
        UrlHandler.handleUrl("in://verifycardname", context);
    }
}
