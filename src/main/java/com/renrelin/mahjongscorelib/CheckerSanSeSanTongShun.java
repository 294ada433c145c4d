/*
 * Delegates to commonCheckSanSe with true and 0, returning its score.
 */
package com.renrelin.mahjongscorelib;

class CheckerSanSeSanTongShun extends FanChecker {
  @Override
  public int check(Hand hand) {
    return commonCheckSanSe(hand, true, 0);
  }
}
