package com.renrelin.mahjongscorelib;

class CheckerZuHeLong extends FanChecker {
	public int check(Hand hand) {
		if(hand.mNumSuit != 3) return 0;
		
		// Only for 3 suits
		int uniqueTiles = 0, tmp1 = 0, tmp2, heldTiles;
		// One bit per distinct suit tile, with the bit index equal to the tile number 0-26.
		for (int i = hand.mFirstNormal; i < hand.mFirstAn; i++)
			if (!Hand.isZi(hand.mTiles[i]))
				uniqueTiles |= 1 << hand.mTiles[i];
		heldTiles = uniqueTiles;

		// Find which of the 1-4-7, 2-5-8 and 3-6-9 patterns each suit holds
		int[] suitPos = new int[3];
		suitPos[0] = suitPos[1] = suitPos[2] = -1;
		int suitOne = -1;
		for (int i = 0; i < 3; i++) {
			tmp2 = 0;
			tmp1 = -1;
			// The low nine bits are the current suit; 0x49 marks ranks 1, 4 and 7 (bits 0, 3 and
			// 6).
			if ((uniqueTiles & (0x01 | 0x08 | 0x40)) == (0x01 | 0x08 | 0x40)) {
				tmp2++;
				tmp1 = 0;
			}
			if ((uniqueTiles & (0x02 | 0x10 | 0x80)) == (0x02 | 0x10 | 0x80)) {
				tmp2++;
				tmp1 = 1;
			}
			if ((uniqueTiles & (0x04 | 0x20 | 0x100)) == (0x04 | 0x20 | 0x100)) {
				tmp2++;
				tmp1 = 2;
			}
			// A suit needs one pattern, or two if it fills the slot that no other suit covers.
			if(tmp2 == 0 || tmp2 == 3) return 0;
			if(tmp2 == 2) suitOne = i;
			else {
				if(suitPos[tmp1] >= 0) return 0;
				suitPos[tmp1] = i;
			}
			uniqueTiles >>= 9;
		}
		uniqueTiles = 0;
		for (int i = 0; i < 3; i++) {
			if (suitPos[i] == -1) {
				suitPos[i] = suitOne;
				break;
			}
		}

		uniqueTiles |= (0x01 | 0x08 | 0x40) << (suitPos[0] * 9);
		uniqueTiles |= (0x02 | 0x10 | 0x80) << (suitPos[1] * 9);
		uniqueTiles |= (0x04 | 0x20 | 0x100) << (suitPos[2] * 9);
		// The suit with two patterns must hold the one that no other suit covers.
		if ((heldTiles & uniqueTiles) != uniqueTiles) return 0;

		// Collect the tiles left over after removing the knitted straight
		byte[] leftTiles = new byte[6];
		int nLeftTiles = 0, nZi = 0, zis = 0;
		// Removes one copy of each knitted-straight tile; all else, honors included, is left over.
		for (int i = hand.mFirstNormal; i < hand.mFirstAn; i++) {
			if (!Hand.isZi(hand.mTiles[i])) {
				tmp1 = 0x01 << (hand.mTiles[i]);
				if ((uniqueTiles & tmp1) != 0)
					uniqueTiles &= ~tmp1;
				else
					leftTiles[nLeftTiles++] = hand.mTiles[i];
			} else {
				tmp1 = 0x01 << (hand.mTiles[i] - Hand.START_F);
				if((zis & tmp1) == 0) {
					zis |= tmp1;
					nZi++;
				}
				leftTiles[nLeftTiles++] = hand.mTiles[i];
			}
		}

		Hand.Parsed parsed2 = hand.mParsedMingAn.clonePartial();
		// The leftovers must be a pair (2 tiles) or a pair plus one group (5 tiles).
		if (nLeftTiles == 2) {
			if (leftTiles[0] != leftTiles[1]) return 0;
			parsed2.addFu(leftTiles[0], Hand.Parsed.DUI, false);
		} else if(nLeftTiles == 5 && nZi != nLeftTiles) {
			tmp2 = 0;
			// The pair comes first, last, or, inside its chow, in the middle (e.g. 3 4 4 4 5);
			// tmp1 is where the other three tiles start, and 3 - tmp1 a tile of the pair.
			if (leftTiles[0] == leftTiles[1] && (leftTiles[0] != leftTiles[2] || leftTiles[3] != leftTiles[4])){
				tmp2 = -1;
				tmp1 = 2;
			}
			else if (leftTiles[3] == leftTiles[4] && (leftTiles[4] != leftTiles[2] || leftTiles[0] != leftTiles[1])){
				tmp2 = -1;
				tmp1 = 0;
			}
			else if (leftTiles[1] == leftTiles[3]) {
				leftTiles[1] = leftTiles[0];
				leftTiles[3] = leftTiles[4];
				tmp2 = -1;
				tmp1 = 1;
			}
			if(tmp2 == -1) parsed2.addFu(leftTiles[3 - tmp1], Hand.Parsed.DUI, false);
			else return 0;
    		if (leftTiles[tmp1] == leftTiles[tmp1 + 1] && leftTiles[tmp1] == leftTiles[tmp1 + 2])
    			parsed2.addFu(leftTiles[tmp1], Hand.Parsed.KE, false);
    		else if(leftTiles[tmp1] + 1 == leftTiles[tmp1 + 1] && leftTiles[tmp1] + 2 == leftTiles[tmp1 + 2] && !Hand.isZi(leftTiles[tmp1 + 2]))
    			parsed2.addFu(leftTiles[tmp1], Hand.Parsed.SHUN, false);
    		else
    			return 0;
		}
		// The knitted-straight parse is added only when no other parse exists; 1 is returned either
		// way.
		if(hand.mParsed.size() == 0) {
			parsed2.complete();
			hand.mParsed.add(parsed2);
		}
		return 1;
	}
}
