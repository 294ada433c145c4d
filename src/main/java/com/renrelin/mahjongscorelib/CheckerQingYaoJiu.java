/*
 * Scores 1 when some decomposition of five or more groups has no shun and no honor, and every
 * group starts at rank 0 or 8.
 */
package com.renrelin.mahjongscorelib;

class CheckerQingYaoJiu extends FanChecker {
  @Override
  public int check(Hand hand) {
    for (int i = 0; i < hand.mParsed.size(); i++) {
      Hand.Parsed p = hand.mParsed.get(i);
      if (p.numFu >= 5) {
        int j;
        for (j = 0; j < p.numFu; j++) {
          byte t = p.getStartTile(j);
          if (Hand.isZi(t) || p.isShun(j)) break;
          if (t % 9 != 0 && t % 9 != 8) break;
        }
        // j reaches numFu only when no break fired.
        if (j == p.numFu) return 1;
      }
    }
    return 0;
  }
}
