/*
 * Scores 1 for the first five-group decomposition whose numFengKe is 3, which it passes to
 * commonRestrictParsed.
 */
package com.renrelin.mahjongscorelib;

class CheckerSanFengKe extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    for (int idx = 0; idx < hand.mParsed.size(); idx++) {
      Hand.Parsed p = hand.mParsed.get(idx);
      if (p.numFu == 5 && p.numFengKe == 3) {
        commonRestrictParsed(hand, p);
        result = 1;
        break;
      }
    }
    return result;
  }
}
