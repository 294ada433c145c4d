/*
 * Scores 1 for a middle wait, where mHuTile equals a concealed sequence's start tile plus one.
 * Parses are tried in order.
 */
package com.renrelin.mahjongscorelib;

class CheckerKanZhang extends FanChecker {

	@Override
	public int check(Hand pHand) {
		for (int k=0; k<pHand.mParsed.size(); k++) {
			Hand.Parsed p = pHand.mParsed.get(k);
			int ret = 0;
			
			for (int j=0; j<p.numFu; j++) {
                                if (p.isShun(j) && !p.isMing(j)) {
                                	byte t = p.getStartTile(j);
                        		// For example, a sequence starting at 3 with mHuTile 4 sets ret.
                        		if (pHand.mHuTile == t+1) {
			                        ret = 1;
			                } else if (pHand.mHuTile == t || pHand.mHuTile == t+2) {
			                        return 0;
			                }
                                } else if (p.isDui(j)) {
			                if (pHand.mHuTile == p.getStartTile(j)) {
					     return 0;
			                }
                        	}
                        }
			if (ret > 0) {
				// The matching parse goes to commonRestrictParsed before ret is returned.
				commonRestrictParsed(pHand, p);
				return ret;
			}
		}
		
		return 0;
	}
}
