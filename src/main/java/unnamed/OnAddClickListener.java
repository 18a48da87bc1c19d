/*
 * Callback fired when the user taps a cell's add-image icon.
 */
package unnamed;

public interface OnAddClickListener {
	void onAddClick();
}
