/*
 * Adds a solid line after each item, placed along the list's orientation. hasLine decides for each
 * adapter position whether a line belongs there. Both getItemOffsets and onDraw ask it, so space
 * is reserved exactly where a line is drawn. The many setters are aliases that feed the two flags
 * drawLastItem and drawHeaderFooter.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A line of the given colour and height below each row of a list (beside each column of a
 * horizontal one), inset by the given paddings. The line after the last item, and the lines of a
 * {@link BaseRecyclerAdapter}'s header and footer rows, are drawn only when switched on.
 */
public class DividerDecoration2 extends RecyclerView.ItemDecoration {

    private final ColorDrawable drawable;
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    /**
     * By default the last data row gets a line and header and footer rows do not.
     */
    private boolean drawLastItem = true;
    private boolean drawHeaderFooter = false;

    public DividerDecoration2(int color, int height) {
        this(color, height, 0, 0);
    }

    public DividerDecoration2(int color, int height, int paddingLeft, int paddingRight) {
        this.drawable = new ColorDrawable(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    public void setDrawLast(boolean drawLastItem) {
        setDrawLastItem(drawLastItem);
    }

    public void setDrawBottom(boolean drawLastItem) {
        setDrawLastItem(drawLastItem);
    }

    public void setShowLastDivider(boolean drawLastItem) {
        setDrawLastItem(drawLastItem);
    }

    public void setDrawLastDivider(boolean drawLastItem) {
        setDrawLastItem(drawLastItem);
    }

    public void setDrawFooter(boolean drawLastItem) {
        setDrawLastItem(drawLastItem);
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    public void setDrawFirst(boolean drawHeaderFooter) {
        setDrawHeaderFooter(drawHeaderFooter);
    }

    public void setDrawTop(boolean drawHeaderFooter) {
        setDrawHeaderFooter(drawHeaderFooter);
    }

    public void setShowFirstDivider(boolean drawHeaderFooter) {
        setDrawHeaderFooter(drawHeaderFooter);
    }

    public void setDrawFirstDivider(boolean drawHeaderFooter) {
        setDrawHeaderFooter(drawHeaderFooter);
    }

    public void setDrawHeader(boolean drawHeaderFooter) {
        setDrawHeaderFooter(drawHeaderFooter);
    }

    public void setShowHeader(boolean drawHeaderFooter) {
        setDrawHeaderFooter(drawHeaderFooter);
    }

    /**
     * Positions outside headers to headers + dataCount - 1 are header or footer rows and follow
     * drawHeaderFooter; only the last data position follows drawLastItem. Example: 1 header, 3
     * data items, drawLastItem false: positions 1 and 2 get lines, 3 does not, and 0 depends on
     * drawHeaderFooter.
     */
    private boolean hasLine(RecyclerView parent, int position) {
        // getChildAdapterPosition gives NO_POSITION for views being removed or not yet bound; such
        // views get neither space nor a line.
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null) {
            return false;
        }
        int headers = 0;
        int dataCount = adapter.getItemCount();
        // With any other adapter every item counts as data and there are no headers.
        if (adapter instanceof BaseRecyclerAdapter) {
            headers = ((BaseRecyclerAdapter) adapter).getHeaderCount();
            dataCount = ((BaseRecyclerAdapter) adapter).getCount();
        }
        boolean isData = position >= headers && position < headers + dataCount;
        if (!isData) {
            return drawHeaderFooter;
        }
        return drawLastItem || position != headers + dataCount - 1;
    }

    private boolean vertical(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Layout managers that are not LinearLayoutManager subclasses are treated as vertical.
        return !(lm instanceof LinearLayoutManager) || ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasLine(parent, parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, 0);
        } else if (vertical(parent)) {
            // Vertical lists get the gap below the item, horizontal lists get it to the item's
            // right.
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        boolean vertical = vertical(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            if (vertical) {
                // The translation is added so the line moves with its item during item animations.
                int top = child.getBottom() + (int) child.getTranslationY();
                drawable.setBounds(child.getLeft() + paddingLeft, top, child.getRight() - paddingRight, top + height);
            } else {
                int left = child.getRight() + (int) child.getTranslationX();
                // In a horizontal list the two paddings inset the line's top and bottom instead of
                // its left and right.
                drawable.setBounds(left, child.getTop() + paddingLeft, left + height, child.getBottom() - paddingRight);
            }
            drawable.draw(c);
        }
    }
}
