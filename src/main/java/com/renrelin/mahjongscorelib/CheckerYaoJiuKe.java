/*
 * Returns the YaoJiu plus Feng Ke count of the first parse holding any, restricting the hand to
 * that parse.
 */
package com.renrelin.mahjongscorelib;

class CheckerYaoJiuKe extends FanChecker {
	public int check(Hand hand) {
		int num;

		for (int i = 0; i < hand.mParsed.size(); i++) {
			Hand.Parsed parsed = hand.mParsed.get(i);
			num = parsed.numYaoJiuKe + parsed.numFengKe;
			if (num > 0) {
				commonRestrictParsed(hand, parsed);
				return num;
			}
		}
		
		return 0;
	}
}
