/*
 * Abstract base for one conversation entry: subclasses supply the rank, name, subtitle, unread
 * count, sort time, refresh and chat opening, while this class fixes identity by identify plus
 * type and orders entries by sort time.
 */
package unnamed;

import android.content.Context;

import com.tencent.TIMConversationType;

public abstract class BaseConversation implements Comparable {
    protected String identify;
    protected TIMConversationType type;
    protected String name;

    public abstract int getRank();

    public abstract void openChat(Context context);

    public abstract void refresh();

    public abstract String getSubtitle();

    public abstract long getSortTime();

    public abstract long getUnreadNum();

    public String getIdentify() {
        return identify;
    }

    public abstract String getName();

    /**
     * Equality and hashCode both use identify and type, so entries equal here share a hash;
     * identify must be non-null for both, and type must be non-null for hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass()) return false;

        BaseConversation that = (BaseConversation) o;

        if (!identify.equals(that.identify)) return false;
        return type == that.type;

    }

    @Override
    public int hashCode() {

        int result = identify.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }
    @Override
    public int compareTo(Object another) {
        if (!(another instanceof BaseConversation)) throw new ClassCastException();
        // The other's sort time minus this one's puts larger (newer) times first: this at 200 and
        // another at 100 gives -100, so this returns -1 and sorts ahead. Only the sign is
        // returned, rather than casting the long difference to int.
        long tag = ((BaseConversation) another).getSortTime() - getSortTime();
        if (tag > 0)
            return 1;
        else if (tag < 0)
            return -1;
        else {
            return 0;
        }
    }
}
