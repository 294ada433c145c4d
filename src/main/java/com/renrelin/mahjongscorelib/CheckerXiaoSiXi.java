/*
 * Returns 1 only when the hand has one parse of five groups, at most one Shun, exactly three Feng
 * Ke and no non-Feng Dui; otherwise 0.
 */
package com.renrelin.mahjongscorelib;

class CheckerXiaoSiXi extends FanChecker {
	public int check(Hand hand) {
		if (hand.mParsed.size() == 1) {
			Hand.Parsed parsed = hand.mParsed.get(0);
			if (parsed.numFu != 5 || parsed.numShun > 1)
				return 0;
			int num = 0;
			for (int i = 0; i < parsed.numFu; i++) {
				byte tile = parsed.getStartTile(i);
				if (parsed.isKe(i) && Hand.isFeng(tile))
					num++;
				else if (parsed.isDui(i) && !Hand.isFeng(tile))
					return 0;
			}
			return num == 3 ? 1 : 0;
		}
		return 0;
	}
}
