/*
 * Returns 1 when a parse exists, mIsHuJueZhang is set, and mTileNumMap counts exactly one mHuTile.
 */
package com.renrelin.mahjongscorelib;

class CheckerHuJueZhang extends FanChecker {

	@Override
	public int check(Hand pHand) {
		return (pHand.mParsed.size() > 0 && pHand.mTileNumMap[pHand.mHuTile] == 1 && pHand.mIsHuJueZhang)?1:0;
	}
}
