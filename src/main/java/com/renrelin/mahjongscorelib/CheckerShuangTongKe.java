/*
 * Returns 1 or 2 for the first five-group decomposition with at most two shun whose suited ke
 * repeat a rank t % 9. Each ke whose rank has already been seen adds one.
 */
package com.renrelin.mahjongscorelib;

class CheckerShuangTongKe extends FanChecker {
  @Override
  public int check(Hand hand) {
    int ret = 0;
    for (int i = 0; i < hand.mParsed.size(); i++) {
      // ret restarts for each decomposition, and a count of 0 or 3 moves on to the next; e.g. ke
      // of rank 2 in three suits gives ret 2.
      ret = 0;
      Hand.Parsed p = hand.mParsed.get(i);
      if (p.numFu == 5 && p.numShun <= 2) {
        int map = 0;
        for (int j = 0; j < p.numFu; j++) {
          byte t = p.getStartTile(j);
          if (!Hand.isZi(t) && p.isKe(j)) {
            if (((1 << t % 9) & map) != 0) ret++;
            else map |= (1 << t % 9);
          }
        }
        if (ret == 1 || ret == 2) {
          commonRestrictParsed(hand, p);
          return ret;
        }
      }
    }
    return 0;
  }
}
