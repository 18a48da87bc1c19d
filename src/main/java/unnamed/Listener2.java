/*
 * Callback pair: onStart marks a start, onMessage passes a FaceVerifyError.
 */
package unnamed;

public interface Listener2 {
  void onStart();

  void onMessage(FaceVerifyError faceVerifyError);
}
