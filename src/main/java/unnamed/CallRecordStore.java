/*
 * A static, in-memory store for the whole process: saveCallRecord appends an Entry and refreshes
 * lastCallStatus from its end result, and getRecords hands out a copy. Both methods are
 * synchronized on the class, so a save and a read never interleave. The list is never trimmed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the records of the calls this user placed and ended, newest last, and the status of the
 * last one ("0" once a call event has been sent from a chat). {@link #mode} is the scene the
 * next call is placed from.
 */
public class CallRecordStore {

    public static String lastCallStatus = "";
    public static String mode = "";

    /**
     * Touched only under the class lock; callers only ever get copies of it from getRecords.
     */
    private static final List<Entry> records = new ArrayList<>();

    /** One ended call. */
    public static class Entry {
        public String friendId;
        public int callTypeTag;
        public int callId;
        public int endResult;
        public int recordType;
        public String mode;
        public String token;
    }

    public static synchronized void saveCallRecord(String friendId, int callTypeTag, int callId, int endResult,
                                                   int recordType, String mode, String token) {
        Entry entry = new Entry();
        entry.friendId = friendId;
        entry.callTypeTag = callTypeTag;
        entry.callId = callId;
        entry.endResult = endResult;
        entry.recordType = recordType;
        entry.mode = mode;
        entry.token = token;
        records.add(entry);
        // The end result as decimal text, e.g. endResult 133 gives "133", replacing the previous
        // status.
        lastCallStatus = String.valueOf(endResult);
    }

    public static synchronized List<Entry> getRecords() {
        // A snapshot: later saves don't appear in it, and changes to it don't reach the store,
        // though the Entry objects themselves are shared.
        return new ArrayList<>(records);
    }
}
