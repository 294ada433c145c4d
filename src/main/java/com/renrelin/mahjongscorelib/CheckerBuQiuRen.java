/*
 * Returns 1 only when the first parse has no numMing groups and mIsZiMo is set.
 */
package com.renrelin.mahjongscorelib;

class CheckerBuQiuRen extends FanChecker {

	@Override
	public int check(Hand pHand) {
		if (pHand.mParsed.size() > 0) {
            Hand.Parsed p = pHand.mParsed.get(0);
            if (p.numMing == 0 && pHand.mIsZiMo)
                return 1;
        }
        return 0;
	}
}
