package unnamed;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A list adapter over an array of items, with header rows and one paging footer row below the items
 * once a footer view is set. The footer shows the "more" view while pages remain (its appearance asks the more-listener for
 * the next page), the "no more" view once paging stopped, or the error view after a failed page
 * (a click on it asks the error listener to retry).
 *
 * Rows are made by whichever of {@link #OnCreateViewHolder}, {@link #onCreateItemHolder} or
 * {@link #onCreateItemViewHolder} a subclass overrides, and bound through their
 * {@link BaseViewHolder2#setData(Object)}.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder2> {

    private static final int TYPE_FOOTER = -1;
    private static final int TYPE_HEADER_BASE = -1000;

    private static final int STATUS_NONE = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NO_MORE = 2;
    private static final int STATUS_ERROR = 3;

    protected List<T> mObjects;
    private final Context context;
    private final ArrayList<ItemViewFactory> headers = new ArrayList<>();
    /** Header views made and bound when the adapter is attached, before the list's first layout; each header's first holder takes its view. */
    private final Map<ItemViewFactory, View> madeHeaders = new HashMap<>();
    private boolean notifyOnChange = true;
    private OnItemClickListener itemClickListener;

    private int moreRes;
    private ItemViewFactory moreFactory;
    private FooterListener moreListener;
    private int noMoreRes;
    private int errorRes;
    private FooterListener errorListener;
    private int status = STATUS_NONE;
    private boolean loadRequested;

    public BaseRecyclerAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, List<T> objects) {
        this.context = context;
        // the adapter keeps its own copy of the items, as the list library's array adapter does: callers clear it and
        // refill it from their list, or add to both
        this.mObjects = objects == null ? new ArrayList<T>() : new ArrayList<T>(objects);
    }

    public Context getContext() {
        return context;
    }

    // ---------------------------------------------------------------- rows

    public BaseViewHolder2 OnCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    public BaseViewHolder2 onCreateItemHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public BaseViewHolder2 onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    public BaseViewHolder2 onCreateHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder2 createItemHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public BaseViewHolder2 createItemViewHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " makes no rows: override OnCreateViewHolder");
    }

    /** The view type of the item at the given data position (rows override this or getItemType). */
    public int getViewType(int position) {
        return getItemType(position);
    }

    public int getItemType(int position) {
        return 0;
    }

    public void onBindItemViewHolder(BaseViewHolder2 holder, int position) {
        holder.setData(getItem(position));
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterHolder(this, parent);
        }
        if (viewType <= TYPE_HEADER_BASE) {
            ItemViewFactory header = headers.get(TYPE_HEADER_BASE - viewType);
            View made = madeHeaders.remove(header);
            return new HeaderHolder(header, made != null ? made : header.onCreateView(parent));
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder, int position) {
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).factory.onBindView(holder.itemView);
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bind();
        } else if (position - headers.size() < mObjects.size()) {
            // (a subclass that makes its rows in onCreateViewHolder itself has no footer holder; its footer row stays empty)
            final BaseViewHolder2 itemHolder = holder;
            itemHolder.ownerAdapter = this;
            if (itemClickListener != null) {
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int dataPosition = itemHolder.getAdapterPosition() - headers.size();
                        if (itemClickListener != null && dataPosition >= 0 && dataPosition < mObjects.size()) {
                            itemClickListener.onItemClick(dataPosition);
                        }
                    }
                });
            }
            onBindItemViewHolder(holder, position - headers.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            return TYPE_HEADER_BASE - position;
        }
        int dataPosition = position - headers.size();
        if (dataPosition >= mObjects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(dataPosition);
    }

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + getFooterCount();
    }

    /** Header and footer rows span all columns of a grid of the given span count. */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup(final int spanCount) {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = getItemViewType(position);
                return type == TYPE_FOOTER || type <= TYPE_HEADER_BASE ? spanCount : 1;
            }
        };
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    // ---------------------------------------------------------------- headers

    /**
     * The headers are made and bound here, as a list library's header views exist as soon as they are added, so a
     * screen can fill the views its header binding looks up before the list is first laid out.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        for (ItemViewFactory header : headers) {
            if (!madeHeaders.containsKey(header)) {
                View view = header.onCreateView(recyclerView);
                header.onBindView(view);
                madeHeaders.put(header, view);
            }
        }
    }

    public void addHeader(ItemViewFactory header) {
        headers.add(header);
        notifyItemInserted(headers.size() - 1);
    }

    public void setHeader(ItemViewFactory header) {
        addHeader(header);
    }

    public void setItemViewFactory(ItemViewFactory header) {
        addHeader(header);
    }

    public void removeAllHeader() {
        int count = headers.size();
        headers.clear();
        madeHeaders.clear();
        notifyItemRangeRemoved(0, count);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    /** One footer row once any footer view is set, as the list library's adapter keeps it (empty while none shows). */
    public int getFooterCount() {
        return moreRes != 0 || noMoreRes != 0 || errorRes != 0 || moreFactory != null ? 1 : 0;
    }

    // ---------------------------------------------------------------- data

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public List<T> getAllData() {
        return mObjects;
    }

    public List<T> getData() {
        return mObjects;
    }

    public List<T> getItems() {
        return mObjects;
    }

    public void addAll(Collection<? extends T> collection) {
        int count = collection == null ? 0 : collection.size();
        if (count > 0) {
            mObjects.addAll(collection);
        }
        pageAdded(count);
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    @SafeVarargs
    public final void addAll(T... items) {
        addAll(items == null ? null : Arrays.asList(items));
    }

    public void insert(T item, int index) {
        mObjects.add(index, item);
        if (notifyOnChange) {
            notifyItemInserted(headers.size() + index);
        }
    }

    public void remove(T item) {
        int index = mObjects.indexOf(item);
        if (index >= 0) {
            remove(index);
        }
    }

    public void remove(int position) {
        mObjects.remove(position);
        if (notifyOnChange) {
            notifyItemRemoved(headers.size() + position);
        }
    }

    /** Replaces the item at the position and redraws its row. */
    public void updateItem(T item, int position) {
        mObjects.set(position, item);
        if (notifyOnChange) {
            notifyItemChanged(headers.size() + position);
        }
    }

    public void setItem(T item, int position) {
        updateItem(item, position);
    }

    /** Redraws every row. */
    public void refreshData() {
        notifyDataSetChanged();
    }

    public void clear() {
        mObjects.clear();
        status = STATUS_NONE;
        loadRequested = false;
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    public void removeAll() {
        clear();
    }

    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    // ---------------------------------------------------------------- paging footer

    public void setMore(int res, FooterListener listener) {
        moreRes = res;
        moreListener = listener;
    }

    public void setMoreView(int res, FooterListener listener) {
        setMore(res, listener);
    }

    public void setLoadMoreView(int res, FooterListener listener) {
        setMore(res, listener);
    }

    /** A made view as the "more" footer, without a listener. */
    public void setMoreView(ItemViewFactory factory) {
        moreFactory = factory;
    }

    public void setNoMore(int res) {
        noMoreRes = res;
        notifyFooter();
    }

    public void setNoMoreView(int res) {
        setNoMore(res);
    }

    public void setNoMoreLayout(int res) {
        setNoMore(res);
    }

    public void showNoMore(int res) {
        setNoMore(res);
    }

    /** Sets the error footer and the listener its click asks to retry. */
    public void setError(int res, FooterListener listener) {
        errorRes = res;
        errorListener = listener;
    }

    public void setErrorView(int res, FooterListener listener) {
        setError(res, listener);
    }

    public void setErrorRetry(int res, FooterListener listener) {
        setError(res, listener);
    }

    public void setErrorListener(int res, FooterListener listener) {
        setError(res, listener);
    }

    /** Sets the error footer; once paging has started, shows it in place of the paging footer. */
    public void setError(int res) {
        errorRes = res;
        if (status != STATUS_NONE) {
            status = STATUS_ERROR;
        }
        notifyFooter();
    }

    public void setErrorView(int res) {
        setError(res);
    }

    public void setErrorLayout(int res) {
        setError(res);
    }

    public void setErrorFooter(int res) {
        setError(res);
    }

    public void showError(int res) {
        setError(res);
    }

    /** Stops paging: the footer shows the "no more" view, when one is set. */
    public void stopMore() {
        status = STATUS_NO_MORE;
        loadRequested = false;
        notifyFooter();
    }

    public void stopLoadMore() {
        stopMore();
    }

    public void hideMore() {
        stopMore();
    }

    public void hideLoadMore() {
        stopMore();
    }

    public void removeMoreView() {
        stopMore();
    }

    /** Pages again: the footer shows the "more" view, whose appearance asks for the next page. */
    public void resumeMore() {
        status = STATUS_MORE;
        loadRequested = false;
        notifyFooter();
    }

    public void retryLoad() {
        resumeMore();
    }

    public void retryMore() {
        resumeMore();
    }

    public void retryLoadMore() {
        resumeMore();
    }

    public void retry() {
        resumeMore();
    }

    private void pageAdded(int count) {
        loadRequested = false;
        if (moreRes == 0 && moreFactory == null) {
            return;
        }
        if (count == 0) {
            if (status == STATUS_NONE || status == STATUS_MORE) {
                status = STATUS_NO_MORE;
            }
        } else {
            status = STATUS_MORE;
        }
    }

    private int footerView() {
        switch (status) {
            case STATUS_MORE:
                return moreRes;
            case STATUS_NO_MORE:
                return noMoreRes;
            case STATUS_ERROR:
                return errorRes;
            default:
                return 0;
        }
    }

    private void notifyFooter() {
        if (notifyOnChange) {
            notifyDataSetChanged();
        }
    }

    private static void shown(FooterListener l) {
        l.onLoadMore();
        l.loadMore();
        l.onLoadMoreStart();
        l.onLoadMoreRequested();
        l.onFooterShown();
        l.onLoadStart();
        l.onMoreShow();
        l.loadNextPage();
    }

    private static void clicked(FooterListener l) {
        l.onMoreClick();
        l.onLoadMoreClick();
        l.onLoadMoreRetry();
        l.onMoreRetry();
        l.onErrorClick();
        l.onRetry();
        l.onReload();
        l.onRetryError();
        l.onRetryNoMore();
        l.onRetryAgain();
        l.onErrorRetry();
        l.onEmptyRetry();
        l.onLoadError();
    }

    private static class FooterHolder extends BaseViewHolder2<Object> {

        private final ViewGroup frame;
        private final BaseRecyclerAdapter<?> a;

        FooterHolder(BaseRecyclerAdapter<?> adapter, ViewGroup parent) {
            super(new android.widget.FrameLayout(parent.getContext()));
            a = adapter;
            frame = (ViewGroup) itemView;
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void bind() {
            final int shownStatus = a.status;
            frame.removeAllViews();
            if (shownStatus == STATUS_MORE && a.moreRes == 0 && a.moreFactory != null) {
                View view = a.moreFactory.onCreateView(frame);
                frame.addView(view);
                a.moreFactory.onBindView(view);
            } else if (a.footerView() != 0) {
                LayoutInflater.from(frame.getContext()).inflate(a.footerView(), frame, true);
            }
            frame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (shownStatus == STATUS_MORE && a.moreListener != null) {
                        clicked(a.moreListener);
                    } else if (shownStatus == STATUS_ERROR && a.errorListener != null) {
                        clicked(a.errorListener);
                    }
                }
            });
            // The listeners change the adapter, which a list may not see while it binds rows, so
            // they are told just after.
            if (shownStatus == STATUS_MORE && a.moreListener != null && !a.loadRequested) {
                a.loadRequested = true;
                final FooterListener listener = a.moreListener;
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        shown(listener);
                    }
                });
            } else if (shownStatus == STATUS_ERROR && a.errorListener != null) {
                final FooterListener listener = a.errorListener;
                frame.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onErrorShow();
                    }
                });
            }
        }
    }

    private static class HeaderHolder extends BaseViewHolder2<Object> {

        final ItemViewFactory factory;

        HeaderHolder(ItemViewFactory factory, View view) {
            super(view);
            this.factory = factory;
        }
    }

    // ---------------------------------------------------------------- listener types

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /** Makes and binds a header (or a made footer) view. */
    public interface ItemViewFactory {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    /**
     * What the paging footers report. The screens name their callbacks in several ways, so each
     * name is a method here doing nothing unless overridden. When the "more" footer appears, the
     * load callbacks are told (onLoadMore, loadMore, onLoadMoreStart, loadNextPage …); a click on the "more" or
     * the error footer tells the retry callbacks (onMoreClick, onRetry, onReload, onErrorRetry …);
     * the error footer's appearance tells onErrorShow. The other names are told nothing.
     */
    public interface FooterListener {
        default void onLoadMore() {}
        default void loadMore() {}
        default void onLoadMoreStart() {}
        default void onLoadMoreRequested() {}
        default void onFooterShown() {}
        default void onLoadStart() {}
        default void onMoreShow() {}
        default void loadNextPage() {}

        default void onMoreClick() {}
        default void onLoadMoreClick() {}
        default void onLoadMoreRetry() {}
        default void onMoreRetry() {}
        default void onErrorClick() {}
        default void onRetry() {}
        default void onReload() {}
        default void onRetryError() {}
        default void onRetryNoMore() {}
        default void onRetryAgain() {}
        default void onErrorRetry() {}
        default void onEmptyRetry() {}
        default void onLoadError() {}

        default void onErrorShow() {}

        default void onLoadMoreEnd() {}
        default void onLoadMoreDone() {}
        default void onLoadMoreError() {}
        default void onLoadFinish() {}
        default void onLoadFinished() {}
        default void onFooterHidden() {}
        default void onMoreError() {}
        default void onNoMore() {}
        default void onEmptyAction() {}
    }

    public interface OnLoadMoreListener extends FooterListener {
    }

    public interface LoadMoreListener extends FooterListener {
    }

    public interface OnMoreListener extends FooterListener {
    }

    public interface FooterLoadMore extends FooterListener {
    }

    public interface OnErrorListener extends FooterListener {
    }

    public interface ErrorListener extends FooterListener {
    }

    public interface ErrorRetryListener extends FooterListener {
    }

    public interface OnRetryListener extends FooterListener {
    }

    public interface RetryListener extends FooterListener {
    }
}
