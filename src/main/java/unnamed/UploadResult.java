package unnamed;

/** What the file upload (ImageUploader.uploadFile) answers: the stored file's url. */
public class UploadResult {
    public String url;

    public UploadResult() {
    }

    public UploadResult(String url) {
        this.url = url;
    }
}
