/*
 * Records uncaught exceptions to text files before letting the process end. init installs the
 * single shared instance as the default handler, keeps the handler it replaces and chooses the log
 * directory. On a crash it writes the stack trace to a file named by the current time and waits
 * three seconds. It then hands the exception to the previous handler, or kills the process when
 * there was none.
 */
package unnamed;

import android.content.Context;
import android.os.Process;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The handler that was in place before init, kept so the normal crash flow still runs after
     * logging.
     */
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    private Context mContext;
    private String PATH;
    private static CrashHandler instance = new CrashHandler();

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Must be read before the next line replaces it.
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        mContext = context.getApplicationContext();
        // getExternalFilesDir can return null when external storage is unavailable, so the
        // internal files directory is used in that case.
        File dir = mContext.getExternalFilesDir(null);
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        PATH = dir.getPath() + "/crashlog";
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            // Logging errors are caught so they cannot stop the hand-off below.
            dumpExceptionToSDCard(throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Thread.sleep(3000);
            if (mDefaultCrashHandler != null) {
                mDefaultCrashHandler.uncaughtException(thread, throwable);
            } else {
                Process.killProcess(Process.myPid());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void dumpExceptionToSDCard(Throwable throwable) {
        try {
            File file = new File(PATH);
            if (!file.exists()) {
                file.mkdirs();
            }
            long currentTime = System.currentTimeMillis();
            // The name has one-second resolution. Two crashes in the same second map to the same
            // file, and FileWriter without append then overwrites the earlier log.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String time = simpleDateFormat.format(new Date(currentTime));
            File exceptionFile = new File(PATH + "/" + time + ".txt");
            if (!exceptionFile.exists()) {
                exceptionFile.createNewFile();
            }
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(exceptionFile)));
            pw.println(time);
            // println of "\n" writes a newline plus the line separator, leaving a blank gap
            // between the time and the trace.
            pw.println("\n");
            throwable.printStackTrace(pw);
            pw.close();
        }catch (Exception e){

        }
    }
}
