/*
 * Starts, stops and releases a camera preview, and registers the FrameCallback that receives its
 * frames.
 */
package unnamed;

public interface PreviewController{
	void start();

	void stop();

	void release();

	void setFrameCallback(FrameCallback callback);

	void removeFrameCallback(FrameCallback callback);
}
