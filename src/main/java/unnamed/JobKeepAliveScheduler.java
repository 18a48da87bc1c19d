/*
 * Schedules and cancels a periodic JobScheduler job that runs AliveJobService, through one lazily
 * created shared instance. The constructor fetches the system JobScheduler once, using the context
 * passed on the first getInstance call; contexts passed later are ignored. Both scheduling and
 * cancelling do nothing below Lollipop, where JobScheduler does not exist.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.mm.michat.common.KeepLiveService.AliveJobService;

/**
 * JobScheduler类可以调度一些周期性执行或只执行一次的任务，
 * （具体任务可以通过jobinfo自定义）
 */

public class JobKeepAliveScheduler {

    //用于标示JobService的任务的唯一标识。如果指定的jobid存在，系统将会使用新的job替换已经存在的job。

    private static final int JOB_ID = 0x1;

    private JobScheduler mJobScheduler;
    private Context mContext;
    private static JobKeepAliveScheduler instance;

    private JobKeepAliveScheduler(Context context){
        this.mContext = context;
        mJobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public final static JobKeepAliveScheduler getInstance(Context context) {
        if (instance == null) {
            // The first caller's context is kept for the object's whole lifetime and is used later
            // to build the job's ComponentName.
            instance = new JobKeepAliveScheduler(context);
        }
        return instance;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void scheduleJob(){

        // Scheduling is skipped while AliveJobService reports that it is running, so the job is
        // registered only when that service is not up.
        if (AliveJobService.isServiceRunning() || isBelowLollipop()) return;


/**
 *参数1：用于标示JobService的任务的唯一标识。如果指定的jobid存在，系统将会使用新的job替换已经存在的job。
 *参数2：具体任务实现需要自行实现jobservice的子类才能的获取到该jobInfo被系统调用。
 */

        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(mContext, AliveJobService.class));
//        这个方法设置任务周期性的执行。如果这个被设置,getBackoffCriteria() ;会被忽略。
        builder.setPeriodic(30*1000);
//        设置任务设备重启后是否保留。需要添加android.Manifest.permission#RECEIVE_BOOT_COMPLETED权限
        builder.setPersisted(true);
//        设置任务正常执行需要插入充电器。默认为：false
        builder.setRequiresCharging(true);
//        创建了JobInfo.Builder之后，还需要执行build方法，生成JobInfo
        JobInfo jobInfo = builder.build();
        //通过这个方法启动这个任务
        mJobScheduler.schedule(jobInfo);
    }

    /**
     * 停止所有JOB
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void cancelJob() {
        if (isBelowLollipop()) return;
        // cancelAll removes every job this app has scheduled, not only the one with JOB_ID.
        mJobScheduler.cancelAll();
    }

    /**
     * JobScheduler was added in API 21 (Lollipop), so both public methods return early on older
     * devices.
     */
    private boolean isBelowLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }
}
