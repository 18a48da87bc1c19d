/*
 * Plays a queue of animation items one at a time, on an SVGA view or, for plain image URLs, on a
 * gift animation. init must run first, because it creates the loader and the list and installs the
 * view callback; before that, every enqueue method returns without doing anything. The enqueue
 * methods append a bean and call playQueueHead when the queue was empty. The item at index 0 stays
 * in the list while it plays and is removed by the finish callback, the gift event or an error,
 * after which playQueueHead starts the next one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.mm.michat.chat.view.ChatGiftAnimation;
import com.mm.michat.utils.FileUtil;
import com.mm.michat.zego.bean.SvgBean;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class SvgaQueuePlayer {

    private Context context;

    private SvgaLoader loader;
    /**
     * Index 0 is the item being played and later items wait their turn; the list is null before
     * init and after release.
     */
    private ArrayList<SvgBean> queue;
    /**
     * Holds url + id of the most recent accepted enqueue and is emptied when an item finishes, so
     * only a repeat of the last accepted pair is rejected, not of older items still queued.
     */
    private String tag;
    /**
     * Told about loads and errors only for beans whose type is "1".
     */
    private SvgCallback callback;
    private SVGAImageView svgaView;
    /**
     * Needed for non-SVGA image URLs; with the two-argument constructor it stays null and such
     * items are skipped.
     */
    private ChatGiftAnimation giftAnimation;

    public SvgaQueuePlayer(Context context, SVGAImageView svgaView) {
        this.context = context;
        this.svgaView = svgaView;
    }

    public SvgaQueuePlayer(Context context, SVGAImageView svgaView, ChatGiftAnimation giftAnimation) {
        this.context = context;
        this.svgaView = svgaView;
        this.giftAnimation = giftAnimation;
    }

    // Creates the loader and the queue and hooks the playback callback that advances the queue
    public void init() {
        loader = new SvgaLoader(context);
        queue = new ArrayList<>();

        if (svgaView != null) {
            svgaView.setCallback(new SvgaPlaybackCallback() {
                @Override
                public void onPause() {
                    Log.e("setCallback", "onPause");
                }

                @Override
                public void onFinished() {
                    // Clearing the tag lets the same url+id be enqueued again once it has played.
                    tag = "";
                    if (queue != null && queue.size() > 0) {
                        // The finished head is dropped; if anything remains the next item plays,
                        // otherwise the view is stopped.
                        queue.remove(0);
                        if (queue != null && queue.size() > 0) {
                            playQueueHead();
                            return;
                        }
                    }
                    stopCurrentAnimation();
                }

                @Override
                public void onRepeat() {
                    // The SVGA view is only halted here when the queue is empty, and the head is
                    // still in the list at this point; an active gift animation is stopped as
                    // well.
                    stopCurrentAnimation();
                }

                @Override
                public void onStep(int i, double v) {

                }
            });
        }

    }

    /**
     * Appends a bean built with "2" as its third argument unless url + id equals the tag. Example:
     * calling twice in a row with ("7", "gift") adds one bean and sets tag to "gift7".
     */
    public void enqueueOnce(String id, String url) {
        if (queue == null) {
            return;
        }
        if (!TextUtils.isEmpty(tag) && tag.equals(url + id)) {
            return;
        }

        queue.add(queue.size(), new SvgBean(url, id, "2"));
        // Size 1 means nothing was playing; otherwise onFinished reaches this item later.
        if (queue.size() == 1) {
            playQueueHead();
        }
        tag = url + id;
    }

    /**
     * Has no duplicate check and no tag update, and playQueueHead runs on every call, so the
     * current head is loaded and started again instead of waiting.
     */
    public void enqueueAndStart(String id, String url) {
        if (queue == null) {
            return;
        }
        queue.add(queue.size(), new SvgBean(url, id, "2"));
        playQueueHead();
    }

    /**
     * Same flow as enqueueOnce but queues the caller's bean; id and url only form the duplicate
     * key and are not stored.
     */
    public void enqueue(String id, String url, SvgBean object) {
        if (queue == null) {
            return;
        }
        if (!TextUtils.isEmpty(tag) && tag.equals(url + id)) {
            return;
        }

        queue.add(queue.size(), object);
        if (queue.size() == 1) {
            playQueueHead();
        }
        tag = url + id;
    }

    /**
     * Behaves exactly like enqueueOnce.
     */
    public void enqueueDeduped(String id, String url) {
        if (queue == null) {
            return;
        }
        if (!TextUtils.isEmpty(tag) && tag.equals(url + id)) {
            return;
        }

        queue.add(queue.size(), new SvgBean(url, id, "2"));
        if (queue.size() == 1) {
            playQueueHead();
        }
        tag = url + id;
    }

    private void stopCurrentAnimation() {
        // The SVGA view is halted only once the queue is empty, so a call made while items remain
        // leaves it running.
        if (svgaView != null && svgaView.isAnimating() && queue != null && queue.size() == 0) {
            svgaView.stopAnimation();
        }

        // A non-null animationCallback marks a gift animation started by playQueueHead; nulling it
        // keeps a later call from stopping it again.
        if (giftAnimation != null && giftAnimation.animationCallback != null) {
            giftAnimation.stop();
            giftAnimation.animationCallback = null;
        }
    }

    /**
     * Loads and starts the head without removing it. Three sources are handled: names whose file
     * type is svga, other http URLs shown as bitmaps, and bare names loaded with ".svga" appended.
     * Every error path drops the head and calls this method again for the next item.
     */
    private void playQueueHead() {
        if (queue != null && queue.size() > 0) {
            try {
                SvgBean svgBean = queue.get(0);
                String svga_url = svgBean.getSvga_url();
                if ("svga".equals(FileUtil.getFileType(svga_url))) {
                    String filePath_ = "";
                    // A remote URL maps to a cache file named by its last path segment, so one
                    // ending in /gifts/rose.svga becomes svgaCacheDir + "rose.svga"; other names
                    // get ".svga" appended.
                    if (svga_url.startsWith("http") || svga_url.startsWith("https")) {
                        String svgaName = svga_url.substring(svga_url.lastIndexOf("/") + 1);
                        filePath_ = FileUtil.svgaCacheDir + svgaName;
                    } else {
                        filePath_ = FileUtil.svgaCacheDir + svga_url + ".svga";
                    }

                    if (FileUtil.exists(filePath_)) {
                        String filePath = filePath_;
                        // The file name doubles as the loader's cache key.
                        String cacheKey = filePath_.substring(filePath_.lastIndexOf("/") + 1);
                        FileInputStream fileInputStream = new FileInputStream(filePath_);
                        loader.load(fileInputStream, cacheKey, new SvgaLoader.LoadCallback() {
                            @Override
                            public void onLoaded(SvgaVideoItem item) {
                                SvgaDrawable drawable = new SvgaDrawable(item);
                                if (svgaView != null) {
                                    svgaView.setImageDrawable(drawable);
                                    svgaView.startAnimation();
                                }
                                // Only beans of type "1" are reported to the outside callback.
                                if (callback != null && !StringUtils.isEmpty(svgBean.getType()) && svgBean.getType().equals("1")) {
                                    callback.onLoaded(svgBean);
                                }
                            }

                            @Override
                            public void onError() {
                                if (callback != null && !StringUtils.isEmpty(svgBean.getType()) && svgBean.getType().equals("1")) {
                                    callback.onError2(svgBean);
                                }
                                // Drop the unreadable cached file and move on to the next item
                                FileUtil.deleteFile(new File(filePath));
                                queue.remove(0);
                                playQueueHead();
                            }
                        }, true);
                    } else {
                        // When the network load fails the head is dropped and the next item starts.
                        loader.load(new URL(svga_url), new SvgaLoader.LoadCallback() {
                            @Override
                            public void onLoaded(@NotNull SvgaVideoItem item) {
                                SvgaDrawable drawable = new SvgaDrawable(item);
                                if (svgaView != null) {
                                    svgaView.setImageDrawable(drawable);
                                    svgaView.startAnimation();
                                }
                                if (callback != null && !StringUtils.isEmpty(svgBean.getType()) && svgBean.getType().equals("1")) {
                                    callback.onLoaded(svgBean);
                                }
                            }

                            @Override
                            public void onError() {
                                skipHead();
                            }
                        });
                    }
                } else if (svga_url.startsWith("http")) {
                    // Non-SVGA http URLs are fetched as bitmaps and shown through the gift
                    // animation instead of the SVGA view.
                    ImageLoader.with(context).load(svga_url).asBitmap().listener(new ImageLoadListener<String, Bitmap>() {
                        @Override
                        public boolean onLoadFailed(Exception e, String model, ImageTarget<Bitmap> target, boolean isFirstResource) {
                            skipHead();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, ImageTarget<Bitmap> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    }).into(new BitmapTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, BitmapTransition transition) {
                            // Without a gift animation (two-argument constructor) the item is
                            // skipped.
                            if (giftAnimation == null) {
                                skipHead();
                                return;
                            }
                            giftAnimation.setGiftResource(resource);
                            // Event 1 ends this item: the gift animation is stopped, the tag
                            // cleared and the next head played, matching what onFinished does for
                            // SVGA items.
                            giftAnimation.animationCallback = new AnimationCallback() {
                                @Override
                                public void onEvent(int event, Object data) {
                                    if (event == 1) {
                                        giftAnimation.stop();
                                        giftAnimation.animationCallback = null;

                                        tag = "";
                                        if (queue != null && queue.size() > 0) {
                                            queue.remove(0);
                                            playQueueHead();
                                        }
                                    }
                                }
                            };
                            giftAnimation.play(true);
                        }
                    });
                } else {
                    // Neither an svga file type nor an http URL, so the value is treated as a name
                    // and loaded with ".svga" appended.
                    svga_url += ".svga";
                    loader.load(svga_url, new SvgaLoader.LoadCallback() {
                        @Override
                        public void onLoaded(SvgaVideoItem item) {
                            SvgaDrawable drawable = new SvgaDrawable(item);
                            if (svgaView != null) {
                                svgaView.setImageDrawable(drawable);
                                svgaView.startAnimation();
                            }
                            if (callback != null && !StringUtils.isEmpty(svgBean.getType()) && svgBean.getType().equals("1")) {
                                callback.onLoaded(svgBean);
                            }
                        }

                        @Override
                        public void onError() {
                            // Unlike skipHead, an empty queue here also stops the current
                            // animation.
                            if (queue.size() > 0) {
                                queue.remove(0);
                                playQueueHead();
                            } else {
                                stopCurrentAnimation();
                            }
                        }
                    });
                }
            } catch (Exception ignored) {
                // Any exception while preparing the head, such as a malformed URL or a file that
                // cannot be opened, drops it and moves on.
                skipHead();
            }
        } else {
            stopCurrentAnimation();
        }
    }

    /**
     * Drops the head and plays the next one; with an empty queue it does nothing, so no animation
     * is stopped.
     */
    private void skipHead() {
        if (queue != null && queue.size() > 0) {
            queue.remove(0);
            playQueueHead();
        }
    }

    /**
     * With the queue nulled, every enqueue method returns early until init is called again.
     */
    public void release() {
        stopCurrentAnimation();
        if (queue != null) {
            queue.clear();
            queue = null;
        }
        loader = null;
    }

    /**
     * Keeps the list object so enqueueing still works; the tag is not cleared, so re-enqueueing
     * the last accepted url + id right away is still rejected.
     */
    public void reset() {
        stopCurrentAnimation();
        if (queue != null) {
            queue.clear();
        }
    }

    public void setCallback(SvgCallback callback) {
        this.callback = callback;
    }

    /**
     * onLoaded gets the bean of a type "1" item once it loads; onError2 is called only when a
     * cached file fails to load.
     */
    public interface SvgCallback {
        void onLoaded(SvgBean data);

        void onError2(SvgBean data);
    }
}
