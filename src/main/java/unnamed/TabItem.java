/*
 * Holds what one tab shows: its key, its title, subtitle and summary texts, its normal and pressed
 * icons as strings, an int selectedIcon, and a badge count. key, title, subtitle and summary are
 * public, and the getters and setters read and write the same fields without checks.
 */
package unnamed;

/**
 * 承载Tab显示内容的数据类。
 */
public class TabItem {
    public String title;
    private String normalIcon;//正常状态的图标
    private String pressedIcon;//选中状态的图标

    public String key;
    public String subtitle;
    public String summary;
    /**
     * Unlike the two icon strings, this is an int; the constructors store it unchanged.
     */
    private int selectedIcon;
    private int badgeCount;//标记数


    /**
     * Full form; it is the only constructor that fills subtitle and summary.
     */
    public TabItem(String key,String text,String normalIcon, String pressedIcon, int selectedIcon,int badgeCount, String subtitle, String summary) {
        this.key = key;
        this.title = text;
        this.normalIcon = normalIcon;
        this.pressedIcon = pressedIcon;
        this.selectedIcon = selectedIcon;
        this.badgeCount = badgeCount;
        this.subtitle = subtitle;
        this.summary = summary;
    }
    /**
     * Takes the count as unreadCount and stores it as badgeCount. subtitle and summary stay null.
     */
    public TabItem(String key,String text,String normalIcon, String pressedIcon, int selectedIcon,int unreadCount) {
        this.key = key;
        this.title = text;
        this.normalIcon = normalIcon;
        this.pressedIcon = pressedIcon;
        this.selectedIcon = selectedIcon;
        this.badgeCount = unreadCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNormalIcon() {
        return normalIcon;
    }

    public void setNormalIcon(String normalIcon) {
        this.normalIcon = normalIcon;
    }

    public String getPressedIcon() {
        return pressedIcon;
    }

    public void setPressedIcon(String pressedIcon) {
        this.pressedIcon = pressedIcon;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(int selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
