/*
 * Scores 1 for the first seven-group decomposition, which it hands to commonRestrictParsed;
 * otherwise 0.
 */
package com.renrelin.mahjongscorelib;

class CheckerQiDui extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    for (int idx = 0; idx < hand.mParsed.size(); idx++) {
      Hand.Parsed p = hand.mParsed.get(idx);
      if (p.numFu == 7) {
        commonRestrictParsed(hand, p);
        result = 1;
        // Later seven-group decompositions are not looked at.
        break;
      }
    }
    return result;
  }
}
