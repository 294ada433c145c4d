/*
 * Scores 1 for the first five-group parse in which every non-Dui group is a Shun below START_F and
 * all of them share one start tile, restricting the hand to that parse.
 */
package com.renrelin.mahjongscorelib;

class CheckerYiSeSiTongShun extends FanChecker {
	public int check(Hand hand) {
		for (int i = 0; i < hand.mParsed.size(); i++) {
			Hand.Parsed parsed = hand.mParsed.get(i);
			if (parsed.numFu != 5)
				continue;
			int j, s1 = -1;
			for (j = 0; j < parsed.numFu; j++) {
				if (parsed.getStartTile(j) >= Hand.START_F || !parsed.isShun(j)) {
					if (!parsed.isDui(j))
						break;
					else
						continue;
				}
				if (s1 != -1) {
					if (s1 != parsed.getStartTile(j))
						break;
				}
				s1 = parsed.getStartTile(j);
			}
			if (j == parsed.numFu) {
				commonRestrictParsed(hand, parsed);
				return 1;
			}
		}
		return 0;
	}
}
