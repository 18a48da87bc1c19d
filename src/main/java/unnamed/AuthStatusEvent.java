package unnamed;

/** Posted when the video authentication was submitted; status 1 = submitted. */
public class AuthStatusEvent {
    public int status;

    public AuthStatusEvent(int status) {
        this.status = status;
    }
}
