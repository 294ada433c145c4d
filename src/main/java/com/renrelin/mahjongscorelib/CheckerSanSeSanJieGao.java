/*
 * Delegates to commonCheckSanSe with false and 1, returning its score.
 */
package com.renrelin.mahjongscorelib;

class CheckerSanSeSanJieGao extends FanChecker {
  @Override
  public int check(Hand hand) {
    return commonCheckSanSe(hand, false, 1);
  }
}
