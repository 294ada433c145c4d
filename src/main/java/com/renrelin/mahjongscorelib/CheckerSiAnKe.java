package com.renrelin.mahjongscorelib;

class CheckerSiAnKe extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    for (int idx = 0; idx < hand.mParsed.size(); idx++) {
      Hand.Parsed p = hand.mParsed.get(idx);
      if (p.numFu == 5) {
        int j;
        // No group may be a shun, and none but the pair may be ming (a pair won on a discard is).
        for (j = 0; j < 5; j++) {
          if ((p.isMing(j) && !p.isDui(j)) || p.isShun(j)) break;
        }
        if (j == 5) {
          commonRestrictParsed(hand, p);
          result = 1;
        }
        // Only the first five-group parse is tried.
        break;
      }
    }
    return result;
  }
}
