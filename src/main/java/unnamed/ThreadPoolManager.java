/*
 * Hands out shared executors that are created lazily: fixed work, IO and light pools of 3, 5 and 2
 * threads, plus single-thread pools keyed by name. Each getter holds its own lock while it checks
 * and creates, so concurrent first calls receive the same instance. A ManagedExecutor builds its
 * ThreadPoolExecutor only on the first execute, and builds a new one if the old one was shut down,
 * so a pool stays usable after stop or shutdown.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    public final static String SINGLE_POOL_NAME = "DEFAULT_SINGLE_POOL_NAME";

    private static Object ioLock = new Object();
    private static Object lightLock = new Object();
    private static Object workLock = new Object();


    private static ManagedExecutor ioPool;
    private static ManagedExecutor lightPool;
    private static ManagedExecutor workPool;
    /**
     * A named pool is added on first request, and nothing in this class removes it, so each
     * distinct name keeps its own executor in this map.
     */
    private static Map<String, ManagedExecutor> mMap = new HashMap<String, ManagedExecutor>();
    private static Object mapLock = new Object();

    /**
     * Get Work Pool, if not exist, will create one.
     */
    public static ManagedExecutor getWorkPool() {
        synchronized (workLock) {
            if (workPool == null) {
                workPool = new ManagedExecutor(3, 3, 5L);
            }
            return workPool;
        }

    }

    /**
     * Get IO Pool, if not exist, will create one.
     */
    public static ManagedExecutor getIoPool() {
        synchronized (ioLock) {
            if (ioPool == null) {
                ioPool = new ManagedExecutor(5, 5, 5L);
            }
            return ioPool;
        }
    }

    public static ManagedExecutor getLightPool() {
        synchronized (lightLock) {
            if (lightPool == null) {
                lightPool = new ManagedExecutor(2, 2, 5L);
            }
            return lightPool;
        }
    }

    public static ManagedExecutor getSinglePool() {
        return getNamedPool(SINGLE_POOL_NAME);
    }

    public static ManagedExecutor getNamedPool(String name) {
        synchronized (mapLock) {
            ManagedExecutor namedPool = mMap.get(name);
            if (namedPool == null) {
                // The single pool is simply the entry under SINGLE_POOL_NAME, so any caller
                // passing that name shares it.
                namedPool = new ManagedExecutor(1, 1, 5L);
                mMap.put(name, namedPool);
            }
            return namedPool;
        }
    }

    public static class ManagedExecutor {
        private ThreadPoolExecutor executor;
        private int corePoolSize,maxPoolSize;

        private long keepAliveTime;

        private ManagedExecutor(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized void execute(Runnable task) {
            if (task == null) return;
            if (executor == null) {
                // With an unbounded queue, threads beyond corePoolSize are never started, so
                // maxPoolSize and the 5 millisecond keep-alive have no effect. Tasks wait in the
                // queue behind busy core threads.
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                        Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }

            if (executor.isShutdown()) {
                executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                        Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
            }

            executor.execute(task);
        }

        public synchronized void removeTask(Runnable task) {
            // This condition stays true until the executor has fully terminated. Only queued tasks
            // can be removed; a task that is already running is unaffected.
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.getQueue().remove(task);
            }
        }

        public synchronized boolean hasTask(Runnable task) {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                return executor.getQueue().contains(task);
            }
            return false;
        }

        /**
         * shutdownNow interrupts running tasks and discards queued ones; the next execute then
         * starts a fresh executor.
         */
        public void stop() {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.shutdownNow();
            }
        }

        public synchronized void shutdown() {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.shutdownNow();
            }
        }
    }
}
