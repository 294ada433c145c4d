/*
 * Returns 1 for a parse of seven groups whose start tiles rise by exactly one each. The first such
 * parse goes to commonRestrictParsed.
 */
package com.renrelin.mahjongscorelib;

class CheckerLianQiDui extends FanChecker {

	@Override
	public int check(Hand pHand) {
		if (pHand.mParsed.size() > 0) {
			for (int k=0; k<pHand.mParsed.size(); k++) {
                               	Hand.Parsed p = pHand.mParsed.get(k);
                               	// Only parses with exactly seven groups are tested; all others are
                               	// skipped without affecting the result.
                               	if (p.numFu == 7) {
                                       	byte prev = p.getStartTile(0);
                       			int j = 0;
                       			for (j=1; j<7; j++) {
                                       	// For example, start tiles 9 through 15 pass. Any gap or
                                       	// repeat returns 0 for the whole check, so later parses
                                       	// are never tried.
                                       	if (p.getStartTile(j) == prev + 1) {
                                               	prev = p.getStartTile(j);
                                       	} else {
                                               	return 0;
                                       	}
                       			}

                       			// The highest start tile must not be zi and must share the lowest
                       			// one's suit; j is always 7 when this is reached.
                       			if (j == 7 && !Hand.isZi(prev) && Hand.isSameSuit(p.getStartTile(0), prev)) {
                               			commonRestrictParsed(pHand, p);
                               			return 1;
                       			}
                               	}
                        }
		}

		return 0;
	}
}
