/*
 * Fetches a URL's file through ImageLoader on a new thread that the constructor starts, so the
 * constructor returns before any file exists. Given a callback, it hands the file to that
 * callback; without one, it copies the file under FileUtil.DOWNLOAD_DIR. The blocking get() calls
 * are why this work runs off the calling thread.
 */
package unnamed;

import android.content.Context;

import com.mm.michat.utils.FileUtil;

import java.io.File;

public class FileDownloader {
    private Context context;
    private String url;
    private FileCallback callback;

    /**
     * 执行成功的时候，如果callback为空，则直接下载到本地
     */
    public FileDownloader(final Context context, String url, final FileCallback callback) {
        this.url = url;
        this.callback = callback;
        this.context = context;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The callback decides the branch once, at construction; the fields set above are
                // already assigned when the thread runs.
                if (callback != null) {
                    downloadToCache();
                } else {
                    copyToDownloadDir();
                }
            }
        }).start();
    }

    /**
     * 下载到cache,同步磁盘
     */
    void downloadToCache() {
        File file = null;
        try {
            // get() blocks until ImageLoader yields the file or throws; a throw leaves file null.
            file = (File) ImageLoader.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 下载失败或未得到文件时回调
            if (file == null) {
                callback.onStart();
            }
        }
        if (file != null) {
            // Both callback methods run on this background thread, not on the main thread.
            callback.onFile(file);
        }
    }
    void copyToDownloadDir() {
        try {
            // Any failure here is only printed, so the caller is never told whether the copy
            // happened.
            File file = (File) ImageLoader.with(context).load(url).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            if (file != null) {
                File downloadDir = new File(FileUtil.DOWNLOAD_DIR);
                FileUtil.copyFile(file.getPath(), downloadDir.getPath());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
