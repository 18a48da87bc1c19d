package unnamed;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * A Glide data fetcher that is also the LoadData a UrlModelLoader returns.
 */
public interface ResourceFetcher<T> extends DataFetcher<T>, LoadData<T> {
}
