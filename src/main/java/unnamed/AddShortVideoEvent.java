/*
 * Event types for short videos: AddShortVideoEvent carries no data. Its nested CurrVideoType keeps
 * the channel key in VideoTypeEvent, so both getters read one value.
 */
package unnamed;

/**
 * Posted when the user asks to add (record and upload) a short video, e.g. from the title bar of
 * "my short videos"; the owner's video list starts the recorder.
 */
public class AddShortVideoEvent {

    /**
     * Posted when a short-video channel tab becomes current: carries that channel's key, so the
     * channel's list plays or resumes and the others pause. Subscribers of
     * {@link PlayRecordRequests.VideoTypeEvent} receive it too.
     */
    public static class CurrVideoType extends PlayRecordRequests.VideoTypeEvent {

        public CurrVideoType(String currVideoType) {
            super(currVideoType);
        }

        public String getCurrVideoType() {
            return getVideoType();
        }
    }
}
