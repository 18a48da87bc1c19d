/*
 * Implementations supply a tab's title plus its selected and unselected icon ints.
 */
package unnamed;

/**
 * A tab of a tab strip: its title and its selected and unselected icons (0 for none).
 */
public interface CustomTabEntity {

    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
