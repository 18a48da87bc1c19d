package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists installed accessibility services and labels those outside a fixed name filter.
 */
public class AccessibilityUtils {
    private static String TAG = "AMSUtils";

    /**
     * 判断当前packageName 辅助服务列表
     */
    public static List<AccessibilityServiceInfo> findServicesForPackage(Context context, String packageName) {
        List<AccessibilityServiceInfo> packageList = new ArrayList<AccessibilityServiceInfo>();

        try {
            AccessibilityManager mgr = (AccessibilityManager) context.getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (mgr == null) {
                return packageList;
            }
            List<AccessibilityServiceInfo> infos = mgr.getInstalledAccessibilityServiceList();
            if (infos == null || infos.size() == 0) {
                return packageList;
            }

            for (AccessibilityServiceInfo info : infos) {
                if (info.packageNames == null) {
                    packageList.add(info);
                } else {
                    for (String packageName1 : info.packageNames) {
                        Log.i(TAG, "AccessibilityServiceInfo package = " + packageName1);
                        // packageName must be non-null or this throws, and the exception is
                        // swallowed, giving back the partial list.
                        if (packageName.equals(packageName1)) {
                            packageList.add(info);
                        }
                    }

                }
            }

            Log.i(TAG, "size = " + packageList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageList;
    }

    /**
     * Logs each installed accessibility service whose package passes the filter, with its app
     * label. Nothing is logged when no non-system apps are found.
     */
    public static void logSuspiciousServices(Context context) {
        try {
            AccessibilityManager mgr = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

            // The result of this call is discarded.
            mgr.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_BRAILLE);
            List<AccessibilityServiceInfo> installedInfos = mgr.getInstalledAccessibilityServiceList();
            Map<String, String> map = getNonSystemAppLabels(context);

            for (AccessibilityServiceInfo info : installedInfos) {

                // Service ids have the form "package/ServiceClass"; an id without '/' makes
                // substring throw, which ends the whole scan.
                int splitIndex = info.getId().indexOf('/');
                String packageName = info.getId().substring(0, splitIndex);

                //过滤系统应用
                if (!packageName.contains("android") &&
                        !packageName.contains("huawei") &&
                        !packageName.contains("oppo") &&
                        !packageName.contains("vivo") &&
                        !packageName.contains("tencent") &&
                        !packageName.contains("sogou") &&
                        !packageName.contains("qihoo") &&
                        !packageName.contains("mi") &&
                        !packageName.contains("wandoujia")
                        ) {
                    if (map != null) {
                        if (map.size() > 0) {
                            String str= "attack list" + map.get(packageName) + " ---- " + packageName;
                            Log.d(TAG, str);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each service package that passes the filter to its label taken from map. Returns null
     * for a null or empty map, and the label is null when the package is not a key.
     */
    public static Map<String, String> mapServiceLabels(Context context, Map<String, String> map) {
        Map<String, String> packNameAndLabel = new HashMap<>();
        if (map == null) {
            return null;
        }
        try {
            if (map.size() == 0) {
                return null;
            }
            AccessibilityManager mgr = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);

            mgr.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_BRAILLE);
            List<AccessibilityServiceInfo> installedInfos = mgr.getInstalledAccessibilityServiceList();

            for (AccessibilityServiceInfo info : installedInfos) {

                int splitIndex = info.getId().indexOf('/');
                String packageName = info.getId().substring(0, splitIndex);

                //过滤系统应用
                if (!packageName.contains("android") &&
                        !packageName.contains("huawei") &&
                        !packageName.contains("oppo") &&
                        !packageName.contains("vivo") &&
                        !packageName.contains("tencent") &&
                        !packageName.contains("sogou") &&
                        !packageName.contains("qihoo") &&
                        !packageName.contains("mi") &&
                        !packageName.contains("wandoujia")
                        ) {
                    // map is already known to be non-empty at this point, so the "appname not
                    // find" branch is never reached.
                    if (map != null && map.size() > 0) {
                        String str= "attack list：" + map.get(packageName) + " ---- " + packageName;
                        packNameAndLabel.put(packageName, map.get(packageName));
                        Log.d(TAG, str);
                    } else {
                        packNameAndLabel.put(packageName, "appname not find");
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packNameAndLabel;
    }

    /**
     * get appname and packagename for Non-system
     */
    public static Map<String, String> getNonSystemAppLabels(Context context) {
        Map<String, String> map = new HashMap<>();
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flag 0 asks for basic package info only.
            List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);

            for (int i = 0; i < packageInfos.size(); i++) {
                if ((packageInfos.get(i).applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    PackageInfo info = packageInfos.get(i);
                    String appName = info.applicationInfo.loadLabel(context.getPackageManager()).toString();
                    map.put(info.packageName, appName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

}
