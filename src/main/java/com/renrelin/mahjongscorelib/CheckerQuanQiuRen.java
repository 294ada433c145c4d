/*
 * Scores 1 when all five groups of the first decomposition are ming and mIsZiMo is false.
 */
package com.renrelin.mahjongscorelib;

class CheckerQuanQiuRen extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    if (hand.mParsed.size() > 0) {
      Hand.Parsed p = hand.mParsed.get(0);
      if (p.numMing == 5 && !hand.mIsZiMo) result = 1;
    }
    return result;
  }
}
