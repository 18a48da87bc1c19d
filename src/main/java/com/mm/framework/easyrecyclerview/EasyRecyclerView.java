/*
 * Builds its child views once in the constructor, in drawing order: first the refresh layout
 * holding the list, then the progress, empty and error containers on top of it. Every show method
 * goes through hideAll, which resets all four views and stops the refresh spinner before turning
 * one on, so a state switch never leaves two visible. An adapter attached through setAdapter or
 * setAdapterWithProgress gets a data observer that picks between the list and the empty view on
 * each change. The other methods mostly pass straight through to the inner RecyclerView.
 */
package com.mm.framework.easyrecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mm.michat.R;

import unnamed.BaseRecyclerAdapter;

/**
 * A RecyclerView inside a SwipeRefreshLayout, with a progress, an empty and an error view laid over
 * it; exactly one of the four is shown at a time. The three state views come from the layouts given
 * by erv_layout_progress, erv_layout_empty and erv_layout_error (plain defaults otherwise: a spinner;
 * iv_empty + tv_empty; iv_error + tv_error + rb_reloading). Pull to refresh is on once a refresh
 * listener is set. When the adapter's data changes the list is shown again, or the empty view when
 * the adapter holds no item (for a BaseRecyclerAdapter: no data item, headers and footers aside).
 */
public class EasyRecyclerView extends FrameLayout {

    protected RecyclerView mRecycler;
    protected SwipeRefreshLayout mPtrLayout;
    protected FrameLayout mProgressView;
    protected FrameLayout mEmptyView;
    protected FrameLayout mErrorView;

    public EasyRecyclerView(Context context) {
        this(context, null);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Missing attributes fall back to the bundled default layouts, so each state container
        // always gets a layout inflated into it.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EasyRecyclerView);
        int progressLayout = a.getResourceId(R.styleable.EasyRecyclerView_erv_layout_progress, R.layout.easyrecyclerview_progress);
        int emptyLayout = a.getResourceId(R.styleable.EasyRecyclerView_erv_layout_empty, R.layout.easyrecyclerview_empty);
        int errorLayout = a.getResourceId(R.styleable.EasyRecyclerView_erv_layout_error, R.layout.easyrecyclerview_error);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        mPtrLayout = new SwipeRefreshLayout(context);
        // Pull-to-refresh stays off until setRefreshListener supplies a listener.
        mPtrLayout.setEnabled(false);
        mRecycler = new RecyclerView(context);
        // With clipToPadding off, padding set on the list later (through getRecyclerView) lets
        // items scroll into the padded area instead of being cut at its edge.
        mRecycler.setClipToPadding(false);
        mPtrLayout.addView(mRecycler, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPtrLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mProgressView = stateContainer(context);
        inflater.inflate(progressLayout, mProgressView);
        mEmptyView = stateContainer(context);
        inflater.inflate(emptyLayout, mEmptyView);
        mErrorView = stateContainer(context);
        inflater.inflate(errorLayout, mErrorView);
        // Starts on the list, with the three state containers hidden.
        showRecycler();
    }

    /**
     * Containers are added after the refresh layout, so the one made visible draws over the list;
     * each fills the whole view and starts GONE.
     */
    private FrameLayout stateContainer(Context context) {
        FrameLayout container = new FrameLayout(context);
        container.setVisibility(View.GONE);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return container;
    }

    /** With no height given (inside a scrolling parent: a list header, a profile's rows) the list takes its items' height. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: inside a ScrollView the height spec is UNSPECIFIED, so the list is measured
        // first, and if it reports 300px this view is then measured with an exact 300px. When a
        // state view is showing, the list is INVISIBLE and normal FrameLayout measuring applies.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && mRecycler.getVisibility() == View.VISIBLE) {
            mRecycler.measure(widthMeasureSpec, heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mRecycler.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    public View getEmptyView() {
        // Returns the first view inflated into the container (the layout's root), or null if the
        // container is empty.
        return mEmptyView.getChildCount() > 0 ? mEmptyView.getChildAt(0) : null;
    }

    public View getErrorView() {
        return mErrorView.getChildCount() > 0 ? mErrorView.getChildAt(0) : null;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return mRecycler.getLayoutManager();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecycler.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecycler.setItemAnimator(animator);
    }

    public void scrollToPosition(int position) {
        mRecycler.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        mRecycler.smoothScrollToPosition(position);
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled) {
        // mRecycler is assigned only after the superclass constructor has run, so a call made
        // before then must be skipped; the same holds for setNestedScrollingEnabled.
        if (mRecycler != null) {
            mRecycler.setVerticalScrollBarEnabled(verticalScrollBarEnabled);
        }
    }

    @Override
    public int computeVerticalScrollOffset() {
        // Scroll queries answer for the inner list, so a parent checking whether this view can
        // scroll up sees the list's position rather than the frame's.
        return mRecycler.computeVerticalScrollOffset();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return mRecycler.canScrollVertically(direction);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Sets both this frame and the list, so nested scrolling is switched the same way for the
        // view a parent sees and for the one that actually scrolls.
        super.setNestedScrollingEnabled(enabled);
        if (mRecycler != null) {
            mRecycler.setNestedScrollingEnabled(enabled);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return mRecycler.getAdapter();
    }

    /** Sets the adapter and shows the list; later data changes switch between list and empty view. */
    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        showRecycler();
    }

    /** Sets the adapter and shows the progress view until the adapter's data first changes. */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        // The progress view stays until the first data notification; if the adapter never
        // notifies, it stays until a show method is called.
        attach(adapter);
        showProgress();
    }

    private void attach(final RecyclerView.Adapter adapter) {
        // Passing null clears the list's adapter and registers no observer, leaving the visible
        // state to the caller.
        mRecycler.setAdapter(adapter);
        if (adapter == null) {
            return;
        }
        // A new observer is registered on every attach, and all five kinds of notification lead to
        // the same count check.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                update();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                update();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                update();
            }

            private void update() {
                // a detached adapter no longer drives this view
                if (mRecycler.getAdapter() != adapter) {
                    return;
                }
                // a BaseRecyclerAdapter counts its data apart from its header and footer rows
                int count = adapter instanceof BaseRecyclerAdapter
                        ? ((BaseRecyclerAdapter) adapter).getCount() : adapter.getItemCount();
                // Any notification re-checks the count, even a change to a single item, so an
                // error or progress view showing at that moment is replaced by the list or the
                // empty view.
                if (count == 0) {
                    showEmpty();
                } else {
                    showRecycler();
                }
            }
        });
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        // A null listener disables pulling as well as clearing the listener.
        mPtrLayout.setEnabled(listener != null);
        mPtrLayout.setOnRefreshListener(listener);
    }

    public void setRefreshingColorResources(int... colorRes) {
        mPtrLayout.setColorSchemeResources(colorRes);
    }

    private void hideAll() {
        mProgressView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        // Stopping the refresh spinner here means every state change ends a running refresh, so
        // callers need not stop it themselves.
        mPtrLayout.setRefreshing(false);
        // INVISIBLE rather than GONE keeps the list laid out at its size while a state view covers
        // it; the state containers use GONE.
        mRecycler.setVisibility(View.INVISIBLE);
    }

    public void showRecycler() {
        hideAll();
        mRecycler.setVisibility(View.VISIBLE);
    }

    public void showProgress() {
        hideAll();
        mProgressView.setVisibility(View.VISIBLE);
    }

    public void showEmpty() {
        hideAll();
        mEmptyView.setVisibility(View.VISIBLE);
    }

    public void showError() {
        hideAll();
        mErrorView.setVisibility(View.VISIBLE);
    }

    // The callers name the same four states in other words as well.
    public void showContent() { showRecycler(); }

    public void showLoading() { showProgress(); }

    public void hideLoading() { showRecycler(); }

    public void hideProgress() { showRecycler(); }

    public void dismissProgress() { showRecycler(); }

    public void showEmptyView() { showEmpty(); }
}
