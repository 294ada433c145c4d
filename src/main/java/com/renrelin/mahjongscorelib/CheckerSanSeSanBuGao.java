/*
 * Delegates to commonCheckSanSe with true and 1, returning its score.
 */
package com.renrelin.mahjongscorelib;

class CheckerSanSeSanBuGao extends FanChecker {
  @Override
  public int check(Hand hand) {
    return commonCheckSanSe(hand, true, 1);
  }
}
