/*
 * Scores 1 for the first five-group parse where, with Dui ignored, every group but exactly one is
 * a Shun sharing one start tile, then restricts the hand to that parse.
 */
package com.renrelin.mahjongscorelib;

class CheckerYiSeSanTongShun extends FanChecker {
	public int check(Hand hand) {
		for (int i = 0; i < hand.mParsed.size(); i++) {
			Hand.Parsed parsed = hand.mParsed.get(i);
			if (parsed.numFu != 5)
				continue;
			int j;
			byte s, s1 = -1;
			int tolerance = 1, same = 0;
			for (j = 0; j < parsed.numFu; j++) {
				s = parsed.getStartTile(j);
				if (parsed.isShun(j)) {
					if (s1 != -1 && s1 != s) {
						if (tolerance > 0) {
							tolerance--;
							// After a lone first Shun, this start is the one the others share.
							if (same == 1)
								s1 = s;
							continue;
						} else
							break;
					}
					s1 = s;
					same++;
				} else if (!parsed.isDui(j)) {
					if (tolerance > 0) {
						tolerance--;
						continue;
					} else
						break;
				}
			}
			// tolerance == 0 demands exactly one odd group: Shun starts 2,2,2 plus a Ke and a Dui
			// pass, while four Shun on 2 plus a Dui leave tolerance at 1 and fail.
			if (j == parsed.numFu && tolerance == 0) {
				commonRestrictParsed(hand, parsed);
				return 1;
			}
		}
		return 0;
	}
}
