/*
 * Wraps the shared NsfwDetector for setup, status and image prediction, and downloads the
 * detector's model file. downloadModel checks its arguments, clears an old temp file and hands off
 * to downloadFile. downloadFile starts a FileDownloader2 and relays its progress, failure and
 * completion to a DownloadCallback. A finished download is renamed to nsfw.tflite before success
 * is reported.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.mm.michat.utils.FileUtil;

import java.io.File;

public class NsfwModelHelper {

    public static boolean isDownloading = false;
    static DownloadCallback callback;

    public static void init(Context appContext, String modelPath, Boolean useGPU, int CPUThreadsNum) {
        NsfwDetector.instance.init(appContext, modelPath, useGPU, CPUThreadsNum);
    }


    public static int getStatus() {
        return NsfwDetector.instance.getStatus();
    }

    public static Float predict(Bitmap bitmap) {
        return NsfwDetector.instance.predict(bitmap);
    }


    /**
     * 下载文件
     */
    public static void downloadModel(String filePath, String url, DownloadCallback listener) {
        // The listener is stored before validation, so an early return still replaces the previous
        // callback.
        callback = listener;
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        if (StringUtils.isEmpty(url)) {
            return;
        }
        // The last URL segment names the file, and filePath is joined without a separator, so it
        // must end in one. A URL ending in /model.bin with filePath "/m/" saves to
        // "/m/model.bin.temp".
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        String savePath = filePath + fileName + ".temp";
        //如果原先文件存在，删除
        if (FileUtil.isFileExist(savePath)) {
            FileUtil.deleteFile(savePath);
        }
        downloadFile(savePath, new File(savePath), url, callback);
    }

    /**
     * 下载文件
     */
    private static void downloadFile(final String savePath, final File file, final String url, final DownloadCallback listener) {
        try {
            FileDownloader2 fileDownloader = new FileDownloader2(url, new FileDownloader2.DownloadListener() {
                @Override
                public void downloading(int progress) {
                    listener.onProgress(progress);
                }

                @Override
                public void downloadFailed(int error_code) {
                    // A failed download deletes the partial file before the listener hears of it.
                    if (file != null && file.exists()) file.delete();

                    if (TextUtils.isEmpty(savePath))
                        CallLogger.d("NSFW", "downloadFailed___" + url);
                    if (listener != null) listener.downloadFailed(error_code);
                }

                @Override
                public void downloadComplete(String savedPath) {
                    // Success is reported with FileUtil.modelFilePath only when the rename works;
                    // a failed rename reports nothing.
                    boolean ren = FileUtil.rename(savedPath, "nsfw.tflite");
                    if (ren) {
                        if (listener != null) listener.downloadComplete(FileUtil.modelFilePath);
                        CallLogger.d("NSFW", "downloadComplete___" + savedPath);
                    }
                }
            }, false);
            fileDownloader.setSavePath(savePath);
            fileDownloader.start();

        } catch (Exception e) {
            // If creating or starting the downloader throws, the file is removed and the error
            // only logged; the listener is not called.
            if (file != null && file.exists()) file.delete();
            CallLogger.d("NSFW", "downNSFW---Exception----" + e.getMessage());
        }
    }


    public interface DownloadCallback {

        void onProgress(int progress);

        void downloadFailed(int error_code);

        void downloadComplete(String url);
    }

}
