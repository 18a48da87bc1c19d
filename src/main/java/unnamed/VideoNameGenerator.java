/*
 * Names outputs from the current time and ignores the config; calls in the same millisecond get
 * equal names.
 */
package unnamed;

public class VideoNameGenerator implements OutputNamer {
   @Override
   public String generateName(RecordConfig config) {
      return "we_camera_" + System.currentTimeMillis() + ".mp4";
   }
}
