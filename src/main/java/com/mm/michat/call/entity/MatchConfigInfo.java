/*
 * The field names are the response keys. No list or string has an initial value, so a missing key
 * leaves null. RotationHint is a nested object holding only the list of tips.
 */
package com.mm.michat.call.entity;

import java.util.List;

/**
 * Speed-match settings (/match/match_config.php): how long to wait for a match, the heads and
 * texts turning on the planet view, the background music, the latest successful matches, the
 * rolling earnings hint and the rules page.
 */
public class MatchConfigInfo {
    /** Seconds to wait before the match gives up. */
    public int matchTimeout;
    public List<String> matchHeadphoPv;
    public List<String> matchCallTxt;
    public String matchMusic;
    public List<String> matchSuccess_Cdr;
    public RotationHint rotationHint;
    public String ruleExplainUrl;

    public static class RotationHint {
        public List<String> tips;
    }
}
