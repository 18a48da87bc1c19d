/*
 * Only containers for event classes; nothing here posts or subscribes. CoverEvent and DeleteEvent
 * add no fields, so they carry the same data as their parents.
 */
package unnamed;

import java.util.List;

/**
 * The events about the user's photos that the photo screens post to each other on the event
 * bus: a photo's cover state changed, photos were deleted, the list should be reloaded.
 * Subscribers of a base class hear its subclasses too.
 */
public class PhotoCallbacks {

    /** Any change of the photos (cover, delete). */
    public static class Event {
    }

    /** The photo list should be reloaded. */
    public static class Listener {
    }

    /**
     * Carries nothing, so its type alone signals the reload.
     */
    public static class PhotoRefreshEvent extends Listener {
    }

    /** A photo became (flag "1") or stopped being the cover. */
    public static class PhotoCoverEvent extends Event {

        private final String photoId;
        /**
         * The flag is kept as the string given and is never parsed.
         */
        private final String isCover;

        public PhotoCoverEvent(String photoId, String isCover) {
            this.photoId = photoId;
            this.isCover = isCover;
        }

        public String getPhotoId() {
            return photoId;
        }

        public String getIsCover() {
            return isCover;
        }
    }

    /**
     * A subscriber to CoverEvent alone does not hear a plain PhotoCoverEvent, but a subscriber to
     * PhotoCoverEvent hears both.
     */
    public static class CoverEvent extends PhotoCoverEvent {

        public CoverEvent(String photoId, String isCover) {
            super(photoId, isCover);
        }
    }

    /** Photos were deleted. */
    public static class PhotoDeleteEvent extends Event {

        private final List<String> photoIds;

        public PhotoDeleteEvent(List<String> photoIds) {
            // The list is stored as passed, not copied, so later changes by the poster are visible
            // to subscribers.
            this.photoIds = photoIds;
        }

        public List<String> getPhotoIds() {
            return photoIds;
        }
    }

    public static class DeleteEvent extends PhotoDeleteEvent {

        public DeleteEvent(List<String> photoIds) {
            super(photoIds);
        }
    }
}
