/*
 * Generic over the size type, so one interface serves both preview and picture sizes; an
 * implementation gets the candidates together with the camera's info.
 */
package unnamed;

import java.util.List;

/**
 * Picks one size (preview or picture) out of the sizes a camera supports, for that camera
 * (PreviewSizeSelector: the supported preview size closest to the wanted one).
 */
public interface SizeSelector<T> {

    T selectSize(List<T> list, CameraInfo cameraInfo);
}
