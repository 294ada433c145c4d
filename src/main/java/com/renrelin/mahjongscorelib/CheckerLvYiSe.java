/*
 * Returns 1 when a parse exists and each of the first mNum tiles is one of the six values listed
 * below; any other tile returns 0.
 */
package com.renrelin.mahjongscorelib;

class CheckerLvYiSe extends FanChecker {

	@Override
	public int check(Hand pHand) {
		for (int k=0; k<pHand.mNum; k++) {
			if (pHand.mTiles[k] != 19 && pHand.mTiles[k] != 20 && pHand.mTiles[k] != 21 && pHand.mTiles[k] != 23 && pHand.mTiles[k] != 25 && pHand.mTiles[k] != 32) {
				return 0;
			}
		}

		return (pHand.mParsed.size() > 0)?1:0;
	}
}
