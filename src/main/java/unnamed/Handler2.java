package unnamed;

/**
 * Receives the final verification result.
 */
public interface Handler2 {
  void handle(FaceVerifyResult faceVerifyResult);
}
