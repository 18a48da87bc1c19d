package unnamed;

import com.mm.michat.app.MiChatApplication;

/**
 * Reads the links of the menus: what kind a link is, and the page url of a menu's url template.
 */
public class ImageUrlUtil {

    public static final String TYPE_IN_APP = "in";
    public static final String TYPE_WEB = "web";

    /** "in" for an in-app link (in://…), "web" for an http(s) page, "" for anything else. */
    public static String getUrlType(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("in://")) {
            return TYPE_IN_APP;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return TYPE_WEB;
        }
        return "";
    }

    /** The page of a menu template: an absolute url as it is, a path on the app's host. */
    public static String resolveImageUrl(String temp) {
        if (temp == null || temp.isEmpty() || !getUrlType(temp).isEmpty()) {
            return temp;
        }
        String host = MiChatApplication.HOST;
        // Joins host and path with exactly one slash: "h/" with "/p" gives "h/p", and "h" with "p"
        // also gives "h/p".
        if (host.endsWith("/") && temp.startsWith("/")) {
            return host + temp.substring(1);
        }
        if (!host.endsWith("/") && !temp.startsWith("/")) {
            return host + "/" + temp;
        }
        return host + temp;
    }
}
