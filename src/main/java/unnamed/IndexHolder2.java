/*
 * Boxes one int index in a public, directly writable field.
 */
package unnamed;

public class IndexHolder2 {

	public int index;

	public IndexHolder2(int index) {
		this.index = index;
	}
}
