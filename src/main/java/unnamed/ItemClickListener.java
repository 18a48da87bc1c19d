package unnamed;

/**
 * Marks a message that is sent without the send sound.
 */
public interface ItemClickListener {
}
