/*
 * Delegates to commonCheckTwoSeqs with true and 6, returning its result unchanged.
 */
package com.renrelin.mahjongscorelib;

class CheckerLaoShaoFu extends FanChecker {

	@Override
	public int check(Hand pHand) {
		return commonCheckTwoSeqs(pHand, true, 6);
	}
}
