/*
 * Holds the four string parts of a failed verification as plain getter and setter pairs, with no
 * checks.
 */
package unnamed;

/**
 * Why a face verification did not succeed: the error domain (network, params, native process,
 * compare …), the code, a text to show and the detailed reason.
 */
public class FaceVerifyError {
    private String domain;
    private String code;
    private String desc;
    private String reason;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getCode() {
        return code;
    }

    /**
     * The setter is named setErrorCode while the getter is getCode; both use the same code field.
     */
    public void setErrorCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
