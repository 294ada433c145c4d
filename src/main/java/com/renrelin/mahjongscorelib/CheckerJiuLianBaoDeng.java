/*
 * Returns 1 when mFirstNormal is 0 and mTiles climbs one step at a time from a rank-0 suit tile to
 * the tile eight above it. That tile and the first tile each need at least three copies.
 */
package com.renrelin.mahjongscorelib;

class CheckerJiuLianBaoDeng extends FanChecker {

	@Override
	public int check(Hand pHand) {
		if (pHand.mFirstNormal == 0 && pHand.mTiles[0]%9 == 0 && pHand.mTiles[pHand.mNum-1] == pHand.mTiles[0] + 8) {
                        byte prev = pHand.mTiles[0];
                        int cnt = 1;

                        for (int k=1; k < pHand.mNum; k++) {
                                if (prev == pHand.mTiles[k]) {
                                        cnt++;
                                } else {
                                        // Every change must be exactly +1, and leaving the first
                                        // tile requires cnt of at least 3. For example, 0,0,1
                                        // fails at the 1 because cnt is 2.
                                        if (prev + 1 == pHand.mTiles[k] && !(prev == pHand.mTiles[0] && cnt < 3)) {
						prev = pHand.mTiles[k];
						cnt = 1;
					} else {
						return 0;
					}
                                }
                        }

                        // cnt now counts copies of the last tile, mTiles[0]+8, so it also needs
                        // three or more.
                        if (cnt >= 3 && pHand.mParsed.size() > 0) {
                                return 1;
                        }
                }

		return 0;
	}
}
