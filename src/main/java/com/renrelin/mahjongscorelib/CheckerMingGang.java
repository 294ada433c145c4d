package com.renrelin.mahjongscorelib;

/**
 * Scores 1 only when the first decomposition holds exactly one gang and that gang is ming;
 * otherwise 0.
 */
class CheckerMingGang extends FanChecker {
  @Override
  public int check(Hand hand) {
    if (hand.mParsed.size() > 0) {
      int ret = 0;
      int mingCount = 0;
      Hand.Parsed p = hand.mParsed.get(0);
      for (int j = 0; j < p.numFu; j++) {
        if (p.isGang(j)) {
          if (p.isMing(j)) mingCount++;
          ret++;
        }
      }
      // A ming gang that sits beside other gangs scores 0 here.
      if (mingCount == 1 && ret == 1) return 1;
    }
    return 0;
  }
}
