/*
 * Carries photo output options: a target file path, a mirror flag and a RecordConfig. Static
 * factories and chainable setters that return the same instance fill these in.
 */
package unnamed;

public class PhotoSaveRequest {
    private String filePath;
    private boolean mirrored;
    private RecordConfig processor;

    public static PhotoSaveRequest newRequest(
                                              boolean mirrored, RecordConfig processor,
                                              String filePath) {
        return new PhotoSaveRequest()
                .setMirrored(mirrored)
                .setProcessor(processor)
                .setFilePath(filePath);
    }

    /**
     * Shorter factory that always sets mirrored to true.
     */
    public static PhotoSaveRequest newRequest(

            RecordConfig processor,
            String filePath) {
        return newRequest(true, processor, filePath);
    }

    /**
     * Unmirrored request whose getFilePath and getProcessor return null until they are set.
     */
    public static PhotoSaveRequest createDefault() {
        return newRequest(false,  null, null);
    }


    public String getFilePath() {
        return filePath;
    }

    public PhotoSaveRequest setFilePath(String path) {
        this.filePath = path;
        return this;
    }

    public boolean isMirrored() {
        return mirrored;
    }

    public PhotoSaveRequest setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
        return this;
    }

    public RecordConfig getProcessor() {
        return processor;
    }

    public PhotoSaveRequest setProcessor(RecordConfig processor) {
        this.processor = processor;
        return this;
    }

}
