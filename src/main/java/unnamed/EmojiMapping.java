/*
 * Builds the tag-to-drawable map once, when the class loads. LinkedHashMap keeps EmojiList's
 * order, and a repeated name keeps a single entry.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The emoticon tags of the default set (EmojiList) and the drawable each one is drawn with. No
 * emoticon art is bundled with the app, so every tag maps to 0: it stays as its bracketed text.
 */
public class EmojiMapping {
    /** The default emoticon set. */
    public static final int DEFAULT = 0;

    public static final Map<String, Integer> emojiMap = new LinkedHashMap<>();

    static {
        for (String name : EmojiList.emojiNames) {
            emojiMap.put(name, 0);
        }
    }
}
