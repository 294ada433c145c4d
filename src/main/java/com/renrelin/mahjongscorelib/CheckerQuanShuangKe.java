package com.renrelin.mahjongscorelib;

class CheckerQuanShuangKe extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    if (hand.mParsed.size() > 0) {
      Hand.Parsed p = hand.mParsed.get(0);
      if (p.numFu >= 5) {
        int idx;
        for (idx = 0; idx < p.numFu; idx++) {
          // Every group must be a pung, kong or pair (fu type 1, 2 or 3), start at an odd rank
          // t % 9 (1, 3, 5 or 7) and be below 27.
          if (!(p.isKe(idx) || p.isDui(idx))) break;
          if (p.getStartTile(idx) % 9 % 2 == 0 || p.getStartTile(idx) >= Hand.START_F) break;
        }
        if (idx == p.numFu) result = 1;
      }
    }
    return result;
  }
}
