/*
 * When no decomposition exists and both bitmaps equal exactly these values, appends an empty
 * Hand.Parsed and scores 1.
 */
package com.renrelin.mahjongscorelib;

class CheckerShiSanYao extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    if (hand.mParsed.size() <= 0 && hand.mTileMapSuit == (1 << 0 | 1 << 8 | 1 << 9 | 1 << 17 | 1 << 18 | 1 << 26) && hand.mTileMapZi == 127) {
      hand.mParsed.add(new Hand.Parsed());
      result = 1;
    }
    return result;
  }
}
