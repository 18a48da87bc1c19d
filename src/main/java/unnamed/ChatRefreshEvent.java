package unnamed;

/**
 * Posted when a chat screen is opened while another one is already in the activity stack, so the
 * older screen can bring itself up to date.
 */
public class ChatRefreshEvent {
}
