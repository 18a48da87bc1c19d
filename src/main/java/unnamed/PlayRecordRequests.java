/*
 * Wraps a nested event class so that subscribers can refer to it through this holder's name; the
 * holder itself keeps no state.
 */
package unnamed;

/**
 * Holds the short-video channel event under the name the blind-date video feed subscribes to.
 */
public class PlayRecordRequests {

    /**
     * A short-video channel tab became current: carries that channel's key. It is posted as
     * {@link AddShortVideoEvent.CurrVideoType}, which extends it, so subscribers of either name
     * receive it.
     */
    public static class VideoTypeEvent {
        /**
         * The channel key as it was passed in; it is null if null was posted.
         */
        private String videoType;

        public VideoTypeEvent(String videoType) {
            this.videoType = videoType;
        }

        public String getVideoType() {
            return videoType;
        }
    }
}
