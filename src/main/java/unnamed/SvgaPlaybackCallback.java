/*
 * Declares only the contract, four void methods, so a listener learns of playback events without
 * returning anything to the player.
 */
package unnamed;

/**
 * What an SVGAImageView reports about a run of its animation: paused, finished, a repeat begun, and each step
 * (frame index and fraction played).
 */
public interface SvgaPlaybackCallback {

    void onPause();

    void onFinished();

    void onRepeat();

    void onStep(int frame, double percentage);
}
