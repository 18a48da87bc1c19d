/*
 * Static helpers that open the chat, video and home screens by building intents. Chat intents
 * carry the OtherUserInfoReqParam under "personal_info" and the click type under
 * PickerDialogFactory.topSceneType. A null param or empty id logs a warning and starts nothing.
 * Callers without an Activity start through the application context with FLAG_ACTIVITY_NEW_TASK.
 * The navigate and three-argument openChat overloads delegate to openChatByUserId or
 * openChatGuarded.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.MiChatActivity;
import com.mm.michat.chat.ui.activity.PlayVideoActivity;
import com.mm.michat.home.params.OtherUserInfoReqParam;
import org.greenrobot.eventbus.EventBus;

public class ChatNavigation {

    // 跳转聊天
    public static void openChat(Activity activity, OtherUserInfoReqParam personalInfo, int pageIndex, String clickType) {
        if (null == personalInfo) {
            CallLogger.warn("ChatIntentManager", "跳转聊天页面1personalInfo==null");
            return;
        }
        Intent intent = new Intent(activity, MiChatActivity.class);
        intent.putExtra("personal_info", personalInfo);
        // Only this overload also passes "Conversation_index" with the caller's page index.
        intent.putExtra("Conversation_index", pageIndex);
        intent.putExtra(PickerDialogFactory.topSceneType, clickType);
        CallLogger.info("ChatIntentManager", "navToMiChatActivity001");
        activity.startActivity(intent);
    }

    /** The same as openChatGuarded (the user page and the blind-date list open the chat so). */
    public static void openChat(Activity activity, OtherUserInfoReqParam personalInfo, String clickType) {
        openChatGuarded(activity, personalInfo, clickType);
    }

    // 跳转聊天，聊天页已在栈中时先发送刷新事件
    public static void openChatGuarded(Activity activity, OtherUserInfoReqParam personalInfo, String clickType) {
        // Any exception while building or starting the intent is caught and only its message
        // logged, so a failed start returns silently.
        try {
            if (null == personalInfo) {
                CallLogger.warn("ChatIntentManager", "跳转聊天页面2personalInfo==null");
                return;
            }
            // The refresh event is posted before the new intent starts, but only when a
            // MiChatActivity is already in the task stack.
            if (ActivityTaskManager.getInstance().isMiChatActivityInStack()) {
                ChatRefreshEvent chatRefreshEvent = new ChatRefreshEvent();
                EventBus.getDefault().post(chatRefreshEvent);
            }
            Intent intent = new Intent(activity, MiChatActivity.class);
            intent.putExtra("personal_info", personalInfo);
            intent.putExtra(PickerDialogFactory.topSceneType, clickType);
            // When the caller is itself MiChatActivity the intent is started from the application
            // context, which requires FLAG_ACTIVITY_NEW_TASK.
            if (activity.getClass().getName().equals(MiChatActivity.class.getName())) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MiChatApplication.instance().startActivity(intent);
            } else {
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Logger2.e(e.getMessage());
        }
    }


    // 跳转视频播放
    public static void openVideo(Activity activity, String URL) {
        // The URL is passed unchecked under "video_path"; null is not rejected here.
        Intent intent = new Intent(activity, PlayVideoActivity.class);
        intent.putExtra("video_path", URL);
        activity.startActivity(intent);
    }

    // 跳转聊天
    public static void openChatByUserId(String m_userId, String clicktype) {
        if (StringUtils.isEmpty(m_userId)) {
            CallLogger.warn("ChatIntentManager", "跳转聊天页面4m_userId==null");
            return;
        }
        // The param carries only userid; no other profile fields are filled in.
        OtherUserInfoReqParam tempParam = new OtherUserInfoReqParam();
        tempParam.userid = m_userId;
        Intent intent = new Intent(MiChatApplication.instance(), MiChatActivity.class);
        intent.putExtra("personal_info", tempParam);
        intent.putExtra(PickerDialogFactory.topSceneType, clicktype);
        // The application context is not an Activity, so NEW_TASK is required; TASK_ON_HOME puts
        // the new task above the home screen, so backing out returns there.
        intent.setFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME | Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.instance().startActivity(intent);
    }

    // 跳转聊天
    public static void openChatDirect(Activity activity, OtherUserInfoReqParam personalInfo, String clicktype) {
        // Unlike openChatGuarded, there is no refresh event, no try block and no special case when
        // the caller is MiChatActivity.
        if (null == personalInfo) {
            CallLogger.warn("ChatIntentManager", "跳转聊天页面5personalInfo==null");
            return;
        }
        Intent intent = new Intent(activity, MiChatActivity.class);
        intent.putExtra("personal_info", personalInfo);
        intent.putExtra(PickerDialogFactory.topSceneType, clicktype);
        activity.startActivity(intent);
    }

    // 判断 Activity是否关闭
    public static boolean isActivityAlive(Activity activity) {
        // The default of true means that below API 17 this always returns false. For example, on
        // API 16 the method reports a running activity as not alive.
        boolean isFinishOrDestroy = true;
        if (Build.VERSION.SDK_INT >= 17) {
            isFinishOrDestroy = (activity.isFinishing()) || (activity.isDestroyed());
        }
        return (!isFinishOrDestroy);
    }

    public static void launchApp() {
        // Starts the package's launcher entry from the application context.
        Intent intent = MiChatApplication.instance().getPackageManager().getLaunchIntentForPackage("com.mm.michat");
        MiChatApplication.instance().startActivity(intent);
    }


    // 以新任务启动首页并带上用户信息
    public static void openHomeForUser(String userId) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // Both the component and the package are named as strings, so renaming the home activity
        // is not caught at compile time.
        intent.setComponent(new ComponentName("com.mm.michat", "com.mm.michat.home.ui.activity.HomeActivity"));
        OtherUserInfoReqParam tempParam = new OtherUserInfoReqParam();
        // Unlike openChatByUserId, userId is not checked for empty before the intent is built.
        tempParam.userid = userId;
        intent.putExtra("personal_info", tempParam);
        intent.setFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME | Intent.FLAG_ACTIVITY_NEW_TASK);
        MiChatApplication.instance().startActivity(intent);
    }


    /** Opens the chat with a user by id (the in-app message banner). */
    public static void navigate(String userId, String clickType) {
        openChatByUserId(userId, clickType);
    }

    /** Opens the chat with a user from a screen (trend replies …). */
    public static void navigate(Activity activity, OtherUserInfoReqParam personalInfo, String clickType) {
        openChatGuarded(activity, personalInfo, clickType);
    }
}
