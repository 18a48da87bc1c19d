/*
 * Asks for the next page of a RecyclerView list when scrolling gets near the end. onScrolled reads
 * counts from the LinearLayoutManager given at construction and calls onLoadMore with an
 * incremented page number. It then blocks further requests until the item count grows.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    private int previousTotalItemCount = 0;
    private boolean loading = false;
    private int visibleThreshold = 1;
    private int currentPage = 1;
    private LinearLayoutManager layoutManager;
    public static String TAG = "\u6cde\u80fd\u4f9b\u56fe\u8fab\u8151\u7597\u6266";
    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public int getVisibleThreshold() {
        return visibleThreshold;
    }

    public void setVisibleThreshold(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);
        visibleItemCount = view.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        // The loading flag clears once the item count exceeds the last recorded total, and that
        // total is then saved. The recorded total starts at 0.
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // Example with threshold 1: 20 items, 5 children on screen and first visible position 14
        // give 15 <= 15, so page 2 is requested. A list that is no longer than its visible
        // children never triggers a load.
        if (!loading && totalItemCount > visibleItemCount && (totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold)) {
            currentPage++;
            onLoadMore(currentPage);
            loading = true;
        }
    }

    public abstract void onLoadMore(int currentPage);
}
