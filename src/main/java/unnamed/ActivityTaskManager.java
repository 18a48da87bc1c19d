/*
 * Keeps two process-wide lists of activities: one in registration order and one of those currently
 * resumed. It answers lookups and shutdown requests from these lists. Callers must pair
 * addActivity/removeActivity and addResumedActivity/removeResumedActivity with the activity
 * lifecycle, because no other code here removes entries. Both lists are copy-on-write, so a loop
 * sees a snapshot while concurrent changes go to a fresh copy. The oldest registered activity sits
 * at index 0 and the newest at the end, which getLastActivity, getCurrentContext and exit rely on.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.ui.activity.MiChatActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity管理类，记录已创建和已恢复的Activity实例对象。
 */
public class ActivityTaskManager {

	/**
	 * The single shared manager, built by create() through the holder.
	 */
	private final static SingletonHolder<ActivityTaskManager> instance = new SingletonHolder<ActivityTaskManager>() {

		@Override
		protected ActivityTaskManager create() {
			ActivityTaskManager activityTaskManager = new ActivityTaskManager();
			return activityTaskManager;
		}
	};

	public static ActivityTaskManager getInstance() {
		return instance.get();
	}

	private final CopyOnWriteArrayList<Activity> activityStack = new CopyOnWriteArrayList<Activity>();
	private final CopyOnWriteArrayList<Activity> resumedActivities = new CopyOnWriteArrayList<Activity>();

	/**
	 * Matches by identity (==), so registering the same activity twice keeps one entry at its
	 * first position.
	 */
	public void addActivity(Activity task) {
		boolean isContain = false;
		for (Activity a : activityStack) {
			if (task == a) {
				isContain = true;
				break;
			}
		}
		if (!isContain) {
			this.activityStack.add(task);
		}
	}

	/**
	 * Acts only when the identical object is present; an unknown activity is ignored.
	 */
	public void removeActivity(Activity task) {
		for (Activity temp : activityStack) {
			if (task == temp) {
				activityStack.remove(task);
				break;
			}
		}
	}

	public void addResumedActivity(Activity task) {
		boolean isContain = false;
		for (Activity temp : resumedActivities) {
			if (task == temp) {
				isContain = true;
				break;
			}
		}
		if (!isContain) {
			resumedActivities.add(task);
		}
	}

	public void removeResumedActivity(Activity task) {

		resumedActivities.remove(task);

	}

	/**
	 * Returns the live list itself, so a caller's changes alter this manager's state.
	 */
	public CopyOnWriteArrayList<Activity> getResumedActivities() {
		return resumedActivities;
	}

	/**
	 * 获取栈中第一个Activity实例对象，获取最后一个则使用<code>getLastActivity</code>。
	 * 
	 * @return 返回第一个实例对象，如果栈为空的话，返回<code>null</code>
	 */
	public Activity getTopActivity() {
		if (activityStack.isEmpty()) {
			return null;
		}
		return activityStack.get(0);
	}

	/**
	 * 获取栈中最后一个Activity实例对象，获取第一个则使用<code>getTopActivity</code>。
	 * 
	 * @return 返回最后的实例对象，如果栈为空的话，返回<code>null</code>
	 */
	public Activity getLastActivity() {
		if (activityStack.isEmpty()) {
			return null;
		}
		return activityStack.get(activityStack.size() - 1);
	}

	public void exit() {
		try {
			// Finishes every registered activity that is not already finishing; entries stay in
			// the list until removeActivity is called for them.
			for (int i = 0; i < activityStack.size(); i++) {
				if (activityStack.get(i) != null) {
					Logger2.d("ActivityTaskManager--exit i = " + i);
					Activity activity = activityStack.get(i);
					if (activity.isFinishing())
						continue;
					// The newest entry also removes its task from the recent-tasks list on API 21
					// and later, where finishAndRemoveTask exists.
					if (i == activityStack.size() - 1) {
						if (Build.VERSION.SDK_INT >= 21) {
							activity.finishAndRemoveTask();
						} else {
							activity.finish();
						}
					} else
						activity.finish();
				}
			}
		} catch (Exception e) {
			// Any failure stops the loop and is only logged, so activities after the failing one
			// are not finished.
			Logger2.e("ActivityTaskManager--error" + e.getMessage());
		}
	}

	public void exitApplication() {
		for (Activity activity : activityStack) {
			if (activity != null)
				activity.finish();
		}

		// finish() only requests closing, and the process is killed straight afterwards.
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	/**
	 * The newest registered activity (null when none), as getLastActivity.
	 */
	public Activity getCurrentActivity() {
		return getLastActivity();
	}

	/**
	 * Newest registered activity, or the application object when the list is empty.
	 */
	public Context getCurrentContext() {
		if (activityStack != null && activityStack.size() > 0) {
			return activityStack.get(activityStack.size() - 1);
		}
		return MiChatApplication.instance();
	}

	/**
	 * Prefers the most recently resumed activity, then the newest registered one, then the
	 * application.
	 */
	public Context getResumedContext() {
		if (resumedActivities != null && resumedActivities.size() > 0) {
			return resumedActivities.get(resumedActivities.size() - 1);
		}
		return getCurrentContext();
	}
	

	/**
	 * 排查Activity栈中是否有MiChatActivity
	 */
	public boolean isMiChatActivityInStack(){
		try {
			if (!activityStack.isEmpty()) {
				for (int i = 0; i < activityStack.size(); i++) {
					// Compares exact class names, so a subclass of MiChatActivity does not count.
					if (activityStack.get(i).getClass().getName().equals(MiChatActivity.class.getName())) {
						return true;
					}
				}
 			}			
		} catch (Exception e) {
			Logger2.d( e.getMessage());
		}
		return false;
	}

	/**
	 * Only the first activity whose class name equals className decides the result: true if it is
	 * neither finishing nor destroyed, false otherwise, even if a later instance of the same class
	 * is alive. isDestroyed needs API 17, hence the target annotation.
	 */
	@TargetApi(17)
	public boolean isActivityShowing(String className) {
		try {
			if (!activityStack.isEmpty()) {
				for (int i = 0; i < activityStack.size(); i++) {
					String name = activityStack.get(i).getClass().getName();
					Logger2.d("matchtest","name= " +name);
					if (name.equals(className)) {
						Activity activity = activityStack.get(i);
						if(activity.isFinishing() || activity.isDestroyed()){
							Logger2.d("matchtest","name= " +false+name);
							return false;
						}else {
							Logger2.d("matchtest","name= " +true+name);
							return true;
						}
					}
				}
			}
			return false;
		} catch (Exception e) {
			Logger2.d( e.getMessage());
			return false;
		}
	}
	
	
}
