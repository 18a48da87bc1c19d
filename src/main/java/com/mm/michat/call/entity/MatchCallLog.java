/*
 * A holder with two lists and no initial values, so a message without a key leaves that list null.
 */
package com.mm.michat.call.entity;

import java.util.List;

/**
 * Pushed by the server while a speed-match runs (IM custom message): fresh heads for the planet
 * view and the latest successful matches for the rolling line.
 */
public class MatchCallLog {
    public List<String> matchHeadphoPv;
    public List<String> matchSuccess_Cdr;
}
