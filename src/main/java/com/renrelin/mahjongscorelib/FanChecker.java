package com.renrelin.mahjongscorelib;

/**
 * The parent class of all fan checker classes
 *
 */
abstract class FanChecker {
	/**
	 * Check if the fan exists in the hand
	 * @param hand The hand
	 * @return -1 if not processed, 0 if doesn't exist, or "repeated times" if exists
	 */
	public abstract int check(Hand hand);
	
	/**
	 * Helper method to check 3 increasing or same seq
	 */
	protected int commonCheckSanSe(Hand hand, boolean checkShun, int inc) {
		// Only hands spanning exactly three suits qualify.
		if (hand.mNumSuit != 3) {
			return 0;
		}
		for (int i=0; i<hand.mParsed.size(); i++) {
			Hand.Parsed p = hand.mParsed.get(i);
			if (p.numFu != 5) {
				continue;
			}
			// Chow patterns need at least three chows; triplet patterns allow at most one chow.
			if ((checkShun && p.numShun < 3)||(!checkShun && p.numShun > 1)) {
				continue;
			}
			byte[] a = new byte[4];
			int ind = -1;
			byte sub = 0;
			int subInd = -1;
			for (int j=0; j<5; j++) {
				byte t = p.getStartTile(j);
				if ((checkShun && p.isShun(j)) || (!checkShun && p.isKe(j)) && !Hand.isZi(t)) {
					// A group in the same suit as the last kept one is set aside as the spare
					// instead of being kept.
					if (ind >= 0 && Hand.isSameSuit(a[ind], t)) {
						// more than 3 numbers
						sub = t;
						subInd = ind;
						continue;
					}
					a[++ind] = t;
				}
			}
			boolean found = false;
			if (ind == 2) {
				found = Hand.isIncreasingSeq(a[0], a[1], a[2], inc);
				// Retry with the spare in place of the kept tile of its suit.
				if (!found && subInd >= 0) {
					// switch the extra number
					a[subInd] = sub;
					found = Hand.isIncreasingSeq(a[0], a[1], a[2], inc);
				}
			}
			if (found) {
				commonRestrictParsed(hand, p);
				return 1;
			}
		}
		return 0;
	}
	
	/**
	 * Helper method to check same suite seq
	 */
	protected int commonCheckYiSeSan(Hand hand, boolean checkShun, int inc) {
		for (int i=0; i<hand.mParsed.size(); i++) {
			Hand.Parsed p = hand.mParsed.get(i);
			// Bits at 0, inc and 2*inc: inc=1 gives 0b111, inc=2 gives 0b10101.
			int pat = (1 | (1<<inc) | (1<<(inc+inc)));
			if (p.numFu != 5) {
				continue;
			}
			if ((checkShun && p.numShun < 3)||(!checkShun && p.numShun > 1)) {
				continue;
			}
			int map = 0;
			byte prev = -1;
			for (int j=0; j<5; j++) {
				if ((checkShun && p.isShun(j)) || (!checkShun && p.isKe(j))) {
					byte t = p.getStartTile(j);
					if (!Hand.isZi(t)) {
						// A suit change restarts the map, so the matching groups must come one
						// after another in one suit.
						if (prev == -1 || !Hand.isSameSuit(t, prev)) {
							map = 0;
						}
						int seq = t % 9;
						map |= (1<<seq);
						// Puts the pattern's top bit at seq. For example, inc=1 and seq=4 give
						// 0b11100, which matches tiles 3, 4 and 5. The seq guard below rejects
						// negative shifts.
						int check = pat << (seq - inc - inc);
						if (seq >= inc + inc && (map & check) == check) {
							commonRestrictParsed(hand, p);
							return 1;
						}
						prev = t;
					}
				}
			}
		}
		return 0;
	}
	
	/**
	 * Helper method to check two shun or ke seq
	 */
	protected int commonCheckTwoSeqs(Hand hand, boolean sameSuit, int inc) {
		for (int i=0; i<hand.mParsed.size(); i++) {
			int ret = 0;
			Hand.Parsed p = hand.mParsed.get(i);
			if (p.numFu != 5 || p.numShun < 2) {
				continue;				
			}
			int map = 0;
			boolean bothGrouped = false;
			byte[] inds = new byte[9];
			for (int j=0; j<p.numFu; j++) {
				// Found shun group, check samity
				if (p.isShun(j)) {
					byte t = p.getStartTile(j);
					int seq = t % 9;
					// inds keeps only the latest chow per start value, and map ignores suit, so
					// suit is checked against that chow.
					if (seq >= inc && (map & (1<<(seq - inc))) != 0) {
						byte t1 = p.getStartTile(inds[seq - inc]);
						if ((sameSuit && Hand.isSameSuit(t, t1)) || (!sameSuit && !Hand.isSameSuit(t, t1))) {
							ret++;
							// isGrouped stays set on p across checkers; if both chows were already
							// paired, the fan counts once.
							if (p.isGrouped[j] && p.isGrouped[inds[seq - inc]]) {
								bothGrouped = true;
							} else {
								p.isGrouped[j] = true;
								p.isGrouped[inds[seq - inc]] = true;
							}
						}
					}
					map |= (1 << seq);
					inds[seq] = (byte)j;
				}
			}
			if (bothGrouped) {
				ret = 1;
			}
			if (ret > 0) {
				commonRestrictParsed(hand, p);
				return ret;
			}
		}
		return 0;
	}
	
	/**
	 * Throw other non-qualified parsed
	 */
	protected void commonRestrictParsed(Hand hand, Hand.Parsed p) {
		// A single parse is left as is; otherwise later checkers see only p.
		if (hand.mParsed.size() > 1) {
			hand.mParsed.clear();
			hand.mParsed.add(p);
		}
	}
}
