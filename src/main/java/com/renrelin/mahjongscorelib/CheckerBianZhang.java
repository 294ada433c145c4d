/*
 * Scores 1 when mHuTile completes a concealed sequence at its edge. Parses are tried in order, and
 * the first one that matches is kept.
 */
package com.renrelin.mahjongscorelib;

class CheckerBianZhang extends FanChecker {

	@Override
	public int check(Hand pHand) {
		for (int k=0; k<pHand.mParsed.size(); k++) {
                        Hand.Parsed p = pHand.mParsed.get(k);
                        int ret = 0;

                        for (int j=0; j<p.numFu; j++) {
                                if (p.isShun(j) && !p.isMing(j)) {
                                        byte t = p.getStartTile(j);
                                        // Example: a start tile of rank 0 (t%9 == 0, say 9) with
                                        // mHuTile 11, or a start tile of rank 6 (say 6) with
                                        // mHuTile 6, counts as an edge wait.
                                        if ((t%9 == 0 && pHand.mHuTile == t+2) || (t%9 == 6 && pHand.mHuTile == t)) {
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
                                // The first parse that matches is passed to commonRestrictParsed
                                // before 1 is returned.
                                commonRestrictParsed(pHand, p);
                                return ret;
                        }
		}

		return 0;
	}
}
