/*
 * Scores 1 for a parsed hand with mIsZiMo set and positive mFirstNormal.
 */
package com.renrelin.mahjongscorelib;

class CheckerZiMo extends FanChecker {
	public int check(Hand hand) {
		return (hand.mParsed.size() > 0 && hand.mIsZiMo && hand.mFirstNormal > 0) ? 1
				: 0;
	}
}
