/*
 * Returns 1 when a parse exists, mMaxTile is below START_F, and every tile has rank (tile%9) 5 or
 * more.
 */
package com.renrelin.mahjongscorelib;

class CheckerDaYuWu extends FanChecker {

	@Override
	public int check(Hand pHand) {
		if (pHand.mMaxTile < Hand.START_F && pHand.mParsed.size() > 0) {
			for (int k=0; k<pHand.mNum; k++) {
				if (pHand.mTiles[k]%9 <= 4) {
					return 0;	
				}
			}
		} else {
			return 0;
		}

		return 1;
	}
}
