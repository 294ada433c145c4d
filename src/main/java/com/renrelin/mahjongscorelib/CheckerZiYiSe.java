/*
 * Scores 1 for a parsed hand whose lowest tile is at least START_F.
 */
package com.renrelin.mahjongscorelib;

class CheckerZiYiSe extends FanChecker {
	public int check(Hand hand) {
		return (hand.mParsed.size() > 0 && hand.mMinTile >= Hand.START_F) ? 1 : 0;
	}
}
