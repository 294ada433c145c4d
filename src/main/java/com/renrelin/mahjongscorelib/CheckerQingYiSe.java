/*
 * Scores 1 when a decomposition exists, tiles span one suit and no honor type is present.
 */
package com.renrelin.mahjongscorelib;

class CheckerQingYiSe extends FanChecker {
  @Override
  public int check(Hand hand) {
    return (hand.mParsed.size() > 0 && hand.mNumSuit == 1 && hand.mNumZiType == 0) ? 1 : 0;
  }
}
