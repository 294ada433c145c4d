/*
 * Scores 1 only when exactly one decomposition exists and it holds exactly three gangs.
 */
package com.renrelin.mahjongscorelib;

class CheckerSanGang extends FanChecker {
  @Override
  public int check(Hand hand) {
    if (hand.mParsed.size() == 1) {
      Hand.Parsed p = hand.mParsed.get(0);
      int num = 0;
      for (int j = 0; j < p.numFu; j++) {
        if (p.isGang(j)) num++;
      }
      if (num == 3) return 1;
    }
    return 0;
  }
}
