package unnamed;

/**
 * Posted to ask the video chat (视频聊) screen to start waiting for callers by itself.
 */
public class AutoLiveTakeTwoEvent {
}
