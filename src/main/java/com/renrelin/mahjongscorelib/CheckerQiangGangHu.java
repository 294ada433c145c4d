/*
 * Scores 1 when a decomposition exists, the hu tile appears once in mTileNumMap, and
 * mIsQiangGangHu is set.
 */
package com.renrelin.mahjongscorelib;

class CheckerQiangGangHu extends FanChecker {
  @Override
  public int check(Hand hand) {
    if ((hand.mParsed.size() > 0) && (hand.mTileNumMap[hand.mHuTile] == 1) && hand.mIsQiangGangHu) return 1;
    return 0;
  }
}
