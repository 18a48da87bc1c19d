package unnamed;

import android.content.res.Resources;
import android.os.Environment;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class DeviceUtils3 {
  DeviceUtils3() {
  }

  private static final File buildPropFile = new File(Environment.getRootDirectory(), "build.prop");
  private static final Object lock = new Object();
  private static Properties buildProps;

  /**
   * Loads build.prop into a Properties instance. Lazy loaded once.
   *
   * @return A Properties object containing the contents of build.prop.
   */
  private static Properties loadBuildProps() {
    // The lock makes the first load happen once across threads. If reading fails, the empty
    // Properties stays cached, so isMiui returns false and the file is not read again.
    synchronized (lock) {
      if (buildProps == null) {
        buildProps = new Properties();
        try {
          buildProps.load(new FileInputStream(buildPropFile));
        }catch (IOException e)  {
          e.printStackTrace();
        }
      }
    }
    return buildProps;
  }

  /**
   * Checks if build.prop contains ro.miui.ui.version.name key.
   *
   * @return True if device is Miui.
   */
  public static boolean isMiui() {
    Properties props = loadBuildProps();
    return props.containsKey("ro.miui.ui.version.name");
  }


  /**
   * This uses the system display metrics rather than an activity's. The cast truncates, so 1.5 px
   * becomes 1.
   */
  public static int dpToPx(int dpValue) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
            dpValue, Resources.getSystem().getDisplayMetrics());
  }


  public static int spToPx(int spValue) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            spValue, Resources.getSystem().getDisplayMetrics());
  }

}
