package unnamed;

/**
 * Posted when the gift panel of the open chat screen should be shown.
 */
public class LiveChatShowGiftEvent {
}
