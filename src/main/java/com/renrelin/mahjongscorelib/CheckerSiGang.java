/*
 * Scores 1 when a decomposition exists and mNum equals Hand.MAX_NUM_HAND_TILES.
 */
package com.renrelin.mahjongscorelib;

class CheckerSiGang extends FanChecker {
  @Override
  public int check(Hand hand) {
    return (hand.mParsed.size() > 0 && hand.mNum == Hand.MAX_NUM_HAND_TILES) ? 1 : 0;
  }
}
