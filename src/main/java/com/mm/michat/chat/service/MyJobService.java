/*
 * Each job run only starts CoreService; a failure to start is logged and the run still ends
 * normally.
 */
package com.mm.michat.chat.service;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

/**
 * Periodic job scheduled by ServiceStarter: each run starts the core service again in case the
 * system stopped it.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyJobService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        try {
            startService(new Intent(this, CoreService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // false tells the scheduler that the work finished inside this call.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
