/*
 * Delegates entirely to commonCheckTwoSeqs with arguments true and 0.
 */
package com.renrelin.mahjongscorelib;

class CheckerYiBanGao extends FanChecker {
	public int check(Hand hand) {
		return commonCheckTwoSeqs(hand, true, 0);
	}
}
