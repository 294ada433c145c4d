/*
 * Returns (mNum - mFirstAn)/4 when any parse exists; for example, 18 and 10 give 2.
 */
package com.renrelin.mahjongscorelib;

class CheckerAnGang extends FanChecker {

	@Override
	public int check(Hand pHand) {
                return (pHand.mParsed.size() > 0)?((pHand.mNum - pHand.mFirstAn)/4):0;
	}
}
