/*
 * Image item description holding the src value given to createImage.
 */
package unnamed;

public class ImageBarItemData extends BarItemData {
	public int src;
}
