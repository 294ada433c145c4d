/*
 * Scores 1 when a decomposition exists, with three suits and two honor types.
 */
package com.renrelin.mahjongscorelib;

class CheckerWuMenQi extends FanChecker {
  @Override
  public int check(Hand hand) {
    return (hand.mParsed.size() > 0 && hand.mNumSuit == 3 && hand.mNumZiType == 2) ? 1 : 0;
  }
}
