/*
 * Sets the camera zoom from a float whose scale each implementation defines.
 */
package unnamed;

public interface ZoomControl {

    void setZoom(float zoom);
}
