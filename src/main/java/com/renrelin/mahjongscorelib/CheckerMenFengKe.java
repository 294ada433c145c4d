/*
 * Returns 1 when the first parse has a ke starting at START_F plus mMenFeng.
 */
package com.renrelin.mahjongscorelib;

class CheckerMenFengKe extends FanChecker {

	@Override
	public int check(Hand pHand) {
		if (pHand.mParsed.size() > 0) {
			Hand.Parsed p = pHand.mParsed.get(0);
			for (int j=0; j<p.numFu; j++) {
				if (p.isKe(j) && p.getStartTile(j) == pHand.mMenFeng + Hand.START_F) {
					// When mMenFeng differs from mQuanFeng, that parse's numFengKe is decremented.
					// This changes the shared parse object for anything that reads it afterwards.
					if (pHand.mMenFeng != pHand.mQuanFeng) {
						p.numFengKe--;
					}
					return 1;
				}
			}
		}

		return 0;
	}
}
