package unnamed;

import java.util.List;

/**
 * Keeps the given GiftItem list by reference in a public field.
 */
public class ItemListHolder {

	public List<GiftItem> items;

	public ItemListHolder(List<GiftItem> items) {
		this.items = items;
	}
}
