/*
 * Queues incoming gifts as decoded bitmaps and plays them one at a time as full-screen overlays on
 * the latest started activity. enqueueGift loads the image asynchronously and appends a
 * GiftAnimBean to the static giftQueue when it is ready, and the first item added to an empty
 * queue starts the timer if the app is in the foreground. The timer thread posts codes to a
 * main-thread Handler: 0 removes and plays the head of the queue, while 1 (empty queue) and 2
 * (background) stop the timer and remove all overlays. ForegroundTracker supplies the flag and
 * calls resumeIfPending.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.animal.giftanimal.CarGiftAnimal;
import com.mm.michat.animal.giftanimal.ClotersGiftAnimal;
import com.mm.michat.animal.giftanimal.FlowerGiftAnimal;
import com.mm.michat.animal.giftanimal.GiftInfoSubAnimal;
import com.mm.michat.animal.giftanimal.HourseGiftAnimal;
import com.mm.michat.animal.giftanimal.JewelryGiftAnimal;
import com.mm.michat.animal.giftanimal.TIMGiftType;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.chat.model.GiftMessageInfo;
import com.mm.michat.zego.ui.ZegoLiveActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fila de gifts recebidos, exibidos como animações sobre a activity atual.
 */

public class GiftAnimManager {
    public static String TAG = "\u6cde\u8fab\u4f9b\u8151\u7597\u56fe\u80fd\u6266";
    /**
     * 10 × 1000 = 10000 ms between timer ticks, so at most one gift plays per ten seconds.
     */
    private static final int TIMER_PERIOD = 1000*10;
    /**
     * stopTimer sets this to null so the next startTimer builds a new Timer, since a cancelled
     * java.util.Timer cannot be scheduled again.
     */
    private static Timer timer;
    /**
     * Items are appended at the end and taken from the front, so gifts play in arrival order; the
     * timer thread reads only its size.
     */
    public static List<GiftAnimBean> giftQueue = new ArrayList<>();
    /**
     * Refreshed from the application at the start of every playGift call.
     */
    WeakReference<Activity> activityRef;
    /**
     * Each of these fields holds the latest overlay of its kind, and releaseAnimations walks
     * animViews, not these fields.
     */
    ClotersGiftAnimal clothersAnim = null;
    GiftInfoSubAnimal giftInfoAnim= null;
    HourseGiftAnimal horseAnim = null;
    CarGiftAnimal carAnim = null;
    FlowerGiftAnimal flowerAnim = null;
    JewelryGiftAnimal jewelryAnim = null;

    /**
     * Every overlay shown is added here until releaseAnimations releases, detaches and clears them.
     */
    List<FrameLayout> animViews = new ArrayList<>();

    /**
     * Does nothing while the live activity is on top or when giftInfo is null; local is copied
     * onto the bean unchanged, and an exception from the lookup or the load call is printed and
     * swallowed.
     */
    public void enqueueGift(final GiftMessageInfo giftInfo, final boolean local) {
        try {
            final String className = ZegoLiveActivity.class.getName();
            Log.i(TAG,"className = "+className);
            Log.i(TAG,"getTopActivity = "+AppUtils.getTopActivityName(MiChatApplication.getInstance()));
            // Compares the fully qualified class name, so only that exact activity blocks gifts.
            if (AppUtils.getTopActivityName(MiChatApplication.getInstance()).equals(className))
            {
                Log.i(TAG,"addGiftData return");
                return;
            }
            if (giftInfo != null) {
                ImageLoader.with(MiChatApplication.getInstance())
                        .load(giftInfo.getGifturl())
                        .asBitmap()
                        .into(new BitmapTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, BitmapTransition transition) {

                                Log.i(TAG,"addGiftData bitmap.isrelcy()  ="+  bitmap.isRecycled());
                                // Rebuilds the list if the public static field was set to null.
                                if (giftQueue == null) {
                                    giftQueue = new ArrayList<>();
                                }
                                final GiftAnimBean giftAnimalBean = new GiftAnimBean();
                                giftAnimalBean.setBitmap(BitmapUtils.processBitmap(bitmap, false));

                                // Codes "1" to "5" map to car, jewelry, flower, horse and clothes;
                                // any other code, for example "7", falls back to flower.
                                if (giftInfo.animType.equals("1"))
                                    giftAnimalBean.setGiftType(TIMGiftType.car);
                                else if (giftInfo.animType.equals("2"))
                                    giftAnimalBean.setGiftType(TIMGiftType.jewelry);
                                else if (giftInfo.animType.equals("3"))
                                    giftAnimalBean.setGiftType(TIMGiftType.flower);
                                else if (giftInfo.animType.equals("4"))
                                    giftAnimalBean.setGiftType(TIMGiftType.hourse);
                                else if (giftInfo.animType.equals("5"))
                                    giftAnimalBean.setGiftType(TIMGiftType.clothers);
                                else
                                    giftAnimalBean.setGiftType(TIMGiftType.flower);

                                giftAnimalBean.setUserId(giftInfo.getUserid());
                                giftAnimalBean.setGiftName(giftInfo.getName());
                                giftAnimalBean.setCount(giftInfo.getCount());

                                giftAnimalBean.setLocal(local);

                                giftQueue.add(giftAnimalBean);
                                // Only the step from empty to one item starts the timer: gift A
                                // makes the size 1 and starts it, then gift B makes it 2 and waits
                                // for the running timer. In the background nothing starts until
                                // resumeIfPending.
                                if (giftQueue.size() == 1) {
                                    if (ForegroundTracker.getInstance().isForeground()) {
                                        startTimer();
                                    }
                                }
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the app returns to the foreground, so gifts queued while it was in the
     * background get played; an empty queue does nothing.
     */
    public void resumeIfPending() {
        if (giftQueue.size() > 0 && ForegroundTracker.getInstance().isForeground()) {
            startTimer();
        }
    }

    public static GiftAnimManager instance;
    /**
     * Creates the shared instance on the first call.
     */
    public static GiftAnimManager getInstance() {
        if (instance == null) {
            instance = new GiftAnimManager();
        }
        return instance;
    }

    /**
     * Bound to the main looper, so overlays are added and removed on the UI thread even though the
     * timer posts from its own thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what){
                case 0:
                    playNextGift();
                    break;
                // Codes 1 and 2 both stop polling and remove every overlay; after code 2 any
                // remaining gifts stay queued for resumeIfPending.
                case 1:
                    stopTimer();
                    releaseAnimations();
                    break;
                case 2:
                    stopTimer();
                    releaseAnimations();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    /**
     * Checks the foreground flag again because it can change between the timer tick and the
     * handler run. The head is removed before playing, so a gift whose playGift fails is not
     * retried.
     */
    void playNextGift() {
        if (!ForegroundTracker.getInstance().isForeground()) return;
        final Iterator<GiftAnimBean> iterator = giftQueue.iterator();
        if (iterator.hasNext()) {
            final GiftAnimBean msg = iterator.next();
            iterator.remove();
            playGift(msg);
        }
    }

    /**
     * Verifica a fila de gifts periodicamente e avisa o handler.
     */
    private void startTimer() {
        // Reuses a timer that has not been stopped.
        if (timer == null) {
            timer = new Timer();
        }
        // The first check runs after 100 ms, then every TIMER_PERIOD. For example, two gifts
        // queued at t=0 play at about 0.1 s and 10.1 s, and the tick at 20.1 s finds the queue
        // empty and sends 1.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.i(TAG,"giftAnimalBeanArrayList size = "+giftQueue.size());
                // Runs on the Timer thread and only posts a code; all view work happens in
                // handleMessage.
                if (ForegroundTracker.getInstance().isForeground()) {
                    if (giftQueue.size() > 0) {
                            mHandler.sendEmptyMessage(0);
                    } else {
                        mHandler.sendEmptyMessage(1);
                    }
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }
        }, 100,TIMER_PERIOD);
    }

    /**
     * Cancels every task on the shared timer and clears the field; with no timer it does nothing.
     */
    void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Targets the activity saved by ForegroundTracker.onActivityStarted; if that reference is
     * missing or collected, the gift is dropped, because it has already left the queue. Each of
     * the five known types shows its image overlay, and any other type gets the info overlay built
     * from the whole bean.
     */
    public void playGift(GiftAnimBean giftAnimBean){

        try{

            activityRef = MiChatApplication.getInstance().getActivityRef();
            if(activityRef == null || activityRef.get() == null)return;

            if ( giftAnimBean != null) {

                if (giftAnimBean.getGiftType().equals(TIMGiftType.clothers)) {
                    showClothers(activityRef.get(),giftAnimBean.getBitmap());
                } else if (giftAnimBean.getGiftType().equals(TIMGiftType.hourse)) {
                    showHorse(activityRef.get(),giftAnimBean.getBitmap());
                } else if (giftAnimBean.getGiftType().equals(TIMGiftType.car)) {
                    showCar(activityRef.get(),giftAnimBean.getBitmap());
                } else if (giftAnimBean.getGiftType().equals(TIMGiftType.flower)) {
                    showFlower(activityRef.get(),giftAnimBean.getBitmap());
                } else if (giftAnimBean.getGiftType().equals(TIMGiftType.jewelry)) {
                    showJewelry(activityRef.get(),giftAnimBean.getBitmap());
                } else {
                    showGiftInfo(activityRef.get(),giftAnimBean);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each view is released in its own try block, so one failing release does not stop the rest.
     * The views are then removed from their parent and the list is cleared.
     */
    public void releaseAnimations(){
        try{
            if (animViews != null) {
                for(int i=0;i<animViews.size();i++){
                    FrameLayout view = animViews.get(i);
                    if (view != null) {
                        try {
                            // The release call is chosen by concrete class; a view of any other
                            // class is still detached below.
                            if (view instanceof ClotersGiftAnimal) {
                                ((ClotersGiftAnimal)view).release();
                            } else if (view instanceof GiftInfoSubAnimal) {
                                ((GiftInfoSubAnimal)view).release();
                            } else if (view instanceof HourseGiftAnimal) {
                                ((HourseGiftAnimal)view).release();
                            } else if (view instanceof CarGiftAnimal) {
                                ((CarGiftAnimal)view).release();
                            } else if (view instanceof FlowerGiftAnimal) {
                                ((FlowerGiftAnimal)view).release();
                            } else if (view instanceof JewelryGiftAnimal) {
                                ((JewelryGiftAnimal)view).release();
                            }
                            // The instanceof test also handles a null parent, for example a view
                            // that was never attached.
                            if (view.getParent() instanceof ViewGroup) {
                                ((ViewGroup) view.getParent()).removeView(view);
                            }
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Runs after the loop, so views whose release threw are also dropped from the
                // list.
                animViews.clear();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Every show method follows the same order: build the view on the given activity, configure
     * and start it, record it in animViews, then lay it over the activity's content at full size
     * with addContentView.
     */
    void showJewelry(Activity context,Bitmap bitmap) {
        jewelryAnim = new JewelryGiftAnimal(context);
        jewelryAnim.setup(bitmap,50,60);
        jewelryAnim.start(1000*3);
        if (animViews != null) {
            animViews.add(jewelryAnim);
        }
        context.addContentView(jewelryAnim, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Same steps as showJewelry, but the bitmap is set directly instead of through setup.
     */
    void showFlower(Activity context,Bitmap bitmap) {
        flowerAnim = new FlowerGiftAnimal(context);
        flowerAnim.setBitmap(bitmap);
        flowerAnim.start(1000 * 3);
        if (animViews != null) {
            animViews.add(flowerAnim);
        }
        context.addContentView(flowerAnim, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    void showHorse(Activity context,Bitmap bitmap) {
        horseAnim = new HourseGiftAnimal(context);
        horseAnim.setBitmap(bitmap);
        horseAnim.start(1000*3);
        if (animViews != null) {
            animViews.add(horseAnim);
        }
        context.addContentView(horseAnim, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    void showCar(Activity context,Bitmap bitmap) {
        carAnim = new CarGiftAnimal(context);
        carAnim.setBitmap(bitmap);
        carAnim.start(1000*3);
        if (animViews != null) {
            animViews.add(carAnim);
        }
        context.addContentView(carAnim, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    void showClothers(Activity context,Bitmap bitmap) {
        clothersAnim = new ClotersGiftAnimal(context);
        clothersAnim.setBitmap(bitmap);
        clothersAnim.start(1000 * 3);
        if (animViews != null) {
            animViews.add(clothersAnim);
        }
        context.addContentView(clothersAnim, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    void showGiftInfo(Activity context,GiftAnimBean msg) {
        giftInfoAnim = new GiftInfoSubAnimal(context);
        // Unlike the image-only overlays, setup receives the whole bean rather than only its
        // bitmap.
        giftInfoAnim.setup(msg,60,60,-1);
        giftInfoAnim.start(1000*3);
        if (animViews != null) {
            animViews.add(giftInfoAnim);
        }
        context.addContentView(giftInfoAnim, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
