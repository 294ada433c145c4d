/*
 * Applies only when no decomposition exists yet, mFirstNormal is 0 and mFirstAn equals mNum. Suit
 * tiles must keep the spacing, t % 3 and unique-rank rules, and honors must run one after another
 * up to the last. On success it appends an empty Hand.Parsed, so mParsed is no longer empty for
 * later checks.
 */
package com.renrelin.mahjongscorelib;

class CheckerQiXingBuKao extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    if (hand.mParsed.size() != 0 || hand.mFirstNormal != 0 || hand.mFirstAn != hand.mNum) return result;
    int map = 0;
    byte prev = hand.mTiles[0];
    for (int idx = 1; idx < hand.mNum; idx++) {
      // From the first honor on, each tile must be exactly one more than the one before it.
      if (prev >= Hand.START_F) {
        if (prev + 1 != hand.mTiles[idx]) return result;
      } else if (prev / 9 == hand.mTiles[idx] / 9) {
        // map is shared across suits, so a rank seen in one suit rejects the same rank in another;
        // tile 3 after tile 0 passes (gap 3, both 0 mod 3).
        int cur = 1 << hand.mTiles[idx] % 9;
        if (hand.mTiles[idx] - prev < 3 || hand.mTiles[idx] % 3 != prev % 3 || (map & cur) != 0) return result;
        map |= cur;
      }
      prev = hand.mTiles[idx];
    }
    // all seven honor tiles must be present, ending with the last one
    if (prev == 33) {
      hand.mParsed.add(new Hand.Parsed());
      result = 1;
    }
    return result;
  }
}
