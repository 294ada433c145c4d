/*
 * Delegates to commonCheckTwoSeqs with true and 3, returning its result unchanged.
 */
package com.renrelin.mahjongscorelib;

class CheckerLianLiu extends FanChecker {

	@Override
	public int check(Hand pHand) {
		return commonCheckTwoSeqs(pHand, true, 3);
	}
}
