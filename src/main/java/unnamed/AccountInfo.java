/*
 * Mutable holder for three strings (phone, zone, udid). The constructor sets all three, the
 * setters replace any of them later, and nothing is checked, so null or empty values are kept as
 * given.
 */
package unnamed;

public class AccountInfo {
    String phone;
    String zone;
    String udid;

    public AccountInfo(String phone, String zone, String udid) {
        this.phone = phone;
        this.zone = zone;
        this.udid = udid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}
