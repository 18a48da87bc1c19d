/*
 * Downloads a list of effect files one at a time and reports progress over EventBus.
 * onStartCommand reads the "mounts_list" URLs and starts the first one. Each success, failure or
 * setup exception calls downloadNext. downloadNext posts a LiveRoomData progress event, drops the
 * head of the list and starts the next download, or stops the service after the last one. Each
 * event also carries the entries of the shared LiveRoomUtils.tempMounts whose svga url matches the
 * finished file, and those entries are removed from that shared list.
 */
package com.mm.michat.common.KeepLiveService;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.TempMountsBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import unnamed.ErrorLogger;
import unnamed.FileDownloader2;
import unnamed.KeepAliveManager2;
import unnamed.LiveRoomData;
import unnamed.LiveRoomUtils;

public class LiveMountsService extends Service {
    /**
     * Queue of URLs still to handle; index 0 is the one currently downloading and is removed only
     * once it has finished.
     */
    private ArrayList<String> mountsList;
    private String savePath;
    private File downloadFile;
    /**
     * Counts successful downloads only; failures and setup exceptions do not raise it.
     */
    private int completedCount = 0;
    private int totalCount = 0;
    /**
     * Stays true for the rest of the run once any download fails, which turns the final progress
     * into 99.
     */
    private boolean downloadFailed = false;

    @Override
    public void onCreate() {
        super.onCreate();

        KeepAliveManager2.getInstance().promoteToForeground(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            mountsList = intent.getStringArrayListExtra("mounts_list");
            if (mountsList != null && mountsList.size() != 0) {
                // A later start command replaces the queue and the total but does not reset
                // completedCount or downloadFailed.
                totalCount = mountsList.size();
                downloadMount(mountsList.get(0));
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void downloadMount(final String url) {
        // The file name is the text after the last '/': "a/b/car.svga" is saved as effectsDir +
        // "car.svga"; with no '/', lastIndexOf gives -1 and the whole URL is used.
        savePath = FileUtil.effectsDir + url.substring(url.lastIndexOf("/") + 1);
        downloadFile = new File(savePath);
        try {
            FileDownloader2 downloadUtil = new FileDownloader2(
                    url, new FileDownloader2.DownloadListener() {

                @Override
                public void downloading(int percent) {
                }

                @Override
                public void downloadComplete(final String savePath) {
                    ErrorLogger.log("LiveMountsService", "downloadComplete___" + savePath);
                    completedCount++;
                    downloadNext(url);
                }

                @Override
                public void downloadFailed(final int message) {
                    // Deletes any partial file so no broken effect is left at the save path.
                    if (downloadFile != null && downloadFile.exists()) {
                        downloadFile.delete();
                    }
                    if (TextUtils.isEmpty(savePath)) {
                        savePath = "下载地址是null";
                    }
                    ErrorLogger.log("LiveMountsService", "downloadFailed___" + url);
                    downloadFailed = true;
                    downloadNext(url);
                }
            }, true);
            downloadUtil.setSavePath(savePath);
            downloadUtil.start();
        } catch (Exception e) {
            if (downloadFile != null && downloadFile.exists()) {
                downloadFile.delete();
            }
            // Advances the queue like a failure would, but does not set downloadFailed, so the
            // final progress can still be 100.
            downloadNext(url);
            ErrorLogger.log("LiveMountsService", "downLoadMount---Exception----" + e.getMessage());
        }
    }

    private void downloadNext(String svgaUrl) {
        try {
            if (mountsList != null) {
                if (mountsList.size() > 1) {
                    // Integer percentage of successes: with 4 URLs and 1 completed this gives 25;
                    // if the first download failed it gives 0.
                    int progress = completedCount * 100 / totalCount;
                    updateProgress(progress, svgaUrl);
                    // The finished URL is removed only after its progress is posted; the next head
                    // is then started.
                    mountsList.remove(0);
                    downloadMount(mountsList.get(0));
                } else {
                    // The last item ignores completedCount: progress is 100 unless any callback
                    // failure was flagged during the run.
                    int progress = downloadFailed ? 99 : 100;
                    updateProgress(progress, svgaUrl);
                    stopSelf();//当所有下载任务完成后，自动停止LiveMountsService
                    ErrorLogger.log("LiveMountsService", "特效全部下载完成");
                }
            }
        } catch (Exception e) {
            ErrorLogger.log("LiveMountsService", "downloadSuccess---Exception----" + e.getMessage());
        }
    }

    private void updateProgress(int progress, String svgaUrl) {
        try {
            LiveRoomData roomData = new LiveRoomData();
            roomData.setExtraText("down_effects_progress");
            roomData.setGiftCount(progress);
            roomData.setMountsList(takeMatchingMounts(LiveRoomUtils.tempMounts, svgaUrl));
            EventBus.getDefault().post(roomData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The parameter shadows the field; it is the shared LiveRoomUtils.tempMounts when called from
     * updateProgress, and removal is done directly on that shared list.
     */
    private List<TempMountsBean> takeMatchingMounts(List<TempMountsBean> mountsList, String svga_url) {
        List<TempMountsBean> matchingMounts = new ArrayList<>();
        if (mountsList.size() > 0) {
            for (int i = 0; i < mountsList.size(); i++) {
                // An entry with a null svga url throws here; updateProgress catches it and posts
                // no event for this file.
                if (mountsList.get(i).getSvga_url().equals(svga_url)) {
                    matchingMounts.add(mountsList.get(i));
                }
            }
            // Walks backwards so each removal leaves the indexes of the entries not yet checked
            // unchanged.
            for (int i = mountsList.size() - 1; i >= 0; i--) {
                if (mountsList.get(i).getSvga_url().equals(svga_url)) {
                    LiveRoomUtils.tempMounts.remove(i);
                }
            }
        }
        return matchingMounts;
    }
}
