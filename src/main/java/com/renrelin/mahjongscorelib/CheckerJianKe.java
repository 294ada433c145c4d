/*
 * Returns 1 for the first parse whose numJianKe is exactly 1, after passing that parse to
 * commonRestrictParsed.
 */
package com.renrelin.mahjongscorelib;

class CheckerJianKe extends FanChecker {

	@Override
	public int check(Hand pHand) {
		for (int k=0; k<pHand.mParsed.size(); k++) {
			Hand.Parsed p = pHand.mParsed.get(k);
			if (p.numJianKe == 1) {
				commonRestrictParsed(pHand, p);
				return 1;
			}
		}
		
		return 0;
	}
}
