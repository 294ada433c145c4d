/*
 * Needs a five-group, four-shun decomposition. Every shun must start at rank 0 (one per suit) or
 * at rank 6 in a suit that already has a rank-0 shun, and there must be a rank-4 suit pair in a
 * suit with no rank-0 shun.
 */
package com.renrelin.mahjongscorelib;

class CheckerSanSeShuangLongHui extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    for (int idx = 0; idx < hand.mParsed.size(); idx++) {
      Hand.Parsed p = hand.mParsed.get(idx);
      if (p.numFu == 5 && p.numShun == 4) {
        boolean[] suit = new boolean[3];
        byte duiT = -1;
        for (int j = 0; j < 5; j++) {
          byte t = p.getStartTile(j);
          if (p.isDui(j) && !Hand.isZi(t) && t % 9 == 4) duiT = t;
          else if (p.isShun(j) && t % 9 == 0) {
            if (suit[t / 9]) return result;
            suit[t / 9] = true;
          } else if (!p.isShun(j) || t % 9 != 6 || !suit[t / 9]) return result;
        }
        if (duiT != -1 && !suit[duiT / 9]) {
          commonRestrictParsed(hand, p);
          result = 1;
        }
        // Only the first five-group, four-shun decomposition is tried.
        break;
      }
    }
    return result;
  }
}
