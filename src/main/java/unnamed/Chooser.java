/*
 * A generic strategy: given all candidates and the camera's info, it returns the one to use.
 */
package unnamed;

import java.util.List;

/**
 * Picks one value for a recording out of the candidates, for the camera it records from
 * (RecordConfig's profile, file name and preview size; CamcorderProfileChooser).
 */
public interface Chooser<T> {

    T choose(List<T> list, CameraInfo cameraInfo);
}
