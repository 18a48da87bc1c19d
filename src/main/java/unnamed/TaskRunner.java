/*
 * Wraps each Callable so its result is dropped and any exception is printed, then queues it on the
 * main looper for MAIN or on one shared single-thread executor otherwise. Each queue keeps
 * submission order; the two queues keep none between them.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs small tasks on the main thread (MAIN) or on a single background thread (BACKGROUND), in the
 * order they are submitted.
 */
public class TaskRunner {
    public static final int MAIN = 0;
    public static final int BACKGROUND = 1;

    private static final ExecutorService background = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> void submit(final Callable<T> task, int where) {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    task.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Any value other than MAIN, 5 for example, goes to the background thread.
        if (where == MAIN) {
            mainHandler.post(runnable);
        } else {
            background.execute(runnable);
        }
    }
}
