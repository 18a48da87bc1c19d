/*
 * Plain holder of a bar item's text, colour and back-label flag, with no logic.
 */
package unnamed;

/**
 * Item data for a text item; textColor 0 keeps the default colour, backText marks a back label.
 */
public class TextBarItemData extends BarItemData {
	public String text;
	public int textColor;
	public boolean backText;
}
