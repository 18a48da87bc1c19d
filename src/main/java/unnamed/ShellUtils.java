package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Singleton holder for shell and system-property helpers; it keeps no state of its own.
 */
public class ShellUtils {
    /**
     * 单例
     */
    private ShellUtils() {
    }

    /**
     * Returns the one instance, created lazily by the JVM the first time InstanceHolder is loaded.
     */
    public final static ShellUtils getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Returns null when android.os.SystemProperties cannot be found or called, and when the call
     * returns null.
     */
    public String getProperty(String propName) {
        String retVal = null;
        Method method = null;
        Class<?> SystemProperties;

        try {
            // SystemProperties is not public SDK API, so it is reached by reflection; any failure
            // here counts as "unavailable".
            SystemProperties = Class.forName("android.os.SystemProperties");
            method = SystemProperties.getMethod("get", String.class);
        } catch (Throwable ex) {
            method = null;
        }

        if (method != null) {
            try {
                Object ret = method.invoke(null, propName);
                if (ret != null) {
                    retVal = (String) ret;
                }
            } catch (Throwable ignore) {
            }
        }
        return retVal;
    }


    /**
     * Runs cmd in a fresh "sh" and returns its standard output, or null if any exception occurs;
     * stderr is sent to /dev/null, as it is never read.
     */
    public String execShell(String cmd) {
        Process process = null;
        BufferedOutputStream os = null;
        BufferedInputStream stdOut = null;
        try {
            process = Runtime.getRuntime().exec("sh");
            os = new BufferedOutputStream(process.getOutputStream());
            stdOut = new BufferedInputStream(process.getInputStream());
            // The trailing newline ends the command line, and closing stdin lets sh exit after
            // running it.
            os.write("exec 2>/dev/null\n".getBytes());
            os.write(cmd.getBytes());
            os.write('\n');
            os.flush();
            os.close();

            //获取执行结果
            String cmdResult = readStream(stdOut);
            // Output is read to its end first, so a long output can't fill the pipe and block sh.
            process.waitFor();
            return cmdResult;
        } catch (Exception e) {

        } finally {
            try {
                if (os != null)
                    os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (stdOut != null)
                    stdOut.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (process != null)
                process.destroy();
        }
        return null;
    }


    /**
     * Returns "" for a null stream; a read error keeps whatever text was gathered before it.
     */
    private static String readStream(BufferedInputStream is) {
        if (is == null) return "";
        byte[] buf = new byte[512];
        StringBuilder sb = new StringBuilder();
        int len;
        try {
            // Reads until the end of the stream, so a short read in the middle does not end it.
            do {
                len = is.read(buf);
                if (len > 0) {
                    // Bytes are decoded per chunk with the platform charset.
                    sb.append(new String(buf, 0, len));
                }
            }
            //读到流结束为止
            while (len != -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    //静态内部类，单例
    static class InstanceHolder {
        private final static ShellUtils instance = new ShellUtils();

        private InstanceHolder() {
        }
    }
}
