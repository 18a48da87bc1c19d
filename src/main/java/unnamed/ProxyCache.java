package unnamed;

import android.content.Context;

import java.io.File;
import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Cache layer in front of an IMediaPlayer: setDataSource points the player at a URL with headers
 * and a cache file, and isCached and evict work on the same file and URL pair.
 */
public interface ProxyCache {

    /**
     * 设置响应
     * @param context
     * @param mediaPlayer
     * @param url
     * @param headers
     * @param cacheFile
     */
    void setDataSource(Context context, IMediaPlayer mediaPlayer, String url, Map<String, String> headers, File cacheFile);

    /**
     * 注册缓存任务是否可用
     * @param listener
     */
    void registerCacheListener(CacheAvailableListener listener);

    /**
     * 缓存状态
     * @param context
     * @param cacheFile
     * @param url
     * @return
     */
    boolean isCached(Context context, File cacheFile, String url);

    /**
     * 移除缓存
     * @param context
     * @param cacheFile
     * @param url
     */
    void evict(Context context, File cacheFile, String url);

    /**
     * 释放媒体播放器
     */
    void release();

    /**
     * 播放器状态
     * @return
     */
    boolean isRunning();

    /**
     * Reports how much of a URL's cache file is available, as a percentage.
     */
    interface CacheAvailableListener {
        /**
         * 缓存
         * @param cacheFile
         * @param url
         * @param percentsAvailable
         */
        void onCacheAvailable(File cacheFile, String url, int percentsAvailable);
    }
}
