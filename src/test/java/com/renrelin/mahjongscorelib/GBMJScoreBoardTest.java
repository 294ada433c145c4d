/*
 * Tests of GBMJScoreBoard alone, with MainActivity as its Context. They check that fan exclusions
 * hold in both directions and that the no-fan entry excludes, and is excluded by, any fan. They
 * check that each fan takes its value from its header and that fan strings read back to the same
 * sum and counts.
 */
package com.renrelin.mahjongscorelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GBMJScoreBoardTest {
	private final MainActivity mActivity = Robolectric.setupActivity(MainActivity.class);

	private GBMJScoreBoard board() {
		return new GBMJScoreBoard(mActivity);
	}

	@Test
	public void exclusionsReadFromTheChineseDetailsHoldBothWays() {
		GBMJScoreBoard board = board();
		int straight = board.getFanIndex("Pure Straight");
		int shortStraight = board.getFanIndex("Short Straight");
		int concealedKong = board.getFanIndex("Concealed Kong");
		board.addFan(straight, 1);
		// Pure Straight excludes Short Straight, and Short Straight excludes Pure Straight in
		// turn, while an unrelated fan stays free.
		assertTrue(board.isFanExcluded(shortStraight));
		assertFalse(board.isFanExcluded(concealedKong));

		board = board();
		board.addFan(shortStraight, 1);
		assertTrue(board.isFanExcluded(straight));
		// the English screen keeps its own names after the Chinese ones were read
		assertEquals("Pure Straight", board.getFanName(straight));
		assertEquals("清龙", board.getZhFanName(straight));
	}

	@Test
	public void theNoFanEntryExcludesAndIsExcludedByEveryFan() {
		GBMJScoreBoard board = board();
		int noFan = board.getNoFanIndex();
		int selfDrawn = board.getFanIndex("Self-Drawn");
		// The no-fan entry is Chicken Hand, worth 8. Nothing excludes it on an empty board.
		assertEquals("Chicken Hand", board.getFanName(noFan));
		assertFalse(board.isFanExcluded(noFan));
		board.addFan(selfDrawn, 1);
		assertTrue(board.isFanExcluded(noFan));

		board = board();
		board.addFan(noFan, 1);
		assertTrue(board.isFanExcluded(selfDrawn));
	}

	@Test
	public void aFanTakesTheValueOfItsHeader() {
		GBMJScoreBoard board = board();
		assertEquals(1, board.getFanNum(board.getFanIndex("Pure Double Chow")));
		assertEquals(1, board.getFanNum(board.getFanIndex("Self-Drawn")));
		assertEquals(2, board.getFanNum(board.getFanIndex("Dragon Pung")));
		assertEquals(16, board.getFanNum(board.getFanIndex("Pure Straight")));
		assertEquals(8, board.getFanNum(board.getNoFanIndex()));
		assertEquals(88, board.getFanNum(board.getFanIndex("Thirteen Orphans")));
	}

	@Test
	public void fanStringsRoundTripWithCounts() {
		GBMJScoreBoard board = board();
		board.addFan(board.getFanIndex("Pure Straight"), 1);
		board.addFan(board.getFanIndex("Pung of Terminals or Honors"), 2);
		String fans = board.getCurFanString();
		// 16 + 2 * 1 = 18; a count above one is written in brackets.
		assertEquals("18 Fan, Pure Straight;Pung of Terminals or Honors(2)", fans);

		GBMJScoreBoard read = board();
		// An unknown fan name is skipped, and the string still reads as valid.
		assertTrue(read.setCurFanString(fans + ";Unknown"));
		assertEquals(18, read.getCurFanSum());
		assertEquals(2, read.getSelectedNum());
		// The second selected fan has a count of 2.
		assertEquals(2, read.getSelectedCnt(1));
		assertEquals(fans, read.getCurFanString());
		// Without a fan list the string is refused, and the sum read before stays at 18.
		assertFalse(read.setCurFanString("18 Fan"));
		assertEquals(18, read.getCurFanSum());

		read.removeFan(board.getFanIndex("Pure Straight"));
		assertEquals("2 Fan, Pung of Terminals or Honors(2)", read.getCurFanString());
	}

	@Test
	public void fanNumberIsTheNumberBeforeTheFirstSpace() {
		assertEquals(18, GBMJScoreBoard.getFanNumFromString("18 Fan, Pure Straight"));
		// A string with no space has no fan number, so it gives 0.
		assertEquals(0, GBMJScoreBoard.getFanNumFromString("18"));
	}
}
