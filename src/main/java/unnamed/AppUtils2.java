/*
 * One shared instance holds the open conversation's label state: the user id, the oldest timestamp
 * bound so far, and a weak reference to the label showing it. As older rows are bound, applyTo
 * moves the forced label to them and hides the one it leaves, unless that row starts a section
 * itself.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Decides the time labels of the open conversation's rows. A row shows its time when it starts a
 * new time section ({@code ChatMessage3.isExpired()}), and the oldest row loaded so far always
 * shows it, so the top of the list is dated. {@link #init} is called whenever a page of the
 * conversation is loaded; a new conversation, or a first page, starts over.
 */
public class AppUtils2 {

    /** The labels of the open chat; cleared when a chat screen opens. */
    public static AppUtils2 cachedInstance;

    private String userId;
    private int loadedCount;
    /**
     * Long.MAX_VALUE means nothing is bound yet, so the first bound row becomes the oldest.
     */
    private long oldestTimestamp = Long.MAX_VALUE;
    /**
     * Weak, so this singleton does not keep a recycled or destroyed row's view alive.
     */
    private WeakReference<TextView> oldestView;
    private boolean oldestExpired;

    public static synchronized AppUtils2 getInstance() {
        if (cachedInstance == null) {
            cachedInstance = new AppUtils2();
        }
        return cachedInstance;
    }

    /** A page of the conversation with the given user is loaded after loadedCount rows. */
    public static void init(int loadedCount, String userId) {
        AppUtils2 labels = getInstance();
        // Rows of another user, or a reload from the start, must not be compared against the old
        // oldest row; a further page of the same user keeps it.
        if (loadedCount == 0 || userId == null || !userId.equals(labels.userId)) {
            labels.oldestTimestamp = Long.MAX_VALUE;
            labels.oldestView = null;
        }
        labels.userId = userId;
        labels.loadedCount = loadedCount;
    }

    public void bindDate(TextView dateText, ChatMessage3 message) {
        applyTo(dateText, message);
    }

    public void bindTime(TextView dateText, ChatMessage3 message) {
        applyTo(dateText, message);
    }

    public void applyTo(TextView dateText, ChatMessage3 message) {
        if (dateText == null || message == null) {
            return;
        }
        long timestamp = message.getTimestamp();
        // A view rebound to another message no longer holds the oldest label, and must not be
        // hidden later because of that other message.
        if (oldestView != null && oldestView.get() == dateText) {
            oldestView = null;
        }
        // For example, with rows at 100 then 50: 100 becomes the oldest and shows; 50 is older, so
        // the label at 100 is hidden unless its message was expired, and 50 shows.
        if (timestamp < oldestTimestamp) {
            TextView previous = oldestView == null ? null : oldestView.get();
            if (previous != null && !oldestExpired) {
                previous.setVisibility(View.GONE);
            }
            oldestTimestamp = timestamp;
        }
        if (timestamp == oldestTimestamp) {
            oldestView = new WeakReference<>(dateText);
            oldestExpired = message.isExpired();
        }
        boolean show = message.isExpired() || timestamp == oldestTimestamp;
        dateText.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public int getLoadedCount() {
        return loadedCount;
    }
}
