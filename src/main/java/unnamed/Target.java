package unnamed;

/**
 * What a camera recording is opened onto (Opener.open, RecordControl.open); no caller reads
 * anything from it.
 */
public interface Target {
}
