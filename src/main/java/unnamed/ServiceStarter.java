/*
 * Starts CoreService and then, on Android 5.0 and later, schedules a persisted periodic job that
 * runs MyJobService. Both steps run inside one try, so an exception while starting the service
 * skips job scheduling and is only printed.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.service.CoreService;
import com.mm.michat.chat.service.MyJobService;

/** 启动核心服务并注册周期任务 */
public class ServiceStarter  {
    private static String TAG = "\u6cde\u56fe\u8151\u7597\u6266\u4f9b\u80fd\u8fab";

    public static void start(){
        try {
            startCoreService();
            scheduleJob();
        }catch (Exception e) {e.printStackTrace();}
    }

    private static void startCoreService() {
        MiChatApplication.instance().startService(new Intent(MiChatApplication.instance(), CoreService.class));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static void scheduleJob(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = null;
            // Job id 1 is fixed, so each call replaces the job scheduled by the previous call
            // instead of adding another.
            JobInfo.Builder builder = new JobInfo.Builder( 1, new ComponentName( MiChatApplication.instance(), MyJobService.class ) );
            // A 30-second period; the platform may raise it to its own minimum periodic interval.
            builder.setPeriodic(30 * 1000);
            // Persisting keeps the job across device reboots, which requires the app to hold the
            // boot-completed permission.
            builder.setPersisted(true);
            jobScheduler = (JobScheduler) MiChatApplication.instance().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            jobScheduler.schedule( builder.build() );
        }
    }

}
