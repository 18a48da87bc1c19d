/*
 * Carries the contact choice and a link; the one-argument constructor leaves the link as an empty
 * string, not null.
 */
package unnamed;

/** The user chose to contact customer service (from the list's errno -1 dialog), with the link when it is not a QQ link. */
public class ServiceContactEvent {
    public boolean contact;
    public String url = "";

    public ServiceContactEvent(boolean contact) {
        this.contact = contact;
    }

    public ServiceContactEvent(boolean contact, String url) {
        this.contact = contact;
        this.url = url;
    }
}
