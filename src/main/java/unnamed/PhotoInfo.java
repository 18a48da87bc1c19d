/*
 * Holds the id and url of a newly uploaded photo, read from the upload reply.
 */
package unnamed;

/**
 * The reply to a photo upload: the new photo's id and url.
 */
public class PhotoInfo {

    public String id;
    public String url;
}
