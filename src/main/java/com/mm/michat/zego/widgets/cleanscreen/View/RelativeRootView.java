/*
 * Turns a horizontal swipe over this RelativeLayout into a "clear screen" slide. While the finger
 * drags, the layer is offset through the PositionCallback, and on release a 200 ms ValueAnimator
 * snaps it to an edge. onInterceptTouchEvent records the down position, reports taps and decides
 * whether to take the gesture; onTouchEvent then streams offsets and starts the snap. clearSide
 * holds the direction of the next swipe, RIGHT before clearing and LEFT after, and the animator's
 * end listener flips it and fires the ClearEventListener. Touches on banner children are left to
 * the banner, and setTouchLocked turns the slide off.
 */
package com.mm.michat.zego.widgets.cleanscreen.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.mm.michat.common.widget.MZbanner.MZBannerView;

import unnamed.ClearEventListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.LiveRoomData;
import unnamed.PositionCallback;
import unnamed.SlideContainer;
import unnamed.TouchScreenListener;

public class RelativeRootView extends RelativeLayout implements SlideContainer {
    /**
     * Runs from 0 to 1, and the update listener interpolates from lastX to targetX, so both must
     * be set before start().
     */
    private ValueAnimator slideAnimator;
    /**
     * Captured at ACTION_DOWN so that a gesture starting during a snap is never taken over for
     * dragging.
     */
    private boolean wasAnimating;
    /**
     * Set when a leftward swipe posts the open_slide event; after that, onTouchEvent consumes
     * moves instead of passing them on.
     */
    private boolean childTouched;
    private boolean dragging;
    private boolean touchLocked;
    /**
     * Pixels a finger must move before a drag counts; also subtracted from offsets so the layer
     * does not jump by the slop when a drag begins.
     */
    private final int touchSlop = 20;
    private final int initialX = 0;
    private final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    /**
     * Edge the snap heads for, 0 when shown and screenWidth when cleared; it starts at 0.
     */
    private int targetX;
    /**
     * Holds the ACTION_DOWN x during a gesture, and the resting edge once a snap ends.
     */
    private int lastX;
    private PositionCallback positionCallback;
    private Constants.Orientation clearSide = Constants.Orientation.RIGHT;
    private TouchScreenListener touchScreenListener;
    private ClearEventListener clearListener;
    /**
     * Views where a tap must not be reported to touchScreenListener.
     */
    private View[] excludedViews = new View[0];
    private boolean bannerTouched = false;
    /**
     * Reused by isPointInView so that hit tests do not allocate a Rect per event.
     */
    private Rect hitRect = null;
    private MZBannerView bannerView;

    /**
     * 设置位置回调
     */
    @Override
    public void setIPositionCallBack(PositionCallback positionInterface) {
        this.positionCallback = positionInterface;
    }

    /**
     * 设置触摸事件，点击屏幕之类
     */
    public void setTouchScreenEvent(TouchScreenListener touchScreenListener, View... view) {
        this.touchScreenListener = touchScreenListener;
        this.excludedViews = view;
    }

    /**
     * 设置清屏事件监听
     */
    @Override
    public void setIClearEvent(ClearEventListener clearEventListener) {
        this.clearListener = clearEventListener;
    }

    public RelativeRootView(Context context) {
        this(context, null);
    }

    public RelativeRootView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RelativeRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        slideAnimator = ValueAnimator.ofFloat(0, 1).setDuration(200);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                // Example: lastX 200, targetX 1080 and animated value 0.5 give 200 + 880 * 0.5 =
                // 640.
                int targetPos = targetX - lastX;
                positionCallback.onPositionChanged((int) (lastX + targetPos * value), 0);
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                /** 动画结束时根据方向切换清屏状态*/
                if (clearSide.equals(Constants.Orientation.RIGHT) && targetX == screenWidth) {
                    clearListener.onClearStart();
                    clearSide = Constants.Orientation.LEFT;
                } else if (clearSide.equals(Constants.Orientation.LEFT) && targetX == 0) {
                    clearListener.onClearEnd();
                    clearSide = Constants.Orientation.RIGHT;
                }
                // Storing the reached edge keeps the next interpolation starting from where the
                // layer now sits.
                lastX = targetX;
                dragging = false;
            }
        });
    }

    @Override
    public void setClearSide(Constants.Orientation screenSide) {
        this.clearSide = screenSide;
    }

    /***
     * 处理滑动清屏的触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        /** 触摸锁定时，什么事都不进行*/
        if (touchLocked) {
            return false;
        }

        int currentX = (int) ev.getX();
        int deltaX = currentX - lastX;
        // Masking drops the pointer index bits so that multi-touch actions match the plain
        // constants.
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE:
                // dragging is only set in onInterceptTouchEvent, so moves are followed only after
                // this view has taken the gesture.
                if (isDraggedPastSlop(lastX, currentX) && dragging) {
                    positionCallback.onPositionChanged(computeSlideOffset(deltaX), 0);
                    return true;
                }
                if (childTouched) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:

                break;
            case MotionEvent.ACTION_UP:
                if (isDraggedPastSlop(lastX, currentX) && dragging) {
                    // The release offset becomes the animation start, so the snap continues from
                    // where the finger left the layer.
                    lastX = computeSlideOffset(deltaX);
                    // If the drag was too short, targetX keeps its old value, and the animation
                    // returns the layer to its resting edge.
                    updateSnapTarget(deltaX);
                    slideAnimator.start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 拦截滑动清屏手势，触摸到bannerView时不拦截
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int currentX = (int) ev.getX();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                wasAnimating = slideAnimator.isRunning();
                lastX = currentX;
                boolean isTouchEditText = false;
                for (View view : excludedViews) {
                    // Raw screen coordinates are used because isPointInView compares against
                    // getLocationOnScreen.
                    if (isPointInView(view, (int) ev.getRawX(), (int) ev.getRawY())) {
                        isTouchEditText = true;
                    }
                }
                // A touch on any excluded view suppresses the tap callback; the banner check and
                // interception still run.
                if (touchScreenListener != null && !isTouchEditText) {
                    touchScreenListener.onClick(ev);
                }
                if (bannerView != null) {
                    /** 判断是否触摸到banner的子View*/
                    int count = bannerView.getChildCount();
                    // The loop stops at the first hit, and a miss on every child leaves false.
                    // With no children the flag keeps its old value until ACTION_UP clears it.
                    for (int i = 0; i < count; i++) {
                        View childView = bannerView.getChildAt(i);
                        if (isPointInView(childView, (int) ev.getRawX(), (int) ev.getRawY())) {
                            bannerTouched = true;
                            break;
                        } else {
                            bannerTouched = false;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (bannerTouched) {
                    // Lets the banner keep its own horizontal swipes.
                    return super.onInterceptTouchEvent(ev);
                } else {
                    // Returning true takes the gesture, so the touched child gets ACTION_CANCEL
                    // and later events go to onTouchEvent.
                    if (isDraggedPastSlop(lastX, currentX) && !wasAnimating && !touchLocked) {
                        dragging = true;
                        return true;
                    } else if (isSwipeBeyondThreshold(lastX, currentX) && !wasAnimating && !touchLocked) {
                        childTouched = true;
                        EventBus.getDefault().post(new LiveRoomData("open_slide"));
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                bannerTouched = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 计算偏移量
     */
    private int computeSlideOffset(int deltaX) {

        // Direction was already checked by isDraggedPastSlop, so only the magnitude is used.
        // Example on a 1080-pixel screen with a 220-pixel drag: RIGHT gives 200, LEFT gives 1080 -
        // 200 = 880.
        int changeX = Math.abs(deltaX);
        if (clearSide.equals(Constants.Orientation.RIGHT)) {
            return changeX - touchSlop;
        } else {
            return screenWidth - (changeX - touchSlop);
        }

    }

    /**
     * 偏移量大于屏幕宽度1/6时我们才进行ValueAnimator 贴边
     * 否则回到原位
     */
    private void updateSnapTarget(int deltaX) {
        // Example: on a 1080-pixel screen the threshold is 180, so a 220-pixel drag sets the edge
        // as the target and a 150-pixel drag leaves targetX unchanged.
        int changeX = Math.abs(deltaX);
        if (clearSide != null && clearSide.equals(Constants.Orientation.RIGHT) && changeX > screenWidth / 6) {
            targetX = screenWidth;
        } else if (clearSide != null && clearSide.equals(Constants.Orientation.LEFT) && changeX > screenWidth / 6) {
            targetX = initialX;
        }
    }

    /**
     * 判断默认的偏移量
     */
    public boolean isDraggedPastSlop(int lastX, int currentX) {
        // RIGHT needs a move right by more than 20 pixels, and any other side a move left by more
        // than 20. A move the other way returns false.
        if (clearSide != null && clearSide.equals(Constants.Orientation.RIGHT)) {
            return currentX - lastX > touchSlop;
        } else {
            return lastX - currentX > touchSlop;
        }
    }

    /**
     * True only when clearSide is RIGHT and the finger moved left by more than touchSlop * 10,
     * which is 200 pixels.
     */
    public boolean isSwipeBeyondThreshold(int lastX, int currentX) {
        if (clearSide.equals(Constants.Orientation.RIGHT)) {
            return currentX - lastX < -touchSlop * 10;
        }
        return false;
    }

    String TAG = getClass().getSimpleName();

    /**
     * 根据点击坐标判断是否在输入框外面
     */
    private boolean isOutsideEditText(View v, MotionEvent event) {
        // Null or non-EditText views give false. The bounds test is strict, so a touch exactly on
        // a border counts as outside.
        if (v != null && v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域
                Log.i(TAG, "in");
                return false;
            } else {
                Log.i(TAG, "out");
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the view's box in screen coordinates and tests the raw point. Rect.contains includes
     * left and top but excludes right and bottom. Example: a 200x50 view at screen (100, 300) with
     * no scroll gives (100,300)-(300,350), which contains (150, 320).
     */
    private boolean isPointInView(View v, int rawX, int rawY) {
        if (v == null) {
            return false;
        }
        if (hitRect == null) {
            hitRect = new Rect();
        }
        // getDrawingRect supplies the size, offset by any scroll, and the screen location is then
        // added onto it.
        v.getDrawingRect(hitRect);
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        hitRect.left = location[0];
        hitRect.top = location[1];
        hitRect.right += location[0];
        hitRect.bottom += location[1];
        return hitRect.contains(rawX, rawY);
    }

    public void setBannerView(MZBannerView bannerView) {
        this.bannerView = bannerView;
    }

    public MZBannerView getBannerView() {
        return bannerView;
    }

    /**
     * While true, onTouchEvent ignores events and no drag or open_slide swipe starts, but taps are
     * still reported at ACTION_DOWN.
     */
    public void setTouchLocked(boolean locked) {
        touchLocked = locked;
    }
}
