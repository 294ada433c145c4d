/*
 * Scores 1 for the first five-group decomposition that has no shun, after passing it to
 * commonRestrictParsed; otherwise 0.
 */
package com.renrelin.mahjongscorelib;

class CheckerPengPengHu extends FanChecker {
  @Override
  public int check(Hand hand) {
    for (int i = 0; i < hand.mParsed.size(); i++) {
      Hand.Parsed p = hand.mParsed.get(i);
      if (p.numFu == 5) {
        boolean flag = true;
        // Since numFu is 5 here, scanning five groups covers the whole decomposition.
        for (int j = 0; j < 5; j++) {
          if (p.isShun(j)) {
            flag = false;
            break;
          }
        }
        if (flag) {
          commonRestrictParsed(hand, p);
          return 1;
        }
      }
    }
    return 0;
  }
}
