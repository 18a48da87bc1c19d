/*
 * Shared, process-wide store of voice-file paths, keyed by message id, behind synchronized static
 * methods, plus the chat time-gap constant.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Local files of downloaded voice messages, by message id, and the gap (in seconds) after which a
 * chat row shows its time again.
 */
public class ReceiptCache {
    /** Rows more than five minutes apart each show their time. */
    public static final long EXPIRE_INTERVAL = 5 * 60;

    private static final Map<String, String> paths = new HashMap<>();

    public static synchronized void put(ChatMessage3 message, String path) {
        // A null message or null id is not stored, so no null key ever enters the map; a second
        // put for the same id replaces the earlier path.
        if (message != null && message.getMsg_id() != null) {
            paths.put(message.getMsg_id(), path);
        }
    }

    public static synchronized String get(ChatMessage3 message) {
        // A message whose id is null finds nothing, because put never stores a null key, so the
        // result is null just as for an unknown id.
        return message == null ? null : paths.get(message.getMsg_id());
    }
}
