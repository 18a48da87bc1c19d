package unnamed;

/** Asks the price setting page to clear the pages it was about to jump to. */
public class ClearJumpPageEvent {
}
