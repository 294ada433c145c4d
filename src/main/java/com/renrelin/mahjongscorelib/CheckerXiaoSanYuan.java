/*
 * Scores 1 only when exactly one decomposition exists, with five groups, at most two shun, exactly
 * two jian ke, and no pair that is a non-jian tile.
 */
package com.renrelin.mahjongscorelib;

class CheckerXiaoSanYuan extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    if (hand.mParsed.size() == 1) {
      Hand.Parsed p = hand.mParsed.get(0);
      if (p.numFu == 5 && p.numShun <= 2) {
        int jianKeCount = 0;
        int j;
        for (j = 0; j < p.numFu; j++) {
          byte t = p.getStartTile(j);
          if (p.isKe(j) && Hand.isJian(t)) jianKeCount++;
          else if (p.isDui(j) && !Hand.isJian(t)) break;
        }
        // j reaches 5 only when no non-jian pair caused a break.
        if (j == 5 && jianKeCount == 2) result = 1;
      }
    }
    return result;
  }
}
