/*
 * Process-wide holder of the speed-match flag, with thin wrappers that forward match actions and
 * lists to the CallConfig2 singleton. The flag is only kept here and changes only through
 * setMatching. Every other method reads or writes CallConfig2 state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Video speed-match (视频速配) state seen from the home page: whether a match is running, the
 * rolling texts and head photos that the match screen shows, and the way back into a running
 * match call. The match queue heartbeat itself lives in CallConfig2.
 */
public class MatchCallManager {
    private static MatchCallManager instance;
    private boolean matching;

    /**
     * Creates the instance lazily; the second null check inside the lock stops two threads that
     * both saw null from making two instances.
     */
    public static MatchCallManager getInstance() {
        if (instance == null) {
            synchronized (MatchCallManager.class) {
                if (instance == null) {
                    instance = new MatchCallManager();
                }
            }
        }
        return instance;
    }

    /** The same instance as getInstance(), under the name the live room uses. */
    public static MatchCallManager getMatchManager() {
        return getInstance();
    }

    public boolean isMatching() {
        return matching;
    }

    public void setMatching(boolean matching) {
        this.matching = matching;
    }

    /** Forgets the call of the last match, so no later check re-enters it. */
    public void resetMatch() {
        CallConfig2.getInstance().setCallInfo(null);
        CallConfig2.getInstance().setMatchActive(false);
    }

    /** Leaves the match queue: stops the heartbeat and tells the server "quit". */
    public void stopMatch() {
        CallConfig2.getInstance().stopHeartbeat();
        CallConfig2.getInstance().quitMatch();
    }

    /**
     * True when a match call is running and can be re-entered; with restart the match call screen
     * is opened again.
     */
    public boolean checkMatchState(boolean restart) {
        return CallConfig2.getInstance().tryStartMatchCall(restart);
    }

    public void addSuccessCdr(List<String> cdr) {
        // Copies the current list, adds to the copy, then stores it, so the list got from
        // CallConfig2 is never changed in place. For example, a stored [a] plus [b, c] becomes a
        // new [a, b, c]; duplicates are kept.
        List<String> list = new ArrayList<>(CallConfig2.getInstance().getMatchSuccess_Cdr());
        list.addAll(cdr);
        CallConfig2.getInstance().setMatchSuccess_Cdr(list);
    }

    public void addHeadphoPv(List<String> headphos) {
        // Follows the same copy, append and store steps as addSuccessCdr.
        List<String> list = new ArrayList<>(CallConfig2.getInstance().getMatchHeadphoPv());
        list.addAll(headphos);
        CallConfig2.getInstance().setMatchHeadphoPv(list);
    }
}
