/*
 * Loads images into ImageView targets and decodes bitmaps, using a local cache of copied files
 * that is indexed by ImageCacheModel rows. getCachedFile and getCachedPath look up the row for a
 * url and reject it if it is older than the window the flag selects. saveImageCache copies a
 * downloaded file into the imgCache folder and records a row stamped with the current time.
 * loadImage shows a fresh cached copy when there is one; otherwise it loads the url and asks
 * ImageLoadDispatcher to download it, saving the file once the callback confirms the view still
 * wants that url. loadBitmap and loadBitmapAsync decode the cached copy, or download and save it
 * on the IO pool, and only loadBitmapAsync posts an event with the result.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.common.model.ImageCacheModel;
import com.mm.michat.utils.FileUtil;

import java.io.File;
import org.greenrobot.eventbus.EventBus;

public class GlideImageLoader {
    /**
     * Age limits in milliseconds, compared against a row's timestamp: 7 days is 604,800,000 ms and
     * 3 days is 259,200,000 ms, so both products stay within int range before widening to long.
     */
    private final static long CACHE_WEEK_MS = 7 * 24 * 60 * 60 * 1000;
    private final static long CACHE_THREE_DAYS_MS = 3 * 24 * 60 * 60 * 1000;

    /**
     * Flag values pick the age check in getCachedFile and getCachedPath: 2 allows rows up to a
     * week old, 3 up to three days, and 1 or any other value skips the age check.
     */
    public static final int CACHE_CHECK_WEEK = 2;
    public static final int CACHE_CHECK_THREE_DAYS = 3;
    public static final int CACHE_CHECK_ANY = 1;

    /**
     * Passes flag 1, so any cached copy is shown no matter how old it is.
     */
    public static void loadImage(final Context context, final String url, int error, ImageView target) {
        loadImage(context, url, 1, error, target);
    }

    public static void loadImage(final Context context, final String url, int imgChcheflag, int error, ImageView target) {

        try {

            // A null result covers no row, an expired row, an empty path or a deleted file, and
            // each of these takes the network branch.
            File file = getCachedFile(url, imgChcheflag);
            if (file != null){
                //直接拿圖給他顯示
                ImageLoader.with(context.getApplicationContext())
                        .load(file)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .error(error)
                        .into(target);
            }else {
                // On a cache miss the view gets the url load right away, while the separate
                // download below fills the local cache for later calls.
                ImageLoader.with(context)
                        .load(url)
                        .priority(Priority.HIGH)
                        .skipMemoryCache(false)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(error)
                        .into(target);

                // 记录 url 和类型，下载回调时确认 ImageView 仍对应同一 url
                target.setTag(("glideloadimagewithurl").hashCode(), url);
                // The tag keys are hash codes of fixed strings, so each call on the same view
                // overwrites the previous url and flag, and the callback reads back only the
                // latest request.
                target.setTag(("glideloadimagewithtype").hashCode(), imgChcheflag);
                Logger2.d("glidex 去下载");
                ImageLoadDispatcher.getInstance().load(url, target, new ImageLoadDispatcher.LoadCallback() {
                    @Override
                    public void onLoaded(File file, ImageView target, String url) {
                        if (file != null && target != null) {
                            String currentUrl = (String) target.getTag(("glideloadimagewithurl").hashCode());
                            // The flag saved with the row is the one from the latest request on
                            // this view, which is not necessarily the flag passed to this call.
                            int type = (Integer) target.getTag(("glideloadimagewithtype").hashCode());
                            if (TextUtils.equals(currentUrl, url)) {
                                saveImageCache(context, file, currentUrl, type);
                            }
                        }
                    }
                });
            }

        }catch (Exception e){
            // Any exception in the cache lookup or the dispatch falls back to a plain url load
            // that saves nothing to the local cache.
            Logger2.e("glidex with ,e:"+e.getMessage());
            ImageLoader.with(context)
                    .load(url)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(error)
                    .into(target);
        }

    }

    /**
     * Copies file into <external files dir>/imgCache, using the url's hash plus its file name or, if
     * that is empty, its hash plus ".jpg". Returns the target path even when the copy fails, and returns
     * "" only on an exception. A database row is written only when the copy succeeds.
     */
    private static String saveImageCache(Context context, File file, String url, int flag){
        try {
            // getExternalFilesDir(null) can return null when external storage is unavailable; the
            // resulting exception is caught and the method returns an empty string.
            String root = context.getExternalFilesDir(null).getPath()+"/imgCache";
            File fileFolder = new File(root);
            if (fileFolder != null && !fileFolder.exists()) {
                fileFolder.mkdir();
            }
            String savePath = "";
            String urlName = FileUtil.getFileName(url);
            if (TextUtils.isEmpty(urlName)){
                savePath = root+ "/" +FileUtil.getUrlHash(url)+ ".jpg";
            }else {
                savePath = root+ "/" +FileUtil.getUrlHash(url)+ "_" +urlName;
            }

            // The url hash in the name keeps urls that share a file name on separate paths.
            if (FileUtil.copyFile(file.getAbsolutePath(), savePath)){
                //保存數據庫
                ImageCacheModel imageCacheModel = new ImageCacheModel();
                // The timestamp is the save time, so the age windows in getCachedFile and
                // getCachedPath count from when the copy was made.
                imageCacheModel.timestamp = System.currentTimeMillis();
                imageCacheModel.savePath = savePath;
                imageCacheModel.url = url;
                imageCacheModel.type = flag;
                imageCacheModel.save();
            }
            return savePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * For example, a row saved four days ago is rejected with flag 3 (4 days > 3 days) but
     * returned with flag 2 or 1, provided its file still exists.
     */
    public static File getCachedFile(String url, int cacheFlag) {
        File file = null;
        try {
            ImageCacheModel imageCacheModel = ImageCacheDao.getImageCacheByUrl(url);
            if (imageCacheModel == null){
                return null;
            }
            if (cacheFlag == CACHE_CHECK_WEEK){
                if ((System.currentTimeMillis() - imageCacheModel.timestamp) > CACHE_WEEK_MS){
                    return null;
                }
            }else if (cacheFlag == CACHE_CHECK_THREE_DAYS){
                if ((System.currentTimeMillis() - imageCacheModel.timestamp) > CACHE_THREE_DAYS_MS){
                    return null;
                }
            }
            // A row with an empty savePath skips this block and reaches the final return with file
            // still null.
            if (!TextUtils.isEmpty(imageCacheModel.savePath)){
                file = new File(imageCacheModel.savePath);

                // The exists() check catches copies deleted from disk while their row remains in
                // the database.
                if (file != null && file.exists()){
                    return file;
                }
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Applies the same lookup and age check as getCachedFile but returns the stored path without
     * checking that the file exists; BitmapFactory.decodeFile returns null for a path it cannot
     * decode.
     */
    private static String getCachedPath(String url, int cacheFlag) {
        try {
            ImageCacheModel imageCacheModel = ImageCacheDao.getImageCacheByUrl(url);
            if (imageCacheModel == null){
                return null;
            }
            //1、判斷時間有沒有過期
            if (cacheFlag == CACHE_CHECK_WEEK){
                if ((System.currentTimeMillis() - imageCacheModel.timestamp) > CACHE_WEEK_MS){
                    return null;
                }
            }else if (cacheFlag == CACHE_CHECK_THREE_DAYS){
                if ((System.currentTimeMillis() - imageCacheModel.timestamp) > CACHE_THREE_DAYS_MS){
                    return null;
                }
            }
            return imageCacheModel.savePath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Shows a local file with the same request options as the cached branch of loadImage and
     * swallows any exception.
     */
    private static void showFile(Context context, File file, int error, ImageView target) {
        try {
            ImageLoader.with(context.getApplicationContext())
                    .load(file)
                    .priority(Priority.HIGH)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate()
                    .error(error)
                    .into(target);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 先取本地缓存；没有时在后台下载并缓存，此时通常返回 null
     * */
    public static Bitmap loadBitmap(final String url) {
        // A one-element array lets the anonymous runnable write the bitmap back, but that write
        // lands after this method has usually returned.
        final Bitmap[] temp = new Bitmap[]{null};
        temp[0] = getBitmapFromLocal(url);
        if (temp[0] != null) {
            return temp[0];
        }
        // The work runs on the IO pool because get() blocks until the original-size file has been
        // downloaded.
        ThreadPoolManager.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = ImageLoader.with(MiChatApplication.instance().getApplicationContext())
                            .load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    if (file != null) {
                        // CACHE_CHECK_ANY is stored as the row's type; an empty return means
                        // saving threw, so the bitmap is looked up through the cache instead of
                        // the new path.
                        String savePath = saveImageCache(MiChatApplication.instance().getApplicationContext(), file, url, CACHE_CHECK_ANY);
                        if (TextUtils.isEmpty(savePath)) {
                            temp[0] = getBitmapFromLocal(url);
                        }else{
                            temp[0] = BitmapFactory.decodeFile(savePath);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return temp[0];
    }

    /**
     * 先取本地缓存；没有时在后台下载并缓存，下载完成后按 flag 发送事件通知
     * */
    public static Bitmap loadBitmapAsync(final String url, final int flag, final ImageView target) {
        final Bitmap[] temp = new Bitmap[]{null};
        temp[0] = getBitmapFromLocal(url);
        if (temp[0] != null) {
            return temp[0];
        }
        ThreadPoolManager.getIoPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = ImageLoader.with(MiChatApplication.instance().getApplicationContext())
                            .load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    if (file != null) {
                        String savePath = saveImageCache(MiChatApplication.instance().getApplicationContext(), file, url, CACHE_CHECK_ANY);
                        if (TextUtils.isEmpty(savePath)) {
                            temp[0] = getBitmapFromLocal(url);
                        }else{
                            temp[0] = BitmapFactory.decodeFile(savePath);
                        }
                        // The flag picks the event: 1 or 3 post LiveRoomData marked
                        // show_download_imageview, 2 posts ImageRequest, 4 posts ImageTask, and
                        // any other value posts nothing; each event carries the url, the view and
                        // a bitmap that may be null.
                        if (flag == 1 || flag == 3){
                            EventBus.getDefault().post(new LiveRoomData("show_download_imageview",url, target, temp[0]));
                        }else if (flag == 2){
                            EventBus.getDefault().post(new ImageRequest(url, target, temp[0]));
                        }else if (flag == 4){
                            EventBus.getDefault().post(new ImageTask(url, target, temp[0]));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // On a miss this normally returns null, and subscribers receive the downloaded bitmap
        // through the event instead.
        return temp[0];
    }

    /**
     * Decodes through getCachedPath with flag 1, so a saved copy of any age counts; it returns
     * null when there is no row, the path is empty, the file cannot be decoded or an exception is
     * thrown.
     */
    public static Bitmap getBitmapFromLocal(final String url) {
        try {
            String savePath = getCachedPath(url, CACHE_CHECK_ANY);
            if (TextUtils.isEmpty(savePath)) {
                return null;
            }else{
               return BitmapFactory.decodeFile(savePath);
            }
        } catch (Exception e) {
            Logger2.e("getBitmapFromLocal,e:" + e.getMessage());
            return null;
        }
    }


}
