/*
 * A RecyclerView whose layout manager is fixed once in the constructor from styled attributes. A
 * vertical non-staggered list gets a LinearLayoutManager with a custom smooth scroller, a
 * horizontal one gets a GridLayoutManager, and the staggered flag gets a
 * StaggeredGridLayoutManager. Each touch it dispatches tells the nearest VerticalViewPager
 * ancestor not to intercept, and smoothScrollToItem picks a scroll strategy by comparing the
 * target with the visible range.
 */
package com.mm.michat.liveroom.powerfulrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewParent;

import com.mm.michat.R;
import com.mm.michat.zego.widgets.VerticalViewPager;

import unnamed.DividerDecoration;

/**
 * RecyclerView that builds its layout manager (linear, grid or staggered) from XML attributes.
 */
public class PowerfulRecyclerView extends RecyclerView {

  private int paddingTop;
  private int paddingLeft;
  private int mOrientation = VERTICAL;
  private int spanCount = 1;
  private boolean staggered;
  private int dividerColor;
  private int dividerSize = 1;
  private Drawable divider;
  private int pendingPosition;
  private boolean pendingScroll;

  private DividerDecoration dividerHelper;
  private Drawable unusedDivider;
  private RecyclerView.LayoutManager mLayoutManager;

  public PowerfulRecyclerView(Context context) {
    this(context, null);
  }

  public PowerfulRecyclerView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PowerfulRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Must be set before setupLayoutManager below, which passes mContext to the layout manager
    // constructors.
    this.mContext = context;

    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PowerfulRecyclerView);

    // The numeric arguments index into the PowerfulRecyclerView styleable array, and each falls
    // back to the default given when that attribute is absent.
    dividerColor = ta.getColor(0,
        Color.parseColor("#ffd8d8d8"));
    dividerSize =
        ta.getDimensionPixelSize(4, dpToPx(context, 1));
    divider = ta.getDrawable(1);

    staggered = ta.getBoolean(7, staggered);
    spanCount = ta.getInt(5, spanCount);
    mOrientation = ta.getInt(6, mOrientation);

    paddingLeft = ta.getDimensionPixelSize(2, 0);
    paddingTop = ta.getDimensionPixelSize(3, 0);
    ta.recycle();

    setupLayoutManager();

    initExtras();
  }

  private void initExtras() {

  }

  /**
   * Rounds to the nearest pixel by adding 0.5 before truncating: 1 dp at density 2.75 gives 2.75 +
   * 0.5 = 3.25, stored as 3.
   */
  public int dpToPx(Context context, int dp) {
    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
    return (int) ((dp * displayMetrics.density) + 0.5f);
  }

  private void setupLayoutManager() {
    // Only a non-staggered vertical orientation gets the linear manager. A horizontal
    // non-staggered list uses a grid of spanCount rows, which with the default of 1 lays out as a
    // single row.
    if (!staggered) {
      if (mOrientation == LinearLayoutManager.VERTICAL) {
        mLayoutManager = new LinearLayoutManager(mContext) {

          @Override
          public void smoothScrollToPosition(RecyclerView recyclerView, State state,
              int position) {
            LinearSmoothScroller mSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

              // Milliseconds per pixel shrink as density rises: at densityDpi 480 each pixel takes
              // 252 / 480 = 0.525 ms.
              @Override protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 252f / (float) displayMetrics.densityDpi;
              }

              // Aligns the start of the target item with the start of the list
              @Override
              public int calculateDtToFit(int viewStart, int viewEnd, int boxStart,
                  int boxEnd, int snapPreference) {
                // A view starting at 300 in a box starting at 0 gives -300, moving the item until
                // its top meets the list's top whatever the snap preference.
                return boxStart - viewStart;
              }
            };

            mSmoothScroller.setTargetPosition(position);
            startSmoothScroll(mSmoothScroller);
          }
        };
      } else {
        mLayoutManager = new GridLayoutManager(mContext, spanCount, mOrientation, false);
      }
    } else {
      mLayoutManager = new StaggeredGridLayoutManager(spanCount, mOrientation);
    }

    setLayoutManager(mLayoutManager);

  }

  private Context mContext;

  @Override public boolean dispatchTouchEvent(MotionEvent e) {
    // Walks up from this view to the first VerticalViewPager ancestor, ending at null if there is
    // none.
    ViewParent p = this;
    do {
      p = p.getParent();
    } while (p != null && !(p instanceof VerticalViewPager));
    if (p != null) {
      // Sent on each dispatched event, so the pager can't take over a gesture the list has
      // started.
      p.requestDisallowInterceptTouchEvent(true);//禁止父容器对触摸事件的拦截
    }
    return super.dispatchTouchEvent(e);
  }

  /**
   * Works on the passed recyclerView's attached children rather than on this instance, and scrolls
   * only vertically in the visible-range case.
   */
  public void smoothScrollToItem(RecyclerView recyclerView, int position) {
    int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
    int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
    if (position < firstItem) {
      // 第一种可能:跳转位置在第一个可见位置之前
      recyclerView.smoothScrollToPosition(position);
    } else if (position <= lastItem) {
      // 第二种可能:跳转位置在可见范围之内
      int movePosition = position - firstItem;
      // Example: with positions 5 to 9 visible and target 8, child index 3 is scrolled by its top
      // so it lands at the list's top edge.
      if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
        int top = recyclerView.getChildAt(movePosition).getTop();
        recyclerView.smoothScrollBy(0, top);
      }
    } else {
      // 第三种可能:跳转位置在最后可见项之后
      recyclerView.smoothScrollToPosition(position);
      pendingPosition = position;
      pendingScroll = true;
    }
  }
}
