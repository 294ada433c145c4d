/*
 * Returns 1 when the first parse has at least five groups and numYao is zero.
 */
package com.renrelin.mahjongscorelib;

class CheckerDuanYao extends FanChecker {

	@Override
	public int check(Hand pHand) {
		if (pHand.mParsed.size() > 0) {
			Hand.Parsed p = pHand.mParsed.get(0);
			if (p.numFu >= 5 && p.numYao == 0) {
				return 1;
			}
		}

		return 0;
	}
}
