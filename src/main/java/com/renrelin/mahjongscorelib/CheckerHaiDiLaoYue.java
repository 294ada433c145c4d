/*
 * Returns 1 for a parsed hand that has mIsHaiDiLaoYue set and mIsZiMo clear.
 */
package com.renrelin.mahjongscorelib;

class CheckerHaiDiLaoYue extends FanChecker {

	@Override
	public int check(Hand pHand) {
		 return (pHand.mParsed.size() > 0 && !pHand.mIsZiMo && pHand.mIsHaiDiLaoYue)?1:0;
	}
}
