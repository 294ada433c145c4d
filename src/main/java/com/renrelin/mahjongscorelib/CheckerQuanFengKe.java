/*
 * Scores 1 when the first decomposition holds a ke of tile mQuanFeng + Hand.START_F.
 */
package com.renrelin.mahjongscorelib;

class CheckerQuanFengKe extends FanChecker {
  @Override
  public int check(Hand hand) {
    int result = 0;
    if (hand.mParsed.size() > 0) {
      Hand.Parsed p = hand.mParsed.get(0);
      for (int j = 0; j < p.numFu; j++) {
        if (p.isKe(j) && p.getStartTile(j) == hand.mQuanFeng + Hand.START_F) {
          // Lowers numFengKe by one, so any check that reads the count afterwards sees one fewer.
          p.numFengKe--;
          result = 1;
          break;
        }
      }
    }
    return result;
  }
}
