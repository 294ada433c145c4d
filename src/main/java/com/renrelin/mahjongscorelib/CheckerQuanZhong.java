/*
 * Scores 1 when a decomposition exists, no honor is present and every tile's rank t % 9 lies
 * between 3 and 5.
 */
package com.renrelin.mahjongscorelib;

class CheckerQuanZhong extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    if (hand.mMaxTile < Hand.START_F && hand.mParsed.size() > 0) {
      for (int idx = 0; idx < hand.mNum; idx++) {
        if (hand.mTiles[idx] % 9 <= 2 || hand.mTiles[idx] % 9 >= 6) return result;
      }
      result = 1;
    }
    return result;
  }
}
