/*
 * Returns a new list on each call, and any set other than DEFAULT gives an empty list. Each icon
 * name follows the tag's index, so the first tag gets "emoji_0", which EmoticonImageLoader
 * resolves as a drawable or mipmap of that name.
 */
package unnamed;

import com.mm.michat.chat.ui.keyboard.utils.imageloader.ImageBase;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoticons of a set for the emoticon panel: one entity per tag of EmojiList, with the tag as
 * content and "drawable://emoji_<index>" as icon.
 */
public class EmoticonIconProvider {

    public static List<EmoticonEntity> getEmoticons(int set) {
        List<EmoticonEntity> list = new ArrayList<>();
        if (set == EmojiMapping.DEFAULT) {
            for (int i = 0; i < EmojiList.emojiNames.length; i++) {
                list.add(new EmoticonEntity(ImageBase.Scheme.DRAWABLE.toUri("emoji_" + i), EmojiList.emojiNames[i]));
            }
        }
        return list;
    }
}
