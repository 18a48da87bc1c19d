package unnamed;

/**
 * Event posted on the chat bus when the lucky-wheel entry of the chat's "more" panel is tapped;
 * the chat screen opens the wheel for the current peer.
 */
public class LuckyWheel {
}
