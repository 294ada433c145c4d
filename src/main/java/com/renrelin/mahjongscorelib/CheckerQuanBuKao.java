/*
 * Uses the same suit spacing, t % 3 and unique-rank rules as the seven-honor check, but honors
 * need only be distinct. It needs mFirstNormal to be 0 and mFirstAn to equal mNum. It appends an
 * empty Hand.Parsed only when mParsed is empty, so a decomposition that is already there is kept.
 */
package com.renrelin.mahjongscorelib;

class CheckerQuanBuKao extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    if (hand.mFirstNormal == 0 && hand.mFirstAn == hand.mNum) {
      int map = 0;
      byte prev = hand.mTiles[0];
      for (int idx = 1; idx < hand.mNum; idx++) {
        if (Hand.isZi(prev)) {
          // Two equal neighbours mean a repeated honor.
          if (prev == hand.mTiles[idx]) return result;
        } else if (prev / 9 == hand.mTiles[idx] / 9) {
          int cur = 1 << hand.mTiles[idx] % 9;
          if (hand.mTiles[idx] - prev < 3 || hand.mTiles[idx] % 3 != prev % 3 || (map & cur) != 0) return result;
          map |= cur;
        }
        prev = hand.mTiles[idx];
      }
      if (hand.mParsed.size() == 0) {
        hand.mParsed.add(new Hand.Parsed());
      }
      result = 1;
    }
    return result;
  }
}
