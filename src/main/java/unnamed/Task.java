/*
 * A task holds one result or error under a lock. callInBackground fills it on a pool thread, and
 * continueWith registers the single continuation. Whichever of completion and registration happens
 * second calls runContinuation, which posts the continuation to the main thread once. The mode and
 * runnable fields are only stored here.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work run off the main thread: {@link #callInBackground} computes a result in the background
 * and {@link #continueWith} then hands the finished task (its result or error) to a continuation
 * on the main thread; {@link #submit} just runs a job in the background. A task made with a
 * {@link TaskQueue.ThreadMode2} and a runnable is one step of a {@link TaskQueue}.
 */
public class Task<T> {

    /**
     * A cached pool creates threads as needed and reuses idle ones, so many calls at once each get
     * a thread.
     */
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** For a TaskQueue: where the step runs, and the step. */
    TaskQueue.ThreadMode2 mode;
    Runnable runnable;

    /**
     * Guards completed, result, error and continuation, which a pool thread writes while other
     * threads read them.
     */
    private final Object lock = new Object();
    private boolean completed;
    private T result;
    private Exception error;
    private Continuation<T, ?> continuation;

    public Task(TaskQueue.ThreadMode2 mode, Runnable runnable) {
        this.mode = mode;
        this.runnable = runnable;
    }

    private Task() {
    }

    public static <T> Task<T> callInBackground(final Callable<T> callable) {
        final Task<T> task = new Task<>();
        BACKGROUND.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A thrown exception becomes the error with a null result, so a continuation
                    // has to check getError.
                    task.finish(callable.call(), null);
                } catch (Exception e) {
                    task.finish(null, e);
                }
            }
        });
        return task;
    }

    public static <T> Task<T> submit(Callable<T> callable) {
        return callInBackground(callable);
    }

    public T getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getError() {
        synchronized (lock) {
            return error;
        }
    }

    /** Hands this task to the continuation on the main thread once it has finished. */
    public <R> Task<R> continueWith(Continuation<T, R> next) {
        boolean done;
        synchronized (lock) {
            // A second call made before completion replaces the first continuation, which then
            // never runs.
            continuation = next;
            // Setting the continuation and reading completed under the same lock as finish means
            // the later of the two always sees the other's write, so the continuation is not lost.
            done = completed;
        }
        if (done) {
            runContinuation();
        }
        return null;
    }

    private void finish(T value, Exception e) {
        boolean hasContinuation;
        synchronized (lock) {
            result = value;
            error = e;
            completed = true;
            hasContinuation = continuation != null;
        }
        if (hasContinuation) {
            runContinuation();
        }
    }

    private void runContinuation() {
        final Continuation<T, ?> next;
        synchronized (lock) {
            next = continuation;
            // Taking and clearing the continuation in one step means it is posted at most once,
            // even if both paths reach this point.
            continuation = null;
        }
        if (next == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from the continuation are logged and not rethrown, so the main
                    // looper keeps running.
                    next.then(Task.this);
                } catch (Exception e) {
                    Logger2.e("Task", e);
                }
            }
        });
    }
}
