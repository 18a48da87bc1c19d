/*
 * Cannot be instantiated: the private constructor blocks creation, and no members exist.
 */
package unnamed;

public final class CameraUtils2 {

    private CameraUtils2() {
    }

}
