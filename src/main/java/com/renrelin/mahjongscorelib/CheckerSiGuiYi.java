/*
 * Returns how many tile kinds appear four times in mTileNumMap, less the gangs in mParsedMingAn,
 * or 0 when no decomposition exists.
 */
package com.renrelin.mahjongscorelib;

class CheckerSiGuiYi extends FanChecker {
  @Override
  public int check(Hand hand) {
    if (hand.mParsed.size() > 0) {
      int count = 0;
      int idx;
      for (idx = 0; idx < 34; idx++) {
        if (hand.mTileNumMap[idx] == 4) count++;
      }
      for (idx = 0; idx < hand.mParsedMingAn.numFu; idx++) {
        // For example, two kinds held four times with one of them a gang give 1.
        if (hand.mParsedMingAn.isGang(idx)) count--;
      }
      return count;
    } else return 0;
  }
}
