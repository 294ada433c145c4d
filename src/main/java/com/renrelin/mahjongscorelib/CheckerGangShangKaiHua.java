/*
 * Returns mIsGangShangKaiHua as 1 or 0, but only when the first parse holds a gang; otherwise it
 * returns 0.
 */
package com.renrelin.mahjongscorelib;

class CheckerGangShangKaiHua extends FanChecker {

	@Override
	public int check(Hand pHand) {
		 if (pHand.mParsed.size() > 0) {
                        Hand.Parsed p = pHand.mParsed.get(0);
                        for (int j=0; j<p.numFu; j++) { 
                                 if (p.isGang(j)) {
					return (pHand.mIsGangShangKaiHua)?1:0;
                                 }
                        }
		}

		return 0;
	}
}
