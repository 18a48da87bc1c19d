package unnamed;

/**
 * Posted when a chat is opened while a chat screen is already in the activity stack, so that
 * screen can close or switch to the new peer.
 */
public class ChatActivityInStackEvent {
}
