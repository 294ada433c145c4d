/*
 * Scores 1 when a decomposition exists and the hand's mIsMiaoShouHuiChun flag is set.
 */
package com.renrelin.mahjongscorelib;

class CheckerMiaoShouHuiChun extends FanChecker {
  @Override
  public int check(Hand hand) {
    return hand.mParsed.size() > 0 && hand.mIsMiaoShouHuiChun ? 1 : 0;
  }
}
