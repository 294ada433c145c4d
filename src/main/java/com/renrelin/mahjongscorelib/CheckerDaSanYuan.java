/*
 * Returns 1 when the first parse has a ke (isKe) starting at each of START_J, START_J+1 and
 * START_J+2.
 */
package com.renrelin.mahjongscorelib;

class CheckerDaSanYuan extends FanChecker {

	@Override
	public int check(Hand pHand) {
		if (pHand.mParsed.size() > 0) {
			int[] map = {0, 0, 0};
			Hand.Parsed p = pHand.mParsed.get(0);
			for (int k=0; k<p.numFu; k++) {
                                // Start tiles below START_J give a negative idx, and those above
                                // give 3 or more; both are skipped by the bounds test.
                                int idx = p.getStartTile(k) - Hand.START_J;
                                // fu type 1 or 2: ke or gang
                                if (idx >= 0 && idx < 3 && p.isKe(k)) {
                                        map[idx]++;
                                }
                        }
                        // map counts the matching ke for each offset, so any offset with a zero
                        // count returns 0.
                        for (int k=0; k<3; k++) {
                                if (map[k] == 0)
                                        return 0;
                        }
                        return 1;
		}

		return 0;
	}
}
