/*
 * Returns 1 for a parsed hand that has exactly one suit (mNumSuit) and at least one zi type.
 */
package com.renrelin.mahjongscorelib;

class CheckerHunYiSe extends FanChecker {

	@Override
	public int check(Hand pHand) {
		 return (pHand.mParsed.size() > 0 && pHand.mNumSuit == 1 && pHand.mNumZiType > 0)?1:0;
	}
}
