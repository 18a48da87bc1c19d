/*
 * Pairs a FutureTask with a shared cached pool. The constructor submits the task unless it is
 * already running, and each setResultListener call parks one pool thread on get() and posts the
 * value to the main looper. Several listeners may be set, and each receives the same value.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * A pending result of {@link AsyncImageLoader}: wraps a {@link FutureTask}, runs it when nobody has
 * started it yet, and hands its value to a listener on the main thread (null when the task failed).
 */
public class ImageTask2<T> {

    public interface ResultListener<T> {
        void onResult(T result);
    }

    private static final ExecutorService executor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final FutureTask<T> task;

    /**
     * @param running true when the task is already submitted elsewhere (the camera's frame task);
     *                false runs it here.
     */
    public ImageTask2(FutureTask<T> task, boolean running) {
        this.task = task;
        // With running true, the value arrives only once something else runs the task; until then
        // the waiting pool thread stays blocked.
        if (!running) {
            executor.submit(task);
        }
    }

    /** Waits for the value off the main thread and passes it to the listener on the main thread. */
    public ImageTask2<T> setResultListener(final ResultListener<T> listener) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                T value = null;
                try {
                    value = task.get();
                } catch (Exception e) {
                    // Failure or interruption is only logged; the listener receives null.
                    Logger2.e("ImageTask2", "get task result failed: " + e.getMessage());
                }
                final T result = value;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener is allowed; the wait still happens, but nothing is
                        // called.
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                });
            }
        });
        return this;
    }
}
