/*
 * Scores 1 for a parsed hand below START_F whose every tile value mod 9 is under 4.
 */
package com.renrelin.mahjongscorelib;

class CheckerXiaoYuWu extends FanChecker {
	public int check(Hand hand) {
		if (hand.mMaxTile < Hand.START_F && hand.mParsed.size() > 0) {
			for (int i = 0; i < hand.mNum; i++) {
				if (hand.mTiles[i] % 9 >= 4)
					return 0;
			}
			return 1;
		}
		return 0;
	}
}
