/*
 * Keeps the process prominent through two mechanisms held by an eagerly created singleton. A
 * registered ScreenReceiver starts PixelActivity when the screen turns off. When the screen turns
 * on or the user unlocks, it finishes the activity last passed to setActivity. promoteToForeground
 * picks a notification form by API level and calls startForeground on the given service.
 * registerScreenReceiver must be called before unregisterScreenReceiver, with a context that can
 * unregister the same receiver.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.KeepLiveService.CancelNoticeService;
import com.mm.michat.common.KeepLiveService.PixelActivity;

import java.lang.ref.WeakReference;

/**
 * 进程保活管理类
 */
public class KeepAliveManager2 {
    /**
     * Created when the class loads, so getInstance needs no null check.
     */
    private static KeepAliveManager2 instance = new KeepAliveManager2();
    private ScreenReceiver screenReceiver;
    /**
     * Held weakly so the manager never keeps a finished activity alive; if the activity has been
     * collected, finishActivity simply does nothing.
     */
    private WeakReference<Activity> activityRef;
    /**
     * The same id is used in every branch, so a later startForeground call replaces the earlier
     * notification rather than adding one.
     */
    public static final int NOTIFICATION_ID = 1001;

    public static KeepAliveManager2 getInstance() {
        return instance;
    }

    public void setActivity(Activity activity){
        activityRef = new WeakReference<>(activity);
    }


    public void registerScreenReceiver(Context context) {
        // Only the receiver from the latest call is stored in the field that
        // unregisterScreenReceiver uses.
        screenReceiver = new ScreenReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        context.registerReceiver(screenReceiver, filter);
    }

    public void unregisterScreenReceiver(Context context) {
        // Does nothing if registerScreenReceiver was never called.
        if (screenReceiver != null){
            context.unregisterReceiver(screenReceiver);
        }
    }

    /**
     * 将Service提升为前台Service
     */
    public void promoteToForeground(Service service){
        // Worked levels: API 17 takes this branch, 21 takes the second and 26 the third. API 18
        // and 25 match none, so no startForeground call is made on them.
        if (Build.VERSION.SDK_INT <18) {

            // Below API 18, an empty Notification with no icon or text is passed.
            service.startForeground(NOTIFICATION_ID, new Notification());

        }

        else if (Build.VERSION.SDK_INT >18 && Build.VERSION.SDK_INT<25){



            // This builder sets no channel, which is allowed before Android O.
            Notification.Builder builder = new Notification.Builder(service);
//            设置通知的小图标
            builder.setSmallIcon(R.drawable.app_logo);
//            设置通知的标题
            builder.setContentTitle("KeepAppAlive");
//            设置通知栏显示的内容
            builder.setContentText("KeepAppAlive is runing...");

            // The notification is posted first, and only then is CancelNoticeService started from
            // this service.
            service.startForeground(NOTIFICATION_ID, builder.build());

            // 启动CancelNoticeService
            service.startService(new Intent(service, CancelNoticeService.class));

        }

        else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O ){

            // From Android O on, a notification must carry a channel; createNotification supplies
            // one.
            service.startForeground(NOTIFICATION_ID, createNotification("KeepAppAlive"));

        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification createNotification(String str) {
        // On O and later, the channel id set below must name a channel registered with the system,
        // or the notification cannot be posted.
        AppUtils.createNotificationChannel();
        Notification.Builder builder = new Notification.Builder(MiChatApplication.instance());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder.setChannelId("yonghuxiaoxi");
        }

        return builder.build();
    }

    class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Screen-off opens the pixel activity, and both screen-on and user-present finish the
            // remembered activity.
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:

                    startPixelActivity(context);

                    break;
                case Intent.ACTION_USER_PRESENT:

                    finishActivity();
                    break;
                case Intent.ACTION_SCREEN_ON:
                    finishActivity();
                    break;
            }
        }
    }


    /**
     * 启动像素保活页面activity
     */
    private void startPixelActivity(Context context) {
        Intent intent = new Intent(context, PixelActivity.class);
        // NEW_TASK is required because the context given to a receiver is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 结束掉当前Activity
     */
    private void finishActivity() {
        // Two cases are skipped: setActivity was never called, or the activity has already been
        // garbage collected.
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
    }



}
