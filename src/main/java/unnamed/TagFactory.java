/*
 * One method: given a request URL and an existing tag, it returns the tag to use.
 */
package unnamed;

/**
 * Makes the tag a face-verification request carries (HttpManager.getTagFactory).
 */
public interface TagFactory {
    Object create(RequestUrl url, Object tag);
}
