/*
 * Two callbacks keyed by tab position that tell a first selection apart from a repeat tap.
 */
package unnamed;

/**
 * Told when a tab of a tab strip is selected, or selected again while it is already current.
 */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
