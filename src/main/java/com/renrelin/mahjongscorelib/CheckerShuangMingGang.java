/*
 * Scores 1 when the first five groups of the first decomposition hold exactly two gangs and at
 * least one of them is ming.
 */
package com.renrelin.mahjongscorelib;

class CheckerShuangMingGang extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    if (hand.mParsed.size() > 0) {
      Hand.Parsed p = hand.mParsed.get(0);
      int gangCount = 0;
      int mingCount = 0;
      for (int j = 0; j < 5; j++) {
        if (p.isGang(j)) {
          gangCount++;
          if (p.isMing(j)) mingCount++;
        }
      }
      // For example, one ming gang and one gang that is not ming still score 1.
      if (gangCount == 2 && mingCount > 0) result = 1;
    }
    return result;
  }
}
