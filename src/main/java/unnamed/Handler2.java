/*
 * Single-method callback through which a FaceVerifyResult is delivered.
 */
package unnamed;

public interface Handler2 {
  void onResult(FaceVerifyResult faceVerifyResult);
}
