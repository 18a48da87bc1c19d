/*
 * Coordinates one recording session across three threads and hands its results to listeners on the
 * main thread. The constructor may start a timer thread that reports progress ticks and can stop
 * the recording after a set duration. Each open(...) overload queues a task on a single-thread
 * record executor; stopRecord() and cancel() build a FutureTask on the service executor and
 * release startLatch. The waiting stop or cancel task then reads that task's result and posts it
 * to the main thread. The shared listener field, set by the start task, is notified before the
 * caller's own listener.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class RecordController implements RecordControl {
    private static final String TAG = "WeRecordController";
    /**
     * Null until stopRecord() runs while recording; the task runs on serviceExecutor and the
     * stop-listener task reads its result.
     */
    private FutureTask<PhotoSaveRequest> stopTask;
    /**
     * Null until cancel() runs while recording; only the cancel-listener task reads its result.
     */
    private FutureTask<PhotoSaveRequest> cancelTask;
    private ValueHolder<PhotoSaveRequest> recordSource;
    private TaskHost camera;
    // Released once a stop or cancel task has been created; the listener tasks also stop waiting
    // once the recording has ended without either.
    private CountDownLatch startLatch = new CountDownLatch(1);
    /**
     * Media profile taken from the request's processor by the start-listener task; each dispatch
     * method reads it when the posted runnable runs, so a callback posted before it is set skips
     * it.
     */
    private AbstractCaptureCallback listener;
    private ExecutorService serviceExecutor;
    /**
     * Has one thread, so its tasks run strictly in submission order: the constructor's timer check
     * first, then each open() task in call order.
     */
    private ExecutorService recordExecutor;
    /**
     * Created by startAutoStopTimer(), only when the constructor's request is non-null and
     * isMirrored() returns true.
     */
    private Handler mHandler;
    private HandlerThread mHandlerThread;
    /**
     * Period, in milliseconds, of the progress ticks and of the latch polling in the listener
     * tasks.
     */
    public static final int TICK_MS = 1000;
    // Listener callbacks and progress ticks are posted here, so they run on the main thread.
    private static final Handler MainHandler = new Handler(Looper.getMainLooper());

    public RecordController(ValueHolder<PhotoSaveRequest> record, TaskHost camera, ExecutorService executor) {
        this.recordSource = record;
        this.camera = camera;
        serviceExecutor = executor;
        if (recordExecutor == null) {
            recordExecutor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setName("WeCamera-RecordThread");
                    return thread;
                }
            });
        }
        // Queued before any open() task can be, so the timer decision is made ahead of all
        // listener work on the record thread.
        recordExecutor.submit(new Runnable() {
            @Override
            public void run() {
                PhotoSaveRequest request = recordSource.get();
                if (request != null
                        && request.isMirrored()) {
                    startAutoStopTimer(request.getProcessor());
                }
            }
        });
    }

    @Override
    public RecordControl open(final CaptureStartListener listener) {
        recordExecutor.submit(new Runnable() {
            @Override
            public void run() {
                PhotoSaveRequest request = recordSource.get();
                // Assigned before dispatchStarted() posts its runnable, so that runnable sees this
                // value.
                RecordController.this.listener = request.getProcessor().getMediaProfile();
                dispatchStarted(listener, request);
            }
        });
        return this;
    }

    @Override
    public RecordControl open(final CaptureSuccessListener listener) {
        recordExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // If isCanceled() is already false when this task runs, no stop listener is
                // registered at all.
                if (!camera.isCanceled()) {
                    return;
                }
                CameraLog.d(TAG, "stop listener executor start");
                try {
                    // Blocks the record thread until stopRecord() or cancel() counts the latch
                    // down, or the recording ends without either; since the executor has one
                    // thread, every task queued after this waits too.
                    while (!startLatch.await(TICK_MS, TimeUnit.MILLISECONDS)) {
                        // Checked under the same lock that stopRecord() and cancel() hold, so a
                        // stop that is creating its task is not seen halfway.
                        synchronized (RecordController.this) {
                            if (!camera.isCanceled()) break;
                        }
                    }
                } catch (InterruptedException e) {
                    CameraLog.e(TAG, e, "stop latch interrupted.");
                }
                CameraLog.d(TAG, "stop task created, wait get result.");
                PhotoSaveRequest request = null;
                // Null after a cancel, or after a recording that ended without stopRecord(); the
                // listener is then never called.
                if (stopTask == null) return;
                try {
                    // Blocks until serviceExecutor has run the task; on any exception the request
                    // stays null and is still dispatched.
                    request = stopTask.get();
                } catch (Exception e) {
                    CameraLog.e(TAG, e, "get stop record result exception");
                }
                dispatchStopped(listener, request);
            }
        });
        return this;
    }

    @Override
    public boolean isRecording() {
        // Reports the same state that every other method in this class checks before acting.
        return camera.isCanceled();
    }

    @Override
    public CancelableRecord open(final ResultListener cancelListener) {
        recordExecutor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Either stopRecord() or cancel() releases this wait, so after a stop this
                    // task wakes with cancelTask still null and returns without dispatching; the
                    // reverse holds for the stop listener. A recording that ends without either
                    // ends the wait too, with both tasks null.
                    while (!startLatch.await(TICK_MS, TimeUnit.MILLISECONDS)) {
                        synchronized (RecordController.this) {
                            if (!camera.isCanceled()) break;
                        }
                    }
                } catch (InterruptedException e) {
                    CameraLog.e(TAG, e, "wait record finish latch exception");
                }
                if (cancelTask == null) return;
                PhotoSaveRequest request = null;
                try {
                    // Blocks until the cancel source yields its value; a failure is logged and
                    // null is dispatched.
                    request = cancelTask.get();
                } catch (Exception e) {
                    CameraLog.e(TAG, e, "get cancel record result exception");
                }
                dispatchCancelled(cancelListener, request);
            }
        });
        // Returns this, like cancel().
        return this;
    }

    @Override
    public synchronized Opener stopRecord() {
        // When not recording, this does nothing: no task is built and the latch is left as it is.
        if (camera.isCanceled()) {
            final ValueHolder<PhotoSaveRequest> currentRecord = camera.execute();
            CameraLog.d(TAG, "camera record is running & stop record.");
            // The Callable only reads the holder returned by execute(), so the blocking wait
            // happens on serviceExecutor and not under this lock.
            stopTask = new FutureTask<>(new Callable() {
                @Override
                public Object call() throws Exception {
                    return getStopResult();
                }

                public PhotoSaveRequest getStopResult() throws Exception {
                    return currentRecord.get();
                }
            });
            serviceExecutor.submit(stopTask);
            // Released after stopTask is assigned and submitted, so a listener task woken by the
            // latch sees the non-null task.
            startLatch.countDown();
        }
        return this;
    }

    @Override
    public synchronized CancelableRecord cancel() {
        if (camera.isCanceled()) {
            // Same pattern as stopRecord(), but it reads the holder from executeAsync() and fills
            // cancelTask.
            final ValueHolder<PhotoSaveRequest> cancelSource = camera.executeAsync();
            CameraLog.d(TAG, "camera record is running & cancel record.");
            cancelTask = new FutureTask<>(new Callable() {
                @Override
                public Object call() throws Exception {
                    return getCancelResult();
                }

                public PhotoSaveRequest getCancelResult() throws Exception {
                    return cancelSource.get();
                }
            });
            serviceExecutor.submit(cancelTask);
            // Counting down an already released latch has no effect, so a later stop or cancel
            // wakes no one.
            startLatch.countDown();
        }
        return this;
    }

    /**
     * Example with a 3500 ms duration: ticks 1, 2 and 3 are posted at about 1, 2 and 3 seconds,
     * then the stop runs at 3500 ms and quits the thread, which drops the pending fourth tick.
     */
    private void startAutoStopTimer(final RecordConfig recordConfig) {
        mHandlerThread = new HandlerThread("auto_stop_record");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        // A one-element array lets the anonymous runnable keep a counter that it can change
        // between runs.
        final int[] tickCount = new int[1];
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                // The tick reposts itself only while recording, so the chain ends at the first
                // tick after the recording stops.
                if (camera.isCanceled()) {
                    ++tickCount[0];
                    AbstractCaptureCallback mediaProfile = recordConfig.getMediaProfile();
                    postProgress(mediaProfile, tickCount[0]);
                    mHandler.postDelayed(this, TICK_MS);
                }
            }
        }, TICK_MS);
        // With a duration of zero or less, no stop is scheduled and only the progress ticks run.
        if (recordConfig.getRecordDuration() > 0) {
            CameraLog.i(TAG, "send auto stop after " + recordConfig.getRecordDuration() + "ms.");
            Runnable stop = new Runnable() {
                @Override
                public void run() {
                    CameraLog.d(TAG, "auto stop task came.");
                    if (camera.isCanceled()) {
                        CameraLog.i(TAG, "auto stop occur && stop record");
                        // Runs on the auto_stop_record thread; stopRecord() is synchronized, so it
                        // cannot overlap a manual stop or cancel.
                        stopRecord();
                    }
                    // Quits even when the recording already ended, which also drops any pending
                    // tick.
                    mHandlerThread.quit();
                }
            };
            mHandler.postDelayed(stop, recordConfig.getRecordDuration());
        }
    }

    private void postProgress(final AbstractCaptureCallback mediaProfile, final int tick) {
        // Ticks are counted on the timer thread but delivered on the main thread.
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaProfile != null) {
                    mediaProfile.onProgress(tick);
                }
            }
        });
    }

    private void dispatchStarted(final CaptureStartListener startListener,
                                 final PhotoSaveRequest request) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The shared listener is called first, then the caller's listener, both on the
                // main thread.
                if (listener != null) {
                    listener.onCaptureStart(request);
                }
                startListener.onCaptureStart(request);
            }
        });
    }

    private void dispatchStopped(final CaptureSuccessListener stopListener,
                                 final PhotoSaveRequest request) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Called with a null request when the stop result could not be read.
                if (listener != null) {
                    listener.onCaptureSuccess(request);
                }
                stopListener.onCaptureSuccess(request);
            }
        });
    }

    private void dispatchCancelled(final ResultListener cancelListener,
                                      final PhotoSaveRequest request) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                // As in the other dispatch methods, the shared listener is notified before the
                // caller's listener.
                if (listener != null) {
                    listener.onResponse(request);
                }
                cancelListener.onResponse(request);
            }
        });
    }
}
