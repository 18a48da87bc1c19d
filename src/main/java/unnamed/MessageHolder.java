/*
 * Wraps a single message string, fixed after construction.
 */
package unnamed;

public class MessageHolder {

	private String message;

	public MessageHolder(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
