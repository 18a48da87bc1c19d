/*
 * Shows queued chat messages one at a time as a bullet banner inside a host RelativeLayout,
 * routing every step through a main-looper Handler. addMessage enqueues and posts message 1;
 * message 1 drops a head older than 300 seconds or calls showBullet, which fills the views and
 * starts up to three image loads. Message 6 waits until every needed load has reported, then
 * message 5 slides the banner in from the right, message 3 slides it out to the left after the
 * show time, and the slide-out end polls the head and posts 7, which retries 1 after delay. The
 * head of the queue is the message on screen and is removed only when its slide-out ends or
 * destroy runs, so init must supply the container before anything shows.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mm.michat.R;
import com.mm.michat.common.base.GiftBaseActivity;
import com.mm.michat.liveroom.model.LiveListInfo;
import com.mm.michat.zego.base.BaseSubLiveActivity;
import com.mm.michat.zego.bean.BullectChatBean;
import com.mm.michat.zego.widgets.giftAnimal.GiftCountTextView;

public class BulletChatUtils {

    //单例
    private static volatile BulletChatUtils instance;

    /**
     * Double-checked lazy creation; the volatile field keeps a second thread from seeing a
     * half-built instance.
     */
    public static BulletChatUtils getInstance() {
        if (instance == null) {
            synchronized (BulletChatUtils.class) {
                if (instance == null) {
                    instance = new BulletChatUtils();
                }
            }
        }
        return instance;
    }


    String TAG = getClass().getSimpleName();
    /**
     * Its head is the banner currently being prepared or shown; showBullet, the click handler and
     * slideOut all read it with peek.
     */
    private BulletChatQueue queue = new BulletChatQueue();
    /**
     * True from showBullet until message 6 sees every needed image reported, so message 1 cannot
     * start a second banner meanwhile.
     */
    private boolean isShowing = false;
    /**
     * True while either slide animator is running; messages 1 and 3 do nothing while it is set.
     */
    private boolean isStart = false;
    /**
     * True between the end of the slide-in and the start of the slide-out, which also blocks
     * message 1.
     */
    private boolean isSlidIn = false;
    /**
     * Set only if the slide-in animation is cancelled while its listener is attached; message 3
     * then skips the slide-out, and the next slide-in start clears it.
     */
    private boolean animationCancelled = false;
    private RelativeLayout container;
    private EaseOutInterpolator inInterpolator = new EaseOutInterpolator();
    private EaseInInterpolator outInterpolator = new EaseInInterpolator();
    private ObjectAnimator animator;
    /**
     * Measured in slideIn and reused by slideOut, so the banner leaves by the same distance it
     * entered.
     */
    private int screenWidth;
    /**
     * Milliseconds waited by message 7 after a slide-out before trying the next message.
     */
    private int delay = 1000;

    //弹幕布局中的控件
    private ImageView background;
    private ImageView iv_left;
    private TextView title;
    private ImageView iv_gift;
    private GiftCountTextView giftCount;

    //弹幕消息中初始化的数据
    private int showDuration;
    /**
     * All three durations are in milliseconds, start at 0, and keep the previous message's value
     * when a message leaves its field empty.
     */
    private int inDuration;
    private int outDuration;

    //弹幕UI中的网络图片是否加载完成
    private boolean imageLoaded = false;
    /**
     * Each flag is set by a finished or failed load, or directly when there is no URL; message 6
     * clears them once it moves on.
     */
    private boolean iconLoaded = false;
    private boolean giftLoaded = false;

    //为true时点击弹幕不跳转
    private boolean hidden = false;

    /**
     * Loads url into view and, on success or failure, marks the flag chosen by which and posts 6
     * so the readiness check reruns.
     */
    private void loadImage(final ImageView view, String url, int defaultImageId, final int which) {
        Context context = view.getContext();
        // When the view is not in a live Activity no load starts and the flag for which stays as
        // it was.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        ImageLoader.with(context).load(url).error(defaultImageId).priority(Priority.HIGH).dontAnimate().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT)
                .listener(new ImageLoadListener<String, ImageResource>() {
                              @Override
                              public boolean onResourceReady(ImageResource resource, final String s, ImageTarget<ImageResource> target, boolean isFromMemoryCache, final boolean b) {
                                  // 1 is the background, 2 the left icon, 3 the gift image,
                                  // matching the calls in showBullet.
                                  if (which == 1) {
                                      imageLoaded = true;
                                  } else if (which == 2) {
                                      iconLoaded = true;
                                  } else if (which == 3) {
                                      giftLoaded = true;
                                  }
                                  mHandler.sendEmptyMessage(6);
                                  return false;
                              }

                              @Override
                              public boolean onException(Exception e, String s, ImageTarget<ImageResource> target, boolean b) {
                                  // A failed load is treated as finished, so the banner still
                                  // shows with the error drawable instead of waiting forever.
                                  return onResourceReady(null, s, target, false, b);
                              }
                          }
                )
                .into(view);
    }


    /**
     * Fills the hidden banner from danmu, which is always the queue head, and starts its image
     * loads; the slide-in waits for message 6.
     */
    private void showBullet(BullectChatBean.TextBean danmu) {
        isShowing = true;
        // Kept hidden until the slide-in makes it visible, so partly filled views are never shown.
        container.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(danmu.getShow_time())) {
            // Times arrive as seconds in text, e.g. "2.5" becomes 2.5 * 1000 = 2500 ms.
            showDuration = (int) (Double.valueOf(danmu.getShow_time()) * 1000);
        }

        if (!StringUtils.isEmpty(danmu.getIn_time())) {
            inDuration = (int) (Double.valueOf(danmu.getIn_time()) * 1000);
        }

        if (!StringUtils.isEmpty(danmu.getOut_time())) {
            outDuration = (int) (Double.valueOf(danmu.getOut_time()) * 1000);
        }
        if (!StringUtils.isEmpty(danmu.getTitle())) {
            title.setText(Html.fromHtml(danmu.getTitle()));
        }
        // Types "1" and "4" carry a gift, so the gift image and count are shown and giftLoaded
        // becomes a third condition in message 6.
        if ("1".equals(queue.peek().getType()) || "4".equals(queue.peek().getType())) {
            iv_gift.setVisibility(View.VISIBLE);
            giftCount.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(danmu.getGift_num())) {
                // A gift_num of "3" is shown as "x3".
                giftCount.setText("x" + danmu.getGift_num());
            }
            if (!StringUtils.isEmpty(danmu.getGift_img())) {
                loadImage(iv_gift, danmu.getGift_img(), R.drawable.gif_init, 3);

            } else {
                // No gift URL means nothing to wait for, so the flag is set at once.
                giftLoaded = true;
            }

        } else {
            if (iv_gift.getVisibility() == View.VISIBLE) {
                iv_gift.setVisibility(View.GONE);
            }
            if (giftCount.getVisibility() == View.VISIBLE) {
                giftCount.setVisibility(View.GONE);
            }

        }


        if (!StringUtils.isEmpty(danmu.getImg())) {
            loadImage(background, danmu.getImg(), R.drawable.bc_bg, 1);
        } else {
            imageLoaded = true;
        }

        if (!StringUtils.isEmpty(danmu.getIcon_img())) {
            loadImage(iv_left, danmu.getIcon_img(), R.drawable.gif_init, 2);
        } else {
            iconLoaded = true;
        }
        // Covers the case where no URL was given at all, so every flag is already true and the
        // slide-in can start without a load callback.
        mHandler.sendEmptyMessage(6);

    }

    /**
     * Runs on the main looper, so each step and all view changes it triggers happen on the UI
     * thread in posting order.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //开始动画
                case 1:
                    // Starts a banner only when nothing is animating, sliding in, shown or still
                    // loading, and a container is attached.
                    if (!isStart && queue.size() > 0 && container != null) {
                        if (!isSlidIn && !isShowing) {
                            long time = Long.parseLong(String.valueOf(queue.peek().getMsg_time()));
                            // msg_time is in seconds; the long division truncates to whole
                            // seconds, so 299999 ms old gives 299 and is shown, 300000 ms gives
                            // 300 and is dropped.
                            long messageTime = (long) (Math.ceil((System.currentTimeMillis() - (time * 1000)) / 1000));
                            //超过300秒的弹幕直接丢弃
                            if (messageTime<300){
                                // The head is not removed here; it stays queued until its
                                // slide-out ends.
                                showBullet(queue.peek());
                            }else {
                                // A stale head is discarded and message 1 is posted again to test
                                // the next one.
                                queue.poll();
                                mHandler.sendEmptyMessage(1);
                            }


                        }
                    }
                    break;
                case 2:
                    // Posted by init so the first banner waits 2000 ms after the container is
                    // attached.
                    mHandler.sendEmptyMessageDelayed(1, 2000);
                    break;
                //开始滑出(第四步)
                case 3:
                    if (!isStart && queue.size() > 0 && container != null) {
                        // No slide-out when the slide-in was cancelled, which leaves the banner
                        // and its queue entry in place.
                        if (!animationCancelled) {
                            slideOut();
                        }

                    }
                    break;
                //点击弹幕之后跳转视频聊页面
                case 4:
                    // hidden is set through setCanShow; while true, clicks do nothing.
                    if (hidden) {
                        return;
                    }

                    if (queue.size() > 0) {
                        // Both activity checks run, so a context of both kinds gets both actions.
                        if (container.getContext() instanceof BaseSubLiveActivity) {
                            BaseSubLiveActivity baseLiveActivity = (BaseSubLiveActivity) container.getContext();

                            if (!"".equals(queue.peek().getUserid())) {
                                baseLiveActivity.switchToAnchorRoom(queue.peek().getUserid());
                            } else {
                                Log.e(TAG, " liveListInfo.anchor   null ");
                            }
                        }
                        if (container.getContext() instanceof GiftBaseActivity) {

                            LiveListInfo liveListInfo = new LiveListInfo();
                            // Any empty field among room id, user id, head photo, sex and nick
                            // name ends the case without opening the live page.
                            if (StringUtils.isEmpty(queue.peek().getRoom_id())) {
                                break;
                            } else {
                                liveListInfo.room_id = queue.peek().getRoom_id();
                            }
                            if (StringUtils.isEmpty(queue.peek().getUserid())) {
                                break;
                            } else {
                                liveListInfo.anchor = queue.peek().getUserid();
                            }
                            if (StringUtils.isEmpty(queue.peek().getHeadpho())) {
                                break;
                            } else {
                                liveListInfo.header = queue.peek().getHeadpho();
                            }
                            if (StringUtils.isEmpty(queue.peek().getSex())) {
                                break;
                            } else {
                                liveListInfo.sex = queue.peek().getSex();
                            }
                            if (StringUtils.isEmpty(queue.peek().getNick_name())) {
                                break;
                            } else {
                                liveListInfo.nick_name = queue.peek().getNick_name();
                            }
                            LiveNavigator.openZegoLive(container.getContext(), liveListInfo, false);
                        }

                    }
                    break;
                //开始滑入(第三步)
                case 5:
                    slideIn();
                    break;
                //开始检查图片加载完成(第二步)
                case 6:
                    if (queue.size() > 0 && container != null && isShowing) {
                        // Gift types wait for all three loads, other types only for background and
                        // icon.
                        if ("1".equals(queue.peek().getType()) || "4".equals(queue.peek().getType())) {

                            // Clearing isShowing and the flags here makes later callbacks for the
                            // same banner harmless.
                            if (imageLoaded && iconLoaded && giftLoaded) {
                                imageLoaded = false;
                                iconLoaded = false;
                                giftLoaded = false;
                                isShowing = false;
                                mHandler.sendEmptyMessage(5);
                            }
                        } else {
                            if (imageLoaded && iconLoaded) {
                                imageLoaded = false;
                                iconLoaded = false;
                                isShowing = false;
                                mHandler.sendEmptyMessage(5);
                            }
                        }
                    }
                    break;
                case 7:
                    // Gap of delay ms between one banner leaving and the next check of the queue.
                    mHandler.sendEmptyMessageDelayed(1, delay);
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };


    /**
     * 从右侧滑入
     */
    private void slideIn() {
        // destroy nulls the container, so a message 5 still pending afterwards ends here.
        if (container == null) {
            return;
        }
        screenWidth = DisplayUtils2.getScreenWidth(container.getContext());
        // Starts one full screen width to the right and ends at its laid-out position.
        animator = ObjectAnimator.ofFloat(container, "translationX", screenWidth, 0f);
        animator.setDuration(inDuration);
        animator.setInterpolator(inInterpolator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isStart = true;
                animationCancelled = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isStart = false;
                isSlidIn = true;
                // The banner stays on screen for showDuration ms before message 3 starts the
                // slide-out.
                mHandler.sendEmptyMessageDelayed(3, showDuration);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                //动画被取消
                animationCancelled = true;
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        // Clicks post message 4 so the jump is handled with the current queue head on the main
        // thread.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(4);
            }
        });
        // The container was hidden by showBullet and becomes visible only as the animation starts.
        container.setVisibility(View.VISIBLE);
        animator.start();

    }

    /**
     * Moves the banner from its position to one screen width off the left edge; its end removes
     * the shown message and schedules the next.
     */
    private void slideOut() {
        //向左滑出
        animator = ObjectAnimator.ofFloat(container, "translationX", 0f, -screenWidth);
        animator.setDuration(outDuration);
        animator.setInterpolator(outInterpolator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isStart = true;
                // Cleared at the start so message 1 stays blocked by isStart rather than isSlidIn
                // during the animation.
                isSlidIn = false;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isStart = false;
                if (container != null) {
                    container.setVisibility(View.GONE);
                }


                if (queue.size() > 0) {
                    // Gift views are hidden again so a following non-gift banner does not show the
                    // previous gift.
                    if (("1".equals(queue.peek().getType()) || "4".equals(queue.peek().getType())) && container != null) {
                        if (container.getChildCount() > 0) {
                            iv_gift.setVisibility(View.GONE);
                            giftCount.setVisibility(View.GONE);
                        }
                    }

                    // Removes the message that was just shown; nothing else polls a shown head
                    // outside destroy.
                    queue.poll();
                }
                // Message 7 waits delay ms before message 1 checks the queue again.
                mHandler.sendEmptyMessage(7);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHandler.sendEmptyMessage(4);
            }
        });
        container.setVisibility(View.VISIBLE);
        animator.start();
    }


    /**
     * Enqueues msg and asks message 1 to try showing it; if a banner is busy, the slide-out end
     * will pick it up later.
     */
    public void addMessage(BullectChatBean.TextBean msg) {
        queue.add(msg);
        mHandler.sendEmptyMessage(1);
    }


    /**
     * Attaches the banner layout, resolves its child views and schedules the first attempt 2000 ms
     * later; hidden is reset so clicks work again.
     */
    public void init(RelativeLayout container) {
        Log.e(TAG, " initBulletChatUtils ");
        this.hidden = false;
        this.container = container;
        findViews();
        // Messages queued while no container was attached are shown only once this arrives.
        mHandler.sendEmptyMessage(2);
    }


    private void findViews() {
        background = (ImageView) container.findViewById(R.id.iv_background);
        iv_left = (ImageView) container.findViewById(R.id.iv_left);
        title = (TextView) container.findViewById(R.id.tv_bulletchat);
        iv_gift = (ImageView) container.findViewById(R.id.iv_gift);
        giftCount = (GiftCountTextView) container.findViewById(R.id.tv_number);
    }

    /**
     * Stops any running animation, hides and detaches the container and resets all progress flags
     * so init can start fresh.
     */
    public void destroy(boolean isClear) {
        Logger.e(TAG, " destroy initBulletChatUtils ");

        if (animator != null) {
            // Listeners are removed first so cancel neither polls the queue nor posts message 3.
            animator.pause();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        // Removes a pending slide-out that would otherwise act on the detached banner.
        mHandler.removeMessages(3);
        if (container != null) {
            container.clearAnimation();
            container.setVisibility(View.GONE);

        }

        isSlidIn = false;
        isStart = false;
        imageLoaded = false;
        iconLoaded = false;
        giftLoaded = false;
        isShowing = false;
        container = null;
        if (queue != null) {
            if (queue.size() > 0) {
                // Drops the head, which is the message that was being shown; with isClear the rest
                // of the queue is discarded too.
                queue.poll();
            }
            if (isClear) {
                queue.clear();
            }
        }
    }

    /**
     * Passing true makes clicks on the banner do nothing; false restores the jump.
     */
    public void setCanShow(boolean value) {
        this.hidden = value;
    }

    /**
     * Seventh-power curve used for the slide-out: 0.5 of the time gives 0.0078 of the distance, so
     * the banner lingers and then leaves quickly.
     */
    public class EaseInInterpolator extends LinearInterpolator {
        @Override
        public float getInterpolation(float i) {
            return i * i * i * i * i * i * i;
        }
    }

    /**
     * 32nd root, five nested square roots, used for the slide-in: 0.5 of the time already gives
     * about 0.979 of the distance, so the banner arrives almost at once and settles.
     */
    public class EaseOutInterpolator extends LinearInterpolator {
        @Override
        public float getInterpolation(float i) {
            return (float) Math.sqrt(Math.sqrt(Math.sqrt(Math.sqrt(Math.sqrt(i)))));
        }
    }
}
