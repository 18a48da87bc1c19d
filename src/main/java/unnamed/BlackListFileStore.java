/*
 * Persists one string to a fixed file path from FileUtil and reads it back whole, both as UTF-8,
 * with any failure only printing its stack trace.
 */
package unnamed;

import android.os.Environment;
import android.util.Log;

import com.mm.michat.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;

public class BlackListFileStore {

	static String TAG = "HandLogUtils";

	public static void save(String str) {

		// Nothing is written unless external storage reports mounted.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Log.d(TAG, "SD card is not avaiable/writeable right now.");
			return;
		}

		try {
			File file = new File(FileUtil.blackListFilePath);
			FileUtil.ensureFileExists(file);
			// Opened without append mode, so each save replaces the previous contents.
			FileOutputStream stream = new FileOutputStream(file);
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(stream, "UTF-8");
			outputStreamWriter.write(str);
			outputStreamWriter.close();
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String read() {
		String res="";
        try{
        	String fileName = FileUtil.blackListFilePath;
        	
            // A missing file gives an empty string, which callers treat as having no cached list.
            if(!FileUtil.fileExists(fileName)) {
            	return "";
            }
            
            FileInputStream fin = new FileInputStream(fileName);

            int length = fin.available();

            byte [] buffer = new byte[length];
            fin.read(buffer);

            res = new String(buffer, "UTF-8");

        }catch(Exception e){
            e.printStackTrace();
        }
        return res;


	}
}
