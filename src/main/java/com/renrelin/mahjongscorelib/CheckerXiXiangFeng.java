/*
 * Delegates to commonCheckTwoSeqs with false and 0, returning its score.
 */
package com.renrelin.mahjongscorelib;

class CheckerXiXiangFeng extends FanChecker {
  @Override
  public int check(Hand hand) {
    return commonCheckTwoSeqs(hand, false, 0);
  }
}
