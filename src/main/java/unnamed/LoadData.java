package unnamed;

/**
 * What a UrlModelLoader hands Glide for one model: the source that loads its data.
 */
public interface LoadData<T> {
}
