/*
 * RecyclerView calls getItemOffsets for every child. The method works out what kind of row the
 * child is, its column within the span and the list's orientation, then fills the rect with gaps.
 * Across the list, the gap is split between neighbouring items so that every column gives up the
 * same width. Along the list, each item gets the gap after it, and the first row also gets one
 * before it. The three switches are plain fields read at each layout, so a change shows only after
 * the list is laid out again.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even gaps of the given size between the items of a list or grid: between columns and below
 * each row (for a horizontal list, between rows and after each column). Switches add the gap at
 * the outer sides ("edge side"), before the first row ("start"), and around a
 * {@link BaseRecyclerAdapter}'s header and footer rows.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Gap size in pixels: used whole along the list and split between neighbours across it.
     */
    private final int space;
    private boolean paddingEdgeSide = true;
    private boolean paddingStart = true;
    private boolean paddingHeaderFooter = false;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public void setPaddingEdgeSide(boolean paddingEdgeSide) {
        this.paddingEdgeSide = paddingEdgeSide;
    }

    /**
     * This setter and the four after it all write paddingEdgeSide.
     */
    public void setEdgePadding(boolean value) {
        setPaddingEdgeSide(value);
    }

    public void setIncludeTopEdge(boolean value) {
        setPaddingEdgeSide(value);
    }

    public void setDrawTop(boolean value) {
        setPaddingEdgeSide(value);
    }

    public void setFirst(boolean value) {
        setPaddingEdgeSide(value);
    }

    public void setIncludeTop(boolean value) {
        setPaddingEdgeSide(value);
    }

    public void setPaddingStart(boolean paddingStart) {
        this.paddingStart = paddingStart;
    }

    /**
     * This setter and the four after it all write paddingStart.
     */
    public void setStartPadding(boolean value) {
        setPaddingStart(value);
    }

    public void setIncludeLeftEdge(boolean value) {
        setPaddingStart(value);
    }

    public void setDrawBottom(boolean value) {
        setPaddingStart(value);
    }

    public void setLast(boolean value) {
        setPaddingStart(value);
    }

    public void setIncludeBottom(boolean value) {
        setPaddingStart(value);
    }

    public void setPaddingHeaderFooter(boolean paddingHeaderFooter) {
        this.paddingHeaderFooter = paddingHeaderFooter;
    }

    /**
     * This setter and the four after it all write paddingHeaderFooter.
     */
    public void setHeaderFooterPadding(boolean value) {
        setPaddingHeaderFooter(value);
    }

    public void setIncludeBottomEdge(boolean value) {
        setPaddingHeaderFooter(value);
    }

    public void setDrawEdges(boolean value) {
        setPaddingHeaderFooter(value);
    }

    public void setOnly(boolean value) {
        setPaddingHeaderFooter(value);
    }

    public void setIncludeSides(boolean value) {
        setPaddingHeaderFooter(value);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // NO_POSITION, or no adapter, leaves outRect as it was passed in.
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return;
        }
        int headers = 0;
        int dataCount = adapter.getItemCount();
        // For a BaseRecyclerAdapter, positions below getHeaderCount are headers, the next getCount
        // positions are data and any later ones are footers. Any other adapter is treated as all
        // data.
        if (adapter instanceof BaseRecyclerAdapter) {
            headers = ((BaseRecyclerAdapter) adapter).getHeaderCount();
            dataCount = ((BaseRecyclerAdapter) adapter).getCount();
        }

        int spanCount = 1;
        int spanIndex = 0;
        boolean vertical = true;
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager sg = (StaggeredGridLayoutManager) lm;
            spanCount = sg.getSpanCount();
            vertical = sg.getOrientation() == StaggeredGridLayoutManager.VERTICAL;
            spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else if (lm instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) lm;
            spanCount = grid.getSpanCount();
            vertical = grid.getOrientation() == GridLayoutManager.VERTICAL;
            // The span index comes from the SpanSizeLookup, so an item wider than one span gets
            // the column it starts in.
            spanIndex = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
        } else if (lm instanceof LinearLayoutManager) {
            vertical = ((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL;
        }

        int across1;
        int across2;
        int before = 0;
        int after;
        boolean isData = position >= headers && position < headers + dataCount;
        if (!isData) {
            if (!paddingHeaderFooter) {
                outRect.set(0, 0, 0, 0);
                return;
            }
            // Header and footer rows get the full gap on both cross sides when edge side is on and
            // none otherwise, and always get the gap after them.
            across1 = paddingEdgeSide ? space : 0;
            across2 = across1;
            after = space;
        } else {
            if (paddingEdgeSide) {
                // Example with space 30 and three columns: indexes 0, 1 and 2 get 30/10, 20/20 and
                // 10/30. Each inner gap is then 10+20=30, the outer edges are 30, and every column
                // gives up 40.
                across1 = space - spanIndex * space / spanCount;
                across2 = (spanIndex + 1) * space / spanCount;
            } else {
                // Without edges, the same example gives 0/20, 10/10 and 20/0: inner gaps are still
                // 30 and each column gives up 20. Neighbours always add up exactly to space
                // despite integer division, because both use the same term (i+1)*space/spanCount.
                across1 = spanIndex * space / spanCount;
                across2 = space - (spanIndex + 1) * space / spanCount;
            }
            // Only the first spanCount data positions get a gap before them.
            if (paddingStart && position - headers < spanCount) {
                before = space;
            }
            after = space;
        }
        // In a horizontal list the cross axis is vertical, so the cross values go to top and
        // bottom and the along-list gaps go to left and right.
        if (vertical) {
            outRect.set(across1, before, across2, after);
        } else {
            outRect.set(before, across1, after, across2);
        }
    }
}
