/*
 * Item description carrying a caller-supplied view to place in a slot.
 */
package unnamed;

import android.view.View;

public class CustomViewBarItemData extends BarItemData {
	public View view;
}
