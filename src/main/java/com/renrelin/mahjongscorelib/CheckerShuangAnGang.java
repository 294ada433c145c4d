/*
 * Scores 1 when a decomposition exists and mNum - mFirstAn equals 8.
 */
package com.renrelin.mahjongscorelib;

class CheckerShuangAnGang extends FanChecker {
  @Override
  public int check(Hand hand) {
    return (hand.mParsed.size() > 0 && hand.mNum - hand.mFirstAn == 8) ? 1 : 0;
  }
}
