/*
 * Returns 1 when mMinTile is not zi but mMaxTile is, and some parse has five or more groups. In
 * that parse every group must be a non-sequence starting on a zi tile or on suit rank 0 or 8.
 */
package com.renrelin.mahjongscorelib;

class CheckerHunYaoJiu extends FanChecker {

	@Override
	public int check(Hand pHand) {
		if (!Hand.isZi(pHand.mMinTile) && Hand.isZi(pHand.mMaxTile)) {
                        for (int k=0; k<pHand.mParsed.size(); k++) {
                                Hand.Parsed p = pHand.mParsed.get(k);

                                if (p.numFu >= 5) {
                                        int j = 0;
                                        for (j=0; j<p.numFu; j++) {
                                                byte t = p.getStartTile(j);
                                                // A sequence, or a suit tile of rank 1 to 7 (for
                                                // example tile 13, rank 4), stops the scan early and
                                                // leaves j below numFu.
                                                if (p.isShun(j) || (!Hand.isZi(t) && (t%9 != 0) && (t%9 != 8))) {
                                                        break;
                                                }
                                        }

                                        // j reaching numFu means every group passed; the first
                                        // parse that passes decides the result.
                                        if (j == p.numFu) {
                                                return 1;
                                        }
                                } 
                        }
		}

		return 0;
	}
}
