package com.mm.michat.personal.model;

/**
 * A row of the rank list in the form of the love (intimacy) ranking; the rank request fills
 * RankListData.loveList with it from the same rows as RankModel (no caller reads a field of it).
 */
public class LoveRankModel {
}
