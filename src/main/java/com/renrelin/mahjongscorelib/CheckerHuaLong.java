/*
 * Delegates to commonCheckSanSe with true and 3, returning its result unchanged.
 */
package com.renrelin.mahjongscorelib;

class CheckerHuaLong extends FanChecker {

	@Override
	public int check(Hand pHand) {
		return this.commonCheckSanSe(pHand, true, 3);
	}
}
