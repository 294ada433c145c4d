/*
 * Robolectric tests that drive FanCalcActivity the way a player would: touch a row to choose it,
 * then touch palette tiles into it. Each test then reads the result text or the latest toast. One
 * test passes the calculator's recorded result into CountingActivity and checks which fans come
 * out checked. Another builds a Hand straight from tile names and compares each GBMJFanCalculator
 * string with the fans the rules give. halfFlushBySouth builds the hand the first two tests share.
 */
package com.renrelin.mahjongscorelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FanCalcTest {

	/** Tile numbers from names: w1..w9 characters, b1..b9 dots, t1..t9 bamboo, f1..f7 honours. */
	private static byte[] tiles(String names) {
		// An empty string gives no tiles; splitting it would yield one empty name. Example: "b3"
		// is 1 * 9 + ('3' - '1') = 11, the same order as TILE_IMAGES, where b1 sits at 9.
		String[] name = names.isEmpty() ? new String[0] : names.split(" ");
		byte[] tiles = new byte[name.length];
		for (int i = 0; i < name.length; i++) {
			tiles[i] = (byte) ("wbtf".indexOf(name[i].charAt(0)) * 9 + name[i].charAt(1) - '1');
		}
		return tiles;
	}

	/** Touches a row of the calculator, then each named tile of the palette. */
	private static void enter(FanCalcActivity calc, int row, String names) {
		// Clicking a row makes it the one that the palette fills, through the activity's chooseRow
		// listener.
		calc.findViewById(row).performClick();
		int[] suits = {R.id.linearLayoutFCW, R.id.linearLayoutFCB, R.id.linearLayoutFCT,
			R.id.linearLayoutFCF};
		for (String name : names.split(" ")) {
			// The palette child for digit d sits at index d - 1, so "t5" touches the fifth child
			// of the bamboo row.
			LinearLayout suit = calc.findViewById(suits["wbtf".indexOf(name.charAt(0))]);
			suit.getChildAt(name.charAt(1) - '1').performClick();
		}
	}

	private static String calculate(FanCalcActivity calc) {
		// Cleared first, so the toast read afterwards belongs only to this calculation.
		ShadowToast.reset();
		calc.findViewById(R.id.buttonFanCalc).performClick();
		// A refused calculation leaves the text as it was, so callers check the toast as well.
		return ((TextView) calc.findViewById(R.id.textViewCalcResult)).getText().toString();
	}

	/**
	 * South as seat wind, a melded pung of South, ten character tiles, and w9 won self-drawn. That
	 * is 3 * 1 + 10 + 1 = 14 tiles, the count calculate demands.
	 */
	private static FanCalcActivity halfFlushBySouth() {
		FanCalcActivity calc = Robolectric.setupActivity(FanCalcActivity.class);
		((Spinner) calc.findViewById(R.id.spinnerMenFeng)).setSelection(1);
		enter(calc, R.id.linearLayoutOpenTiles, "f2 f2 f2");
		enter(calc, R.id.linearLayoutHandTiles, "w1 w2 w3 w4 w5 w6 w8 w8 w9 w9");
		enter(calc, R.id.linearLayoutHuTile, "w9");
		calc.findViewById(R.id.buttonZimo).performClick();
		// The first special-win item is self-drawn, so this sets the first flag.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		return calc;
	}

	@Test
	public void calculatorScoresTheTilesTouchedAndRefusesWrongEntries() {
		FanCalcActivity calc = halfFlushBySouth();
		assertEquals("Self-drawn", ((TextView) calc.findViewById(R.id.buttonZimo)).getText());
		// The winning-tile row was touched last, so it stays the chosen, activated row.
		assertTrue(calc.findViewById(R.id.linearLayoutHuTile).isActivated());
		assertEquals("11 Fan, Half Flush;Seat Wind;Self-Drawn;Pung of Terminals or Honors;"
				+ "Short Straight", calculate(calc));
		assertEquals(null, ShadowToast.getTextOfLatestToast());

		// The winning-tile row already holds w9, so a second winning tile is refused.
		enter(calc, R.id.linearLayoutHuTile, "w7");
		assertEquals(calc.getString(R.string.tile_sel_err), ShadowToast.getTextOfLatestToast());
		LinearLayout hand = calc.findViewById(R.id.linearLayoutHandTiles);
		int before = hand.getChildCount();
		// Two w9 in the hand plus the winning w9 make three copies, so this fourth one goes in and
		// the next is refused.
		enter(calc, R.id.linearLayoutHandTiles, "w9");
		ShadowToast.reset();
		enter(calc, R.id.linearLayoutHandTiles, "w9");
		assertEquals(calc.getString(R.string.tile_sel_err), ShadowToast.getTextOfLatestToast());
		assertEquals(before + 1, hand.getChildCount());

		View extra = hand.getChildAt(before);
		// Touching a tile in a row removes it. Taking out the extra w9 and then the last hand tile
		// leaves 3 + 9 + 1 = 13 tiles, so calculate refuses.
		extra.performClick();
		hand.getChildAt(before - 1).performClick();
		assertEquals(before - 1, hand.getChildCount());
		calculate(calc);
		assertEquals(calc.getString(R.string.fan_calc_err), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resultRecordedFromTheCalculatorChecksItsFansInCounting() {
		FanCalcActivity calc = halfFlushBySouth();
		calculate(calc);
		calc.findViewById(R.id.buttonRecordFromCalc).performClick();
		assertTrue(calc.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(calc).getResultCode());

		// CountingActivity asks the calculator for a result, and the test answers that request
		// with the intent FanCalcActivity set on finishing.
		CountingActivity counting = Robolectric.setupActivity(CountingActivity.class);
		counting.findViewById(R.id.buttonCalcFan).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(counting).getNextStartedActivityForResult();
		shadowOf(counting).receiveResult(asked.intent, shadowOf(calc).getResultCode(),
				shadowOf(calc).getResultIntent());
		ListView list = counting.findViewById(R.id.listViewCounting);
		int checked = 0;
		for (int i = 0; i < list.getCount(); i++) {
			if (list.isItemChecked(i)) {
				checked++;
				assertTrue(((Map<?, ?>) list.getItemAtPosition(i)).get("name").toString()
						.matches("Half Flush|Seat Wind|Self-Drawn|Pung of Terminals or Honors|Short Straight"));
			}
		}
		// Exactly the five fans in the string are checked, and their sum of 11 is shown.
		assertEquals(5, checked);
		assertEquals("11", ((TextView) counting.findViewById(R.id.textViewFanshu)).getText());
	}

	@Test
	public void knownHandsScoreWhatTheRulesGive() {
		// Used only as the Context that each GBMJFanCalculator is built with.
		Activity activity = Robolectric.setupActivity(MainActivity.class);
		// melds, hand tiles, concealed kongs, winning tile, self-drawn, the fans
		Object[][] hands = {
			{"", "w1 w2 w3 w4 w5 w6 w7 w8 b2 b3 b4 t5 t5", "", "w9", false,
				"20 Fan, Pure Straight;All Chows;Concealed Hand"},
			{"", "w1 w1 w3 w3 b5 b5 b7 b7 t2 t2 f1 f1 f5", "", "f5", false,
				"30 Fan, Seven Pairs;All Types"},
			{"", "w1 w9 b1 b9 t1 t9 f1 f2 f3 f4 f5 f6 f7", "", "w1", false,
				"88 Fan, Thirteen Orphans"},
			{"w2 w2 w2 w2 b9 b9 b9 t5 t5 t5", "w7 w7 w7 t8", "", "t8", false,
				"10 Fan, All Pungs;Single Wait;No Honors;Melded Kong;Pung of Terminals or Honors"},
			{"b9 b9 b9", "w5 w5 w5 t3 t3 t3 f2", "w2 w2 w2 w2", "f2", false,
				"26 Fan, Three Concealed Pungs;All Pungs;Concealed Kong;Single Wait;"
				+ "Pung of Terminals or Honors"},
			{"", "w1 w4 w7 b2 b5 b8 t3 t6 t9 f1 f2 f3 f5", "", "f6", false,
				"24 Fan, Knitted Straight;Lesser Honors and Knitted Tiles"},
			{"w2 w3 w4", "b5 b6 b7 t6 t7 w8 w8 w8 f1 f1", "", "t8", false, "8 Fan, Chicken Hand"},
			{"f5 f5 f5 f6 f6 f6 f7 f7 f7", "w2 w3 w4 b9", "", "b9", false,
				"90 Fan, Big Three Dragons;Single Wait;One Voided Suit"},
			// four concealed pungs stay concealed when the pair is won on a discard
			{"", "f1 f1 f1 f2 f2 f2 f3 f3 f3 f4 f4 f4 w5", "", "w5", false,
				"159 Fan, Big Four Winds;Four Concealed Pungs;Half Flush;Single Wait"},
			// more than 16 melded and hand tiles still parse
			{"w2 w2 w2 w2 b5 b5 b5 b5 t7 t7 t7 t7", "t3 t4 t5 f1", "", "f1", false,
				"33 Fan, Three Kongs;Single Wait"},
			{"", "w2 w3 w4 w2 w3 w4 w2 w3 w4 b6 b7 b8 t9", "", "t9", false,
				"44 Fan, Pure Shifted Pungs;Three Concealed Pungs;Concealed Hand;Single Wait;No Honors"},
			{"", "w1 w2 w3 w4 w5 w6 b2 b3 b4 t6 t7 t8 t5", "", "t5", true,
				"8 Fan, Fully Concealed Hand;All Chows;Single Wait;Short Straight"},
			// shifted pairs, pungs and chows stay in one suit
			{"", "w7 w7 w8 w8 w9 w9 b1 b1 b2 b2 b3 b3 b4", "", "b4", false,
				"26 Fan, Seven Pairs;No Honors;One Voided Suit"},
			{"", "w7 w7 w7 w8 w8 w8 w9 w9 w9 b1 b1 b1 t5", "", "t5", false,
				"92 Fan, Four Concealed Pungs;Pure Shifted Pungs;Single Wait;No Honors;"
				+ "Pung of Terminals or Honors(2)"},
			// a kong counts as a pung
			{"w2 w2 w2 w2", "w3 w3 w3 w4 w4 w4 w5 w5 w5 t9", "", "t9", false,
				"68 Fan, Four Pure Shifted Pungs;Three Concealed Pungs;Single Wait;No Honors;"
				+ "One Voided Suit;Melded Kong"},
			{"w2 w2 w2 w2", "w4 w4 w4 b6 b6 b6 t8 t8 t8 b2", "", "b2", false,
				"42 Fan, All Even Pungs;Three Concealed Pungs;Single Wait;Melded Kong"},
			// three identical chows after a lower one
			{"b4 b5 b6 b4 b5 b6", "w1 w2 w3 b4 b5 b6 t5", "", "t5", false,
				"27 Fan, Pure Triple Chow;All Chows;Single Wait"},
			// knitted straight with a chow around its pair, or with a pair of honours
			{"", "w1 w4 w7 b2 b5 b8 t3 t6 t9 w2 w3 w3 w3", "", "w4", false,
				"15 Fan, Knitted Straight;Concealed Hand;No Honors"},
			{"", "w1 w4 w7 b2 b5 b8 t3 t6 t9 w2 w3 w4 f1", "", "f1", false,
				"15 Fan, Knitted Straight;Concealed Hand;Single Wait"},
			// two knitted runs in one suit make no knitted straight, and here no win
			{"", "w1 w2 w4 w5 w7 w8 b1 b4 b7 t2 t5 t8 f1", "", "f1", false, "0 Fan,"},
		};
		// Each row holds melds, hand tiles, concealed kongs, winning tile, self-drawn and the
		// expected string. Winds and the other special wins are left as a new Hand has them.
		for (Object[] row : hands) {
			Hand hand = new Hand();
			hand.addTiles(tiles((String) row[0]), tiles((String) row[1]), tiles((String) row[2]),
					tiles((String) row[3])[0], (Boolean) row[4]);
			// prepare must accept every row, even the last one, which scores no win.
			assertTrue(hand.prepare());
			// The hand-tile string is the failure message, so a failing row names itself.
			assertEquals((String) row[1], row[5], new GBMJFanCalculator(activity).calculate(hand));
		}
	}
}
