/*
 * Runs as a scheduled JobService that checks whether the app is still alive and starts
 * IMEventService again when it is not. onStartJob stores the running instance in a static field
 * and posts the JobParameters to a main-thread Handler as message JOB_MESSAGE_ID. The handler does
 * the check and then ends the job. onStopJob removes any pending message, so a job stopped before
 * the handler runs does no check.
 */
package com.mm.michat.common.KeepLiveService;

import android.annotation.TargetApi;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.mm.michat.impush.IMEventService;

import unnamed.AppRestarter;
import unnamed.ErrorLogger;
import unnamed.Logger2;

@TargetApi(21)
public class AliveJobService extends JobService {

    private static final int JOB_MESSAGE_ID = 1;
    private static final String TAG = "KeepAliveService";
    /**
     * Volatile so isServiceRunning sees the latest write from any thread; it is set in onStartJob
     * and never cleared in this class, so after the first job it keeps reporting true.
     */
    private static volatile Service runningService = null;

    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {

            if (AppRestarter.isAppAlive(getApplicationContext())) {
                ErrorLogger.logInfo(TAG, "APP活着的 ");
            } else {
                // From Android O a background app must use startForegroundService, and the started
                // service then has to call startForeground within a short time limit.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(new Intent(getApplicationContext(), IMEventService.class));
                } else {
                    startService(new Intent(getApplicationContext(), IMEventService.class));
                }
                ErrorLogger.logInfo(TAG, "APP被杀死，重启...");
            }
            // Ends the job after each check, whichever branch ran; false asks the system not to
            // reschedule it as a retry.
            jobFinished((JobParameters) msg.obj, false);

            return true;
        }
    });

    public static boolean isServiceRunning() {
        return runningService != null;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        ErrorLogger.logInfo(TAG, "KeepAliveService----->JobService服务被启动...");
        Logger2.d(TAG, "KeepAliveService----->JobService服务被启动...");
        runningService = this;
        Message msg = Message.obtain(mHandler, JOB_MESSAGE_ID, params);
        mHandler.sendMessage(msg);
        // True tells the system the work continues asynchronously, so the job stays active until
        // jobFinished is called from the handler.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        mHandler.removeMessages(JOB_MESSAGE_ID);
        ErrorLogger.logInfo(TAG, "KeepAliveService----->JobService服务被关闭");
        Logger2.d(TAG, "KeepAliveService----->JobService服务被关闭");
        // False means the job is not rescheduled when the system stops it early.
        return false;
    }
}
