package com.renrelin.mahjongscorelib;

/**
 * Only the two masks are tested; the parse's groups are not examined.
 */
class CheckerTuiBuDao extends FanChecker {
  @Override
  public int check(Hand hand) {
    // only suit tiles outside the mask and the honor tile at bit 6 are allowed
    return (hand.mParsed.size() > 0 && (hand.mTileMapSuit & 0xf914c1ff) == 0 && (hand.mTileMapZi & ~(1<<6)) == 0) ? 1 : 0;
  }
}
