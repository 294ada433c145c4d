/*
 * Scores 1 when the first five-group parse holds only Shun starting at offset 0 or 6 of the suit
 * of mTiles[0], at most two of each, plus a Dui at offset 4.
 */
package com.renrelin.mahjongscorelib;

class CheckerYiSeShuangLongHui extends FanChecker {
	public int check(Hand hand) {
		int suit = hand.mTiles[0] / 9;
		int cntLowShun = 0, cntHighShun = 0;
		for (int i = 0; i < hand.mParsed.size(); i++) {
			Hand.Parsed parsed = hand.mParsed.get(i);
			if (parsed.numFu != 5)
				continue;
			for (int j = 0; j < 5; j++) {
				if (parsed.isDui(j)
						&& parsed.getStartTile(j) == suit * 9 + 4)
					continue;
				else if (parsed.isShun(j)) {
					if (parsed.getStartTile(j) == suit * 9) {
						// A third Shun at either end, or any other group, returns 0 at once, so
						// later parses are never tried.
						if (++cntLowShun > 2)
							return 0;
					} else if (parsed.getStartTile(j) == suit * 9 + 6) {
						if (++cntHighShun > 2)
							return 0;
					} else
						return 0;
				} else 
					return 0;
			}
			commonRestrictParsed(hand, parsed);
			return 1;
		}
		return 0;
	}
}
