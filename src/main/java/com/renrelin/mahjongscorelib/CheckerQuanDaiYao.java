/*
 * Scores 1 for the first five-group decomposition whose numYao equals its group count, after
 * passing it to commonRestrictParsed.
 */
package com.renrelin.mahjongscorelib;

class CheckerQuanDaiYao extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    for (int idx = 0; idx < hand.mParsed.size(); idx++) {
      Hand.Parsed p = hand.mParsed.get(idx);
      if (p.numFu == 5 && p.numYao == p.numFu) {
        commonRestrictParsed(hand, p);
        result = 1;
        break;
      }
    }
    return result;
  }
}
