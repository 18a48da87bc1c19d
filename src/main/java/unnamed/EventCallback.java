/*
 * Callback contract: onResult delivers an error code, message and typed data; onEvent delivers
 * named events.
 */
package unnamed;

public interface EventCallback<T> {

	/**
	 * 服务结果
	 */
	public void onResult(int errorCode, String errorMsg, T data);

	/**
	 * 调用服务引起的回调
	 */
	public void onEvent(String event, T data);

}
