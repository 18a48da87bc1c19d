/*
 * Builds full photo-album endpoint addresses from a host name, with one builder per photo action,
 * all on one shared instance. Each builder joins the protocol prefix, the given host, a colon, the
 * shared port and a fixed path from ApiPaths. Nothing is encoded or checked, so a null host
 * appears as the text "null" inside the address.
 */
package unnamed;

/**
 * Photo album addresses. Each builder returns
 * {@code HostConfig.PROTOCOL + host + ":" + HostConfig.PORT} followed by its path from {@link ApiPaths}.
 */
public class PhotoRequestFactory {

    /**
     * Created eagerly when the class loads, so getInstance and create both return this same object
     * while the field stays set.
     */
    private static PhotoRequestFactory instance = new PhotoRequestFactory();

    public static PhotoRequestFactory getInstance() {
        if (instance == null) {
            instance = new PhotoRequestFactory();
        }
        return instance;
    }

    /**
     * Does the same as getInstance: it returns the shared instance and never a new one once the
     * field is set.
     */
    public static PhotoRequestFactory create() {
        if (instance == null) {
            instance = new PhotoRequestFactory();
        }
        return instance;
    }

    // AccountApi.fetchPhotos
    public String hostPhotos(String host) {
        // Example: host "a.b" gives PROTOCOL + "a.b:" + PORT + PHOTO_GET_PHOTO_LIST. The other
        // builders differ only in their path constant.
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.PHOTO_GET_PHOTO_LIST;
    }

    // AccountApi.loadUserPhotos
    public String userPhotosRequest(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.PHOTO_GET_USER_PHOTOS;
    }

    // AccountApi.uploadPhoto
    public String uploadPhotoRequest(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.PHOTO_UPLOAD_PHOTO;
    }

    // AccountApi.deletePhotos
    public String deletePhotosRequest(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.PHOTO_DELETE_PHOTOS;
    }

    // AccountApi.deletePhoto
    public String deletePhotoRequest(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.PHOTO_DELETE_PHOTO;
    }

    // AccountApi.setPhotoCover
    public String setCoverRequest(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.PHOTO_SET_COVER;
    }

    // AccountApi.sendPhotoCommand
    public String photoCommandPath(String host) {
        return HostConfig.PROTOCOL + host + ":" + HostConfig.PORT + ApiPaths.PHOTO_PHOTO_COMMAND;
    }
}
