/*
 * Scores 1 for a five-group decomposition in which every shun starts at rank 2, 3 or 4 and every
 * other group is a pair or ke of rank 4.
 */
package com.renrelin.mahjongscorelib;

class CheckerQuanDaiWu extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    for (int idx = 0; idx < hand.mParsed.size(); idx++) {
      Hand.Parsed p = hand.mParsed.get(idx);
      if (p.numFu != 5) continue;
      for (int j = 0; j < p.numFu; j++) {
        if (p.isShun(j)) {
          // The first failing group returns 0 at once, without trying later decompositions.
          if ((p.getStartTile(j) % 9 != 2) && (p.getStartTile(j) % 9 != 3) && (p.getStartTile(j) % 9 != 4)) return result;
        } else if ((!p.isDui(j) && !p.isKe(j)) || (p.getStartTile(j) % 9 != 4)) return result;
      }
      commonRestrictParsed(hand, p);
      result = 1;
      break;
    }
    return result;
  }
}
