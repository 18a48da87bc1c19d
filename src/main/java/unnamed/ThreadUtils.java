/*
 * Static helpers post work either to a Handler on the main looper or to a shared pool of three
 * background threads. submitCallable hands back a Future. runCallableWithCallback computes in the
 * pool and then delivers the result on the main thread. runDelayed schedules a runnable on the
 * main thread. Exceptions from callables are printed and turn into a null result.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThreadUtils {
    public interface ResultCallback<T> {
        void callback(T result);
    }

    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * At most three background tasks run at once; further ones wait in the pool's queue.
     */
    private static ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    public static void runOnUiThread(Runnable r) {
        mHandler.post(r);
    }

    public static void runInBackground(final Runnable r) {
        EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                r.run();
            }
        });
    }

    /**
     * The Future yields null rather than an exception when the callable throws.
     */
    public static <T> Future<T> submitCallable(final Callable<T> callable) {
        return EXECUTOR.submit(new Callable<T>() {
            @Override
            public T call() {
                try {
                    return callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * 后台运行callable, callback在UI线程中运行
     */
    public static <T> void runCallableWithCallback(final Callable<T> callable, final ResultCallback<T> callback) {
        EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                // Stays null if the callable throws, so the callback then receives null.
                T result = null;
                try {
                    result = callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final T value = result;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A null callback is allowed: the computation still runs and its result is
                        // dropped.
                        if (callback != null) {
                            try {
                                callback.callback(value);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * delay is in milliseconds, and r runs on the main thread after it elapses.
     */
    public static void runDelayed(Runnable r, long delay) {
        mHandler.postDelayed(r, delay);
    }
}
