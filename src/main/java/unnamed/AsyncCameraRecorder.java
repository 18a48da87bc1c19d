/*
 * Wraps another TaskHost so that its three operations run on a worker thread. Each call is placed
 * in a FutureTask, the task goes to the executor, and a FutureResult built over that task is
 * returned at once. On the worker thread the delegate is called and its own holder is read with
 * get(). isCanceled is the exception and is passed straight to the delegate.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;

// Runs the delegate's operations on the given executor and hands back their pending results.
public class AsyncCameraRecorder implements TaskHost {
    private static final String TAG = "WeAsyncCameraRecorder";
    /**
     * Receives every forwarded call; the worker threads read it through the outer instance.
     */
    private TaskHost delegate;
    private ExecutorService executor;

    public AsyncCameraRecorder(TaskHost delegate, ExecutorService executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public boolean isCanceled() {
        // Answered on the caller's thread, without going through the executor.
        return this.delegate.isCanceled();
    }

    @Override
    public ValueHolder<PhotoSaveRequest> executeTagged(final RecordConfig config, final String path) {
        // config and path are captured as final, so the worker uses the values given at call time.
        FutureTask task = new FutureTask(new Callable<PhotoSaveRequest>() {
            @Override
            public PhotoSaveRequest call() throws Exception {
                // get() blocks the worker thread, not the caller, until the delegate's holder
                // supplies its PhotoSaveRequest.
                PhotoSaveRequest recorder = (PhotoSaveRequest)AsyncCameraRecorder.this.delegate.executeTagged(config, path).get();
                return recorder;
            }
        });
        FutureResult result = new FutureResult(task);
        // The Future returned by submit is dropped; the FutureTask itself carries the delegate's
        // result or any exception it throws.
        this.executor.submit(task);
        return result;
    }

    @Override
    public ValueHolder<PhotoSaveRequest> execute() {
        FutureTask task = new FutureTask(new Callable<PhotoSaveRequest>() {
            @Override
            public PhotoSaveRequest call() throws Exception {
                PhotoSaveRequest recorder = (PhotoSaveRequest)AsyncCameraRecorder.this.delegate.execute().get();
                return recorder;
            }
        });
        this.executor.submit(task);
        return new FutureResult(task);
    }

    @Override
    public ValueHolder<PhotoSaveRequest> executeAsync() {
        FutureTask task = new FutureTask(new Callable<PhotoSaveRequest>() {
            @Override
            public PhotoSaveRequest call() throws Exception {
                PhotoSaveRequest recorder = (PhotoSaveRequest)AsyncCameraRecorder.this.delegate.executeAsync().get();
                return recorder;
            }
        });
        this.executor.submit(task);
        return new FutureResult(task);
    }
}
