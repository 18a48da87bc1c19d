/*
 * onAction fans each keyboard event out to three empty hooks in a fixed order, so a subclass
 * overrides whichever one it needs.
 */
package unnamed;

/**
 * Told when an emoticon (or the delete key) of the emoticon keyboard is pressed: the item, its
 * action type ({@link EmoticonActionType}) and whether it was the delete key. The keyboard calls
 * {@link #onAction}; screens override it or one of the other names, which it passes on to.
 */
public abstract class ChatSource {

    public void onAction(Object item, int actionType, boolean isDelete) {
        // All three hooks run for every event. A subclass that overrides onAction without calling
        // super skips them all.
        onEmoticonClick(item, actionType, isDelete);
        onItemSelected(item, actionType, isDelete);
        onEmoticonAction(item, actionType, isDelete);
    }

    public void onEmoticonClick(Object item, int actionType, boolean isDelete) {
    }

    public void onItemSelected(Object item, int actionType, boolean isDelete) {
    }

    public void onEmoticonAction(Object item, int actionType, boolean isDelete) {
    }
}
