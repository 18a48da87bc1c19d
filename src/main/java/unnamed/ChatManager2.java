/*
 * One shared instance owns a HashSet of words. The test methods scan the set for substrings, and
 * the masking methods replace each found word with asterisks of equal length. isForbidden and
 * formatMessage only delegate to isBlocked and filterText. Nothing here adds words, and both
 * initChat and clean empty the set.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The sensitive-word filter of the chat: messages holding a known word are blocked (isBlocked /
 * isForbidden) and known words are masked with '*' (filterText / formatMessage). The code carries
 * no word list, so the set starts empty and then nothing is blocked or masked.
 */
public class ChatManager2 {

    private static final ChatManager2 INSTANCE = new ChatManager2();

    /**
     * Not synchronized, and every check iterates over it directly.
     */
    private final Set<String> words = new HashSet<>();

    private ChatManager2() {
    }

    public static ChatManager2 getInstance() {
        return INSTANCE;
    }

    /** Called once at start-up; the filter has no list to load, so it starts empty. */
    public void initChat() {
        words.clear();
    }

    /** Called when the live room is reset or left: forgets the words known so far. */
    public void clean() {
        words.clear();
    }

    /** True when the text holds a known word. */
    public boolean isBlocked(String text) {
        if (text == null) {
            return false;
        }
        for (String word : words) {
            // A plain, case-sensitive substring match: "bad" matches "badge" but not "Bad".
            if (text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** Same test as isBlocked, for a message about to be sent. */
    public boolean isForbidden(String text) {
        return isBlocked(text);
    }

    /**
     * The text with every known word replaced by as many '*'; when text is null, fallback is
     * returned.
     */
    public String filterText(String text, String fallback) {
        if (text == null) {
            // The fallback is used only for null; an empty string passes through the loop and
            // comes back as it was.
            return fallback;
        }
        String result = text;
        // Words are masked in the set's iteration order, so when one word contains another the
        // result depends on that order.
        for (String word : words) {
            if (result.contains(word)) {
                StringBuilder mask = new StringBuilder();
                // The mask is as long as the word, e.g. "abc" becomes "***", and replace masks
                // every occurrence.
                for (int i = 0; i < word.length(); i++) {
                    mask.append('*');
                }
                result = result.replace(word, mask.toString());
            }
        }
        return result;
    }

    /** The filtered form of a message being sent (see filterText). */
    public String formatMessage(String text, String fallback) {
        return filterText(text, fallback);
    }
}
