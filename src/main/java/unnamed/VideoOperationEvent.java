/*
 * Carries which operation ran and on which video; both values are fixed by the constructor and
 * only read, so a receiver matches type and id against its list.
 */
package unnamed;

/**
 * Posted after an operation on a short video succeeded ("delete", "dating" = set as the dating
 * video), so the lists showing it update.
 */
public class VideoOperationEvent {
    private String type;
    private String videoid;

    public VideoOperationEvent(String type, String videoid) {
        this.type = type;
        this.videoid = videoid;
    }

    public String getType() {
        return type;
    }

    public String getVideoid() {
        return videoid;
    }
}
