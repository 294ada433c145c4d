/*
 * Scores 1 for the first five-group decomposition with at most two shun and exactly two ke that
 * are not ming, after passing it to commonRestrictParsed.
 */
package com.renrelin.mahjongscorelib;

class CheckerShuangAnKe extends FanChecker {
  @Override
  public int check(Hand hand) {
    for (int idx = 0; idx < hand.mParsed.size(); idx++) {
      Hand.Parsed p = hand.mParsed.get(idx);
      if (p.numFu == 5 && p.numShun <= 2) {
        int keCount = 0;
        for (int j = 0; j < 5; j++) {
          if (!p.isMing(j) && p.isKe(j)) keCount++;
        }
        if (keCount == 2) {
          commonRestrictParsed(hand, p);
          return 1;
        }
      }
    }
    return 0;
  }
}
