/*
 * Carries one verification outcome as plain fields with getters and setters and no validation.
 * Nothing ties error to success, because each is set on its own by whoever fills the result.
 */
package unnamed;

/**
 * The outcome of a face verification: success, the order number, the signature, live rate and
 * similarity scores, the captured face image and, on failure, the error.
 */
public class FaceVerifyResult {
    private boolean success;
    private String orderNo;
    private String sign;
    /**
     * liveRate and similarity are kept as strings, so callers must parse them before comparing
     * them as numbers.
     */
    private String liveRate;
    private String similarity;
    /**
     * faceImage is a string, not a bitmap; its form is whatever the code that sets it stores.
     */
    private String faceImage;
    private FaceVerifyError error;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLiveRate() {
        return liveRate;
    }

    public void setLiveRate(String liveRate) {
        this.liveRate = liveRate;
    }

    public String getSimilarity() {
        return similarity;
    }

    public void setSimilarity(String similarity) {
        this.similarity = similarity;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public FaceVerifyError getError() {
        return error;
    }

    public void setError(FaceVerifyError error) {
        this.error = error;
    }
}
