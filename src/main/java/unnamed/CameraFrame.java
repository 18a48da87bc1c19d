package unnamed;

/**
 * One frame taken from the face-verification camera, as FrameCallback and AsyncImageLoader pass
 * it on.
 */
public class CameraFrame {
}
