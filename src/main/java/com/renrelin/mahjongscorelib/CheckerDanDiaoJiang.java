/*
 * Scans every group of every parse and returns 1 at the first pair (isDui) whose start tile equals
 * mHuTile. Sequences are not examined, so they never block this result.
 */
package com.renrelin.mahjongscorelib;

class CheckerDanDiaoJiang extends FanChecker {

	@Override
	public int check(Hand pHand) {
		for (int k=0; k<pHand.mParsed.size(); k++) {
			Hand.Parsed p = pHand.mParsed.get(k);

			for (int j=0; j<p.numFu; j++) {
                                if (p.isDui(j) && pHand.mHuTile == p.getStartTile(j)) {
                                        return 1;
                                } 
                        }
                }
                
		return 0;
	}
}
