/*
 * Keeps a stack of strings, newest first, in a static list shared by all instances. It joins the
 * two newest entries into one text, with CallScene.separatorType between them. The mutating and
 * reading methods are synchronized on the instance. setScene, setMode and setPageType reach the
 * list through the synchronized addItem.
 */
package unnamed;

import java.util.LinkedList;

public class TextHistory {
    /**
     * Created lazily by getInstance.
     */
    private static TextHistory instance = null;
    /**
     * Index 0 is the newest entry. The list is never trimmed, and only removeLatest and clearAll
     * shrink it.
     */
    private static LinkedList<String> items = new LinkedList<>();

    public static TextHistory getInstance() {
        //两次筛查，安全 效率高
        if (instance == null) {
            synchronized (TextHistory.class) {
                if (instance == null) {
                    instance = new TextHistory();
                }
            }
        }
        return instance;
    }

    synchronized public void addItem(String text) {
        try {
            if (null != items) {
                items.add(0, text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    synchronized public void removeLatest() {
        try {
            if (null != items) {
                // On an empty list, get(0) throws IndexOutOfBoundsException, which is caught and
                // printed. Removing from an empty history therefore changes nothing.
                String removeItem = items.get(0);
                items.remove(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    synchronized public void clearAll() {
        try {
            if (null != items) {
                items.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    synchronized public String getText() {
        return buildText(false);
    }

    synchronized public String buildText(boolean endSymbol) {
        try {
            if (null != items) {
                int size = items.size();
                if (size > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    try {
                        if (size == 1) {
                            stringBuilder.append(items.get(0));
                        } else {
                            // The older of the two entries comes first. After addItem("A") and
                            // then addItem("B"), the list is [B, A] and the text is A, separator,
                            // B.
                            stringBuilder.append(items.get(1)).append(CallScene.separatorType).append(items.get(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // endSymbol adds one trailing separator, e.g. A, separator, B, separator.
                    if (endSymbol) {
                        stringBuilder.append(CallScene.separatorType);
                    }
                    return stringBuilder.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty history yields an empty string.
        return "";
    }

    // Screens enter their scene under these names as well; each pushes it like addItem.
    public void setScene(String scene) {
        addItem(scene);
    }

    public void setMode(String scene) {
        addItem(scene);
    }

    public void setPageType(String scene) {
        addItem(scene);
    }
}
