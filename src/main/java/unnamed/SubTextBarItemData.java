/*
 * Plain mutable fields with no methods, adding two strings and an int colour to BarItemData.
 */
package unnamed;

/**
 * Item data for a two-line item: a main text over a smaller sub text.
 */
public class SubTextBarItemData extends BarItemData {
	public String mainText;
	public String subText;
	public int textColor;
}
