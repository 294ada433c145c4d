/*
 * Returns 1 for a parsed hand with mFirstNormal 0 and mIsZiMo clear.
 */
package com.renrelin.mahjongscorelib;

class CheckerMenQianQing extends FanChecker {

	@Override
	public int check(Hand pHand) {
		return (pHand.mParsed.size() > 0 && pHand.mFirstNormal == 0 && !pHand.mIsZiMo)?1:0;
	}
}
