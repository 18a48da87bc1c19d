/*
 * Every public method lands in the private print with a priority and a tag; the one-argument forms
 * use defaultTag. print drops everything while enabled is false, formats the parts with
 * Logger2.message and writes them to logcat. Once enableFileLog has set logFile, print also
 * appends a timestamped line to that file, opening and closing it on each call. This switch is
 * separate from Logger2's, so Logger2.init does not silence this class.
 */
package unnamed;

import android.util.Log;

import com.mm.michat.app.MiChatApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A log with its own switch and default tag ({@link #init(boolean, String)}); once
 * {@link #enableFileLog(String)} names a file, every line is also appended to that file in the
 * app's external files folder "log".
 */
public class Logger {

    /**
     * Output stays on until init turns it off.
     */
    private static boolean enabled = true;

    private static String defaultTag = "Logger";

    /**
     * Null until enableFileLog runs; while null, only logcat gets the lines.
     */
    private static File logFile;

    public static void init(boolean enable, String tag) {
        enabled = enable;
        defaultTag = tag;
    }

    public static void enableFileLog(String fileName) {
        // External storage can be unavailable, which gives null; the app's internal files folder
        // is used instead.
        File dir = MiChatApplication.getInstance().getExternalFilesDir("log");
        if (dir == null) {
            dir = new File(MiChatApplication.getInstance().getFilesDir(), "log");
        }
        // The result is not checked; if the folder can't be made, later writes fail and are
        // reported as warnings.
        dir.mkdirs();
        // A fileName of "app" gives log/app.log; calling this again switches to the new file.
        logFile = new File(dir, fileName + ".log");
    }

    public static void d(Object msg) {
        // Wrapped explicitly so that an array msg is printed as one part rather than spread into
        // several parts.
        print(Log.DEBUG, defaultTag, new Object[]{msg});
    }

    public static void d(String tag, Object... msgs) {
        print(Log.DEBUG, tag, msgs);
    }

    public static void debug(Object msg) {
        print(Log.DEBUG, defaultTag, new Object[]{msg});
    }

    public static void debug(String tag, Object... msgs) {
        print(Log.DEBUG, tag, msgs);
    }

    public static void log(Object msg) {
        print(Log.DEBUG, defaultTag, new Object[]{msg});
    }

    public static void log(String tag, Object... msgs) {
        print(Log.DEBUG, tag, msgs);
    }

    public static void print(Object msg) {
        print(Log.DEBUG, defaultTag, new Object[]{msg});
    }

    public static void print(String tag, Object... msgs) {
        print(Log.DEBUG, tag, msgs);
    }

    public static void i(Object msg) {
        print(Log.INFO, defaultTag, new Object[]{msg});
    }

    public static void i(String tag, Object... msgs) {
        print(Log.INFO, tag, msgs);
    }

    public static void info(Object msg) {
        print(Log.INFO, defaultTag, new Object[]{msg});
    }

    public static void info(String tag, Object... msgs) {
        print(Log.INFO, tag, msgs);
    }

    public static void w(Object msg) {
        print(Log.WARN, defaultTag, new Object[]{msg});
    }

    public static void w(String tag, Object... msgs) {
        print(Log.WARN, tag, msgs);
    }

    public static void e(Object msg) {
        print(Log.ERROR, defaultTag, new Object[]{msg});
    }

    public static void e(String tag, Object... msgs) {
        print(Log.ERROR, tag, msgs);
    }

    public static void logError(Object msg) {
        print(Log.ERROR, defaultTag, new Object[]{msg});
    }

    public static void logError(String tag, Object... msgs) {
        print(Log.ERROR, tag, msgs);
    }

    private static void print(int priority, String tag, Object[] msgs) {
        if (!enabled) {
            return;
        }
        String text = Logger2.message(msgs);
        // A null tag falls back to defaultTag for logcat only; the file line keeps the tag as it
        // was given.
        Log.println(priority, tag == null ? defaultTag : tag, text);
        // Read once into a local, so a concurrent enableFileLog can't change the file between the
        // null check and the write.
        File file = logFile;
        if (file != null) {
            // A new formatter is made on each call because SimpleDateFormat instances are not safe
            // to share across threads.
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            // Opened in append mode; try-with-resources closes the writer even when the write
            // fails.
            try (FileWriter writer = new FileWriter(file, true)) {
                writer.write(time + " " + tag + ": " + text + "\n");
            } catch (IOException e) {
                // A write failure goes only to logcat, never back through print, so it can't loop.
                Log.w(defaultTag, "log file " + file + ": " + e);
            }
        }
    }
}
