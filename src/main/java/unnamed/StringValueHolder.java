/*
 * Mutable box for one string value, replaceable through its setter.
 */
package unnamed;

public class StringValueHolder {

	String value;

	public StringValueHolder(String s) {
		value = s;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String s) {
		value = s;
	}
}
