/*
 * Returns 1 when exactly one parse exists and it has a ke starting at each of the four tiles from
 * START_F.
 */
package com.renrelin.mahjongscorelib;

class CheckerDaSiXi extends FanChecker {

	@Override
	public int check(Hand pHand) {
		// If mTiles[2] is below START_F, or the number of parses is anything but one, the check
		// returns 0 before counting.
		if (pHand.mTiles[2] < Hand.START_F || pHand.mParsed.size() != 1)
                        return 0;
                else {
			int[] map = {0, 0, 0, 0};
			Hand.Parsed p = pHand.mParsed.get(0);
			for (int k=0; k<p.numFu; k++) {
                                // Offsets outside 0..3 are ignored, so suit tiles never reach map.
                                int idx = p.getStartTile(k) - Hand.START_F;
                                // fu type 1 or 2: ke or gang
                                if (idx >= 0 && idx < 4 && p.isKe(k)) {
                                        map[idx]++;
                                }
                        }
                        // All four offsets need at least one ke.
                        for (int k=0; k<4; k++) {
                                if (map[k] == 0)
                                        return 0;
                        }

                        return 1;

		}
	}
}
