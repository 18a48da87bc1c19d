package unnamed;

/**
 * An event of a media player, reported to a MediaPlayerCallback together with the player.
 */
public class MediaPlayerEvent {
}
