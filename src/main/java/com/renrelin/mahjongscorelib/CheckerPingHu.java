/*
 * Scores 1 for the first five-group decomposition that holds four shun, after passing it to
 * commonRestrictParsed.
 */
package com.renrelin.mahjongscorelib;

class CheckerPingHu extends FanChecker {
  @Override
  public int check(Hand hand) {
    // Testing only mMaxTile rejects any hand whose largest tile is an honor.
    if (Hand.isZi(hand.mMaxTile)) return 0;
    int result = 0;
    for (int idx = 0; idx < hand.mParsed.size(); idx++) {
      Hand.Parsed p = hand.mParsed.get(idx);
      if (p.numFu == 5 && p.numShun == 4) {
        commonRestrictParsed(hand, p);
        result = 1;
        break;
      }
    }
    return result;
  }
}
