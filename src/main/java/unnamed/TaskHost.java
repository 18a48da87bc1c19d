/*
 * Execution entry points returning ValueHolder<PhotoSaveRequest> results, plus a cancellation
 * check.
 */
package unnamed;

public interface TaskHost {

    ValueHolder<PhotoSaveRequest> execute();
    ValueHolder<PhotoSaveRequest> executeTagged(RecordConfig recordConfig, String specific);
    ValueHolder<PhotoSaveRequest> executeAsync();
    boolean isCanceled();

}
