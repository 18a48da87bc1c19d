/*
 * Holds a jump URL and a label/value pair as plain mutable strings, each read and written through
 * its own getter and setter with no checks.
 */
package unnamed;

public class BannerInfo {

    private   String jump_url;

    private   String extraLabel;
    private  String extraValue;

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }


    public String getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(String extraValue) {
        this.extraValue = extraValue;
    }

    public String getExtraLabel() {
        return extraLabel;
    }

    public void setExtraLabel(String extraLabel) {
        this.extraLabel = extraLabel;
    }
}
