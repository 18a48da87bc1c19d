/*
 * Pairs a display name with an icon resource id, and neither can change. Since the click handler
 * switches on the name, changing a name's text changes which action runs.
 */
package unnamed;

/**
 * One entry of the chat screen's "more" panel: its name (the click handler switches on it) and
 * its icon.
 */
public class FunctionItem {
    private final String funcName;
    private final int icon;

    public FunctionItem(String funcName, int icon) {
        this.funcName = funcName;
        this.icon = icon;
    }

    public String getFuncName() {
        return funcName;
    }

    public int getIcon() {
        return icon;
    }
}
