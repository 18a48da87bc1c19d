/*
 * Callback that takes an int status, a data object and a permissionDialog object.
 */
package unnamed;

public interface PhotoPositionInfo {
	
	public void onStatus(int status, Object data, Object permissionDialog);

}
