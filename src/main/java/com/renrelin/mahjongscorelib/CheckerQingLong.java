/*
 * Delegates to commonCheckYiSeSan with true and 3, returning its score.
 */
package com.renrelin.mahjongscorelib;

class CheckerQingLong extends FanChecker {
  @Override
  public int check(Hand hand) {
    return commonCheckYiSeSan(hand, true, 3);
  }
}
