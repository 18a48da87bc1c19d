/*
 * A plain holder with two string fields that start null; nothing checks the type or result values.
 */
package com.mm.michat.chat.model;

/**
 * Small game message: which game and its result.
 */
public class SmallGameMessageInfo {
    private String gameType;
    private String gameResult;

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getGameResult() {
        return gameResult;
    }

    public void setGameResult(String gameResult) {
        this.gameResult = gameResult;
    }
}
