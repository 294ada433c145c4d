/*
 * Scores 1 when a decomposition exists and no honor type appears.
 */
package com.renrelin.mahjongscorelib;

class CheckerWuZi extends FanChecker {
  @Override
  public int check(Hand hand) {
    return (hand.mParsed.size() > 0 && hand.mNumZiType == 0) ? 1 : 0;
  }
}
