/*
 * Holds a PhotoSaveRequest fixed at construction and returns it from get(); the static factories
 * build that request through PhotoSaveRequest.newRequest.
 */
package unnamed;

public class RecorderWrapper implements ValueHolder {
   private PhotoSaveRequest recorder;

   @Override
   public Object get() {
      return getRecorder();
   }

   public static ValueHolder<PhotoSaveRequest> create(boolean hd, RecordConfig priority, String opener) {
      return new RecorderWrapper(PhotoSaveRequest.newRequest(hd, priority, opener));
   }

   public static ValueHolder<PhotoSaveRequest> create(RecordConfig priority, String opener) {
      // Uses true as the first argument.
      return create(true, priority, opener);
   }

   public static ValueHolder<PhotoSaveRequest> createEmpty() {
      // Passes false with a null config and opener, so the request depends on how newRequest
      // handles nulls.
      return create(false, null, null);
   }

   public RecorderWrapper(PhotoSaveRequest recorder) {
      this.recorder = recorder;
   }

   public PhotoSaveRequest getRecorder() {
      return this.recorder;
   }
}
