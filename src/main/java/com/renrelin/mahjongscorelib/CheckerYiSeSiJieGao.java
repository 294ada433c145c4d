package com.renrelin.mahjongscorelib;

class CheckerYiSeSiJieGao extends FanChecker {
	public int check(Hand hand) {
		for (int i = 0; i < hand.mParsed.size(); i++) {
			Hand.Parsed parsed = hand.mParsed.get(i);
			if (parsed.numFu != 5)
				continue;
			int j, s1 = -1;
			for (j = 0; j < parsed.numFu; j++) {
				// Pairs are skipped; any other group must be a suit pung or kong starting one above
				// the last in the same suit, e.g. 3,4,5,6.
				if (parsed.getStartTile(j) >= Hand.START_F || !parsed.isKe(j)) {
					if (!parsed.isDui(j))
						break;
					else
						continue;
				}
				if (s1 != -1) {
					if (s1 + 1 != parsed.getStartTile(j) || !Hand.isSameSuit((byte) s1, parsed.getStartTile(j)))
						break;
				}
				s1 = parsed.getStartTile(j);
			}
			if (j == parsed.numFu && s1 < Hand.START_F) {
				commonRestrictParsed(hand, parsed);
				return 1;
			}
		}
		return 0;
	}
}
