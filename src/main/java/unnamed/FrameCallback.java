package unnamed;

/**
 * Implemented by code that wants each preview frame.
 */
public interface FrameCallback {

	/**
	 * Receives a camera frame.
	 */
	void onFrame(CameraFrame frame);
}
