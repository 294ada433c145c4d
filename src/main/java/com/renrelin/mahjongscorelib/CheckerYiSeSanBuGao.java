/*
 * Calls commonCheckYiSeSan with argument 1, falling back to 2 when that returns 0.
 */
package com.renrelin.mahjongscorelib;

class CheckerYiSeSanBuGao extends FanChecker {
	public int check(Hand hand) {
		int ret = commonCheckYiSeSan(hand, true, 1);
		if (ret == 0)
			ret = commonCheckYiSeSan(hand, true, 2);
		return ret;
	}
}
