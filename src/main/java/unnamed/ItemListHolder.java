package unnamed;

import java.util.List;

/**
 * Keeps the given wish-list gifts (WishResponse.GiftItem) by reference in a public field.
 */
public class ItemListHolder {

	public List<WishResponse.GiftItem> items;

	public ItemListHolder(List<WishResponse.GiftItem> items) {
		this.items = items;
	}
}
