/*
 * Wraps a FutureTask as a ValueHolder whose get blocks until the task completes.
 */
package unnamed;

import java.util.concurrent.FutureTask;

/**
 * {@link FutureResult} 是对{@link FutureTask}的封装，方便调用。
 */
public class FutureResult<T> implements ValueHolder<T> {
    private FutureTask<T> task;
    private static final String TAG = "FutureResult";

    public FutureResult(FutureTask<T> task) {
        this.task = task;
    }

    @Override
    public T get() {
        // Interruption, cancellation and task exceptions are all logged and returned as null, so
        // null cannot be told apart from a failure.
        try {
            return task.get();
        } catch (Exception e) {
            CameraLog.e(TAG,
                    e,
                    "get future task's result failed.");
            return null;
        }
    }
}
