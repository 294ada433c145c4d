/*
 * Scores 1 for the first parse of five groups and four Shun whose Shun starts rise by one fixed
 * step of 1 or 2, such as 1,2,3,4 or 1,3,5,7, restricting the hand to that parse.
 */
package com.renrelin.mahjongscorelib;

class CheckerYiSeSiBuGao extends FanChecker {
	public int check(Hand hand) {
		for (int i = 0; i < hand.mParsed.size(); i++) {
			Hand.Parsed parsed = hand.mParsed.get(i);
			if (parsed.numFu != 5 || parsed.numShun != 4)
				continue;
			int j, delta = -1;
			byte s1 = -1;
			for (j = 0; j < parsed.numFu; j++) {
				if (!parsed.isShun(j))
					continue;
				if (s1 != -1) {
					byte s2 = parsed.getStartTile(j);
					// The first gap between two Shun starts fixes delta; each later gap must equal
					// it, or the scan breaks early and the parse fails.
					if (delta == -1) {
						if (s1 + 1 == s2)
							delta = 1;
						else if (s1 + 2 == s2)
							delta = 2;
						else
							break;
					} else {
						if (s1 + delta == s2)
							;
						else 
							break;
					}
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
