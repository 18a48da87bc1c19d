/*
 * Immutable pair of photo urls fixed at construction.
 */
package unnamed;

/**
 * Posted when a new head photo has been uploaded: the old and the new photo url.
 */
public class HeadUploadEvent {

    private final String oldHeadPho;
    private final String headPho;

    public HeadUploadEvent(String oldHeadPho, String headPho) {
        this.oldHeadPho = oldHeadPho;
        this.headPho = headPho;
    }

    public String getOldHeadPho() {
        return oldHeadPho;
    }

    public String getHeadPho() {
        return headPho;
    }

    /** The new photo's url. */
    public String getUrl() {
        // Same value as getHeadPho; the old url is never returned here.
        return headPho;
    }
}
