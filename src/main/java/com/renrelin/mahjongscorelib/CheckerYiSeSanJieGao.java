/*
 * Delegates entirely to commonCheckYiSeSan with arguments false and 1.
 */
package com.renrelin.mahjongscorelib;

class CheckerYiSeSanJieGao extends FanChecker {
	public int check(Hand hand) {
		return commonCheckYiSeSan(hand, false, 1);
	}
}
