/*
 * Lets implementers write only buildLoadData. The default getResourceFetcher casts its result, so
 * whatever buildLoadData returns must also be a DataFetcher, or the cast throws
 * ClassCastException.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * Glide model loader written against buildLoadData; Glide's getResourceFetcher returns the
 * fetcher that buildLoadData gives.
 */
public interface UrlModelLoader<T, Y> extends ModelLoader<T, Y> {

    LoadData<Y> buildLoadData(T model, int width, int height);

    @Override
    @SuppressWarnings("unchecked")
    default DataFetcher<Y> getResourceFetcher(T model, int width, int height) {
        return (DataFetcher<Y>) buildLoadData(model, width, height);
    }
}
