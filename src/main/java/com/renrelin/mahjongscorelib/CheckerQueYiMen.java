/*
 * Scores 1 when a decomposition exists and its tiles cover exactly two suits.
 */
package com.renrelin.mahjongscorelib;

class CheckerQueYiMen extends FanChecker {
  @Override
  public int check(Hand hand) {
    return (hand.mParsed.size() > 0 && hand.mNumSuit == 2) ? 1 : 0;
  }
}
