/*
 * A RecyclerView decoration that gives every item the same four fixed offsets, whatever its
 * position. Neighbouring items' gaps therefore add up, for example one item's bottom plus the next
 * item's top.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives each item the given left, top, right and bottom offsets in pixels; a negative value
 * leaves that side at 0.
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public ItemSpaceDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Negative values clamp to 0: (−4, 8, 0, 8) gives the rect (0, 8, 0, 8).
        outRect.set(Math.max(left, 0), Math.max(top, 0), Math.max(right, 0), Math.max(bottom, 0));
    }
}
