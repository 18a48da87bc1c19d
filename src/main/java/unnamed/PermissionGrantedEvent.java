/*
 * Carries one public, mutable String with the granted permission's name.
 */
package unnamed;

/** Posted when the user granted a runtime permission (the permission's name). */
public class PermissionGrantedEvent {
    public String permission;

    public PermissionGrantedEvent(String permission) {
        this.permission = permission;
    }
}
