/*
 * Reports a request's outcome without data: plain success, or failure with a code and a message.
 */
package unnamed;

public interface RequestCallback3 {
	
	public void onSuccess();

	public void onFailed(int errorCode, String errorMsg);

}
