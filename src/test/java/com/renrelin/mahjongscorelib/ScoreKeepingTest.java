/*
 * Drives the score-keeping screens under Robolectric. Tests seed games and hands through
 * MyDatabase, click buttons, and build each next activity from the intent the previous one
 * started, so extras arrive as on a device. RecordScoreActivity's reply is handed back to
 * PlayGameActivity explicitly. The last tests call PlayGameActivity's static scoring methods on
 * hand-built records and confirm that empty lookups return null.
 */
package com.renrelin.mahjongscorelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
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
public class ScoreKeepingTest {
	/**
	 * JUnit makes a new instance per test, so each test gets its own started MainActivity, and mDb
	 * opens the database through its context. Rows added through mDb are what the screens later
	 * show.
	 */
	private final MainActivity mMain = Robolectric.setupActivity(MainActivity.class);
	private final MyDatabase mDb = new MyDatabase(mMain);

	/** Clicks a button and starts the activity that it asked for, as the system would. */
	private <T extends Activity> T open(Activity from, int button, Class<T> cls) {
		from.findViewById(button).performClick();
		// Robolectric only records the started intent and does not launch it. The intent is
		// checked to target cls, then used to build cls so its extras reach onCreate.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static void type(Activity activity, int id, String value) {
		((EditText) activity.findViewById(id)).setText(value);
	}

	private void addGame(String name, String... players) {
		mDb.addGame(name, players[0], players[1], players[2], players[3]);
	}

	@Test
	public void newGameStoresTheGameAndRefusesEmptyPlayersAndTakenNames() {
		NewGameActivity newGame = open(mMain, R.id.buttonNewGame, NewGameActivity.class);
		type(newGame, R.id.editTextGame, "Friday");
		type(newGame, R.id.editTextPlayer1, "Ann");
		type(newGame, R.id.editTextPlayer2, "Bo");
		type(newGame, R.id.editTextPlayer3, "Cy");
		newGame.findViewById(R.id.buttonConfirm).performClick();
		// Player 4 is still blank, so the entry is refused with a toast and the screen stays open.
		assertEquals(newGame.getString(R.string.empty_player), ShadowToast.getTextOfLatestToast());
		assertFalse(newGame.isFinishing());

		type(newGame, R.id.editTextPlayer4, "Di");
		newGame.findViewById(R.id.buttonConfirm).performClick();
		assertTrue(newGame.isFinishing());
		assertArrayEquals(new String[] {"Ann", "Bo", "Cy", "Di"}, mDb.getPlayers("Friday"));

		NewGameActivity again = open(mMain, R.id.buttonNewGame, NewGameActivity.class);
		for (int id : new int[] {R.id.editTextGame, R.id.editTextPlayer1, R.id.editTextPlayer2,
				R.id.editTextPlayer3, R.id.editTextPlayer4}) {
			// Reusing the stored name with every player filled tests the duplicate-name check on
			// its own, apart from the empty-player check.
			type(again, id, id == R.id.editTextGame ? "Friday" : "X");
		}
		again.findViewById(R.id.buttonConfirm).performClick();
		assertEquals(again.getString(R.string.game_exist), ShadowToast.getTextOfLatestToast());
		assertFalse(again.isFinishing());
	}

	@Test
	public void playGameOpensTheOnlyGameAtOnceAndShowsReplayedTotals() {
		addGame("Friday", "Ann", "Bo", "Cy", "Di");
		mDb.addHistory("Friday", 0, 1, 8, "8 Fan, x");
		mDb.addHistory("Friday", 2, -1, 10, "10 Fan, y");
		// With one stored game the button starts PlayGameActivity directly, and the totals are
		// rebuilt from the two stored hands.
		PlayGameActivity play = open(mMain, R.id.buttonPlayGame, PlayGameActivity.class);
		assertEquals("Friday", text(play, R.id.textViewGame));
		assertEquals("Cy", text(play, R.id.textViewPlayer3));
		// discard 8: +32, -16, -8, -8; self-drawn 10: -18, -18, +54, -18
		assertEquals("14", text(play, R.id.textViewScore1));
		assertEquals("-34", text(play, R.id.textViewScore2));
		assertEquals("46", text(play, R.id.textViewScore3));
		assertEquals("-26", text(play, R.id.textViewScore4));
	}

	@Test
	public void playGameWithSeveralGamesOpensTheOneChosen() {
		addGame("Friday", "Ann", "Bo", "Cy", "Di");
		addGame("Sunday", "Ed", "Flo", "Gus", "Hal");
		mMain.findViewById(R.id.buttonPlayGame).performClick();
		// Two games make the button show a chooser dialog instead. Item 1 is Sunday, the second
		// game added.
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, chooser.getListView().getCount());
		shadowOf(chooser).clickOnItem(1);
		Intent intent = shadowOf(mMain).getNextStartedActivity();
		PlayGameActivity play = Robolectric.buildActivity(PlayGameActivity.class, intent).setup().get();
		assertEquals("Sunday", text(play, R.id.textViewGame));
		assertEquals("Hal", text(play, R.id.textViewPlayer4));
	}

	@Test
	public void recordHandChecksItsEntriesAndMovesTheTotals() {
		addGame("Friday", "Ann", "Bo", "Cy", "Di");
		PlayGameActivity play = open(mMain, R.id.buttonPlayGame, PlayGameActivity.class);
		play.findViewById(R.id.buttonNewScore).performClick();
		// The hand screen is started for a result, so it comes from the for-result queue, and its
		// reply is delivered later through receiveResult.
		ShadowActivity.IntentForResult asked = shadowOf(play).getNextStartedActivityForResult();
		RecordScoreActivity record = Robolectric.buildActivity(RecordScoreActivity.class,
				asked.intent).setup().get();
		Spinner winner = record.findViewById(R.id.spinnerWinner);
		Spinner loser = record.findViewById(R.id.spinnerLoser);
		// Position 4 holds the fourth player, so position 0 comes before the players. As winner it
		// is refused; as loser it means nobody discarded.
		assertEquals("Di", winner.getItemAtPosition(4));

		String[][] refused = {
			{"0", "0", "8 Fan, Pure Straight", record.getString(R.string.empty_winner)},
			{"2", "2", "8 Fan, Pure Straight", record.getString(R.string.winner_eq_loser)},
			{"2", "0", "", record.getString(R.string.empty_fan_detail)},
			{"2", "0", "6 Fan, All Pungs", record.getString(R.string.insufficient_fan)},
		};
		// Each row gives the winner position, loser position, fan text and expected toast. The
		// last row's selections, Bo and position 0, stay in place for the accepted hand below.
		for (String[] entry : refused) {
			winner.setSelection(Integer.parseInt(entry[0]));
			loser.setSelection(Integer.parseInt(entry[1]));
			type(record, R.id.editTextFanshu, entry[2]);
			record.findViewById(R.id.buttonNewScore).performClick();
			assertEquals(entry[3], ShadowToast.getTextOfLatestToast());
			assertFalse(record.isFinishing());
		}

		// Bo wins self-drawn with 8 fan and 2 flowers: 10 fan in all.
		type(record, R.id.editTextFanshu, "8 Fan, Pure Straight");
		((Spinner) record.findViewById(R.id.spinnerHuapai)).setSelection(2);
		record.findViewById(R.id.buttonNewScore).performClick();
		assertTrue(record.isFinishing());
		// Handing back the result updates the totals: Bo self-drawn with 10 fan gets 3 × (10 + 8)
		// = 54, and each other player pays 18.
		shadowOf(play).receiveResult(asked.intent, shadowOf(record).getResultCode(),
				shadowOf(record).getResultIntent());
		assertEquals("54", text(play, R.id.textViewScore2));
		assertEquals("-18", text(play, R.id.textViewScore1));
		MyDatabase.HistoryRecord[] stored = mDb.getHistory("Friday");
		assertEquals(1, stored.length);
		assertEquals("8 Fan, Pure Straight", stored[0].detail);
		// Loser position 0 is stored as -1, the self-drawn value that updateScore also takes.
		assertEquals(-1, stored[0].loser);

		record.findViewById(R.id.buttonFanTable).performClick();
		assertEquals(FanTableActivity.class.getName(),
				shadowOf(record).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void historyListsTheHandsAndShowsTotalsAfterTheOneTouched() {
		addGame("Friday", "Ann", "Bo", "Cy", "Di");
		mDb.addHistory("Friday", 0, 1, 8, "8 Fan, first");
		mDb.addHistory("Friday", 3, 0, 12, "12 Fan, second");
		PlayGameActivity play = open(mMain, R.id.buttonPlayGame, PlayGameActivity.class);
		ViewHistoryActivity history = open(play, R.id.buttonHistory, ViewHistoryActivity.class);
		ListView list = history.findViewById(R.id.listView1);
		// Row 0 is a header labelled with the winner string, so two hands make three rows and hand
		// n sits at row n.
		assertEquals(3, list.getCount());
		assertEquals(history.getString(R.string.winner),
				((Map<?, ?>) list.getItemAtPosition(0)).get(ViewHistoryActivity.WINNER));
		Map<?, ?> second = (Map<?, ?>) list.getItemAtPosition(2);
		assertEquals("Di", second.get(ViewHistoryActivity.WINNER));
		assertEquals("Ann", second.get(ViewHistoryActivity.LOSER));
		assertEquals("12", second.get(ViewHistoryActivity.FAN));

		// Touching a row shows that hand's detail and the totals after it. Row 1 covers the first
		// hand alone. Row 2 adds Di's 12-fan win from Ann: Di +36, Ann −20, Bo and Cy −8 each.
		list.performItemClick(null, 1, 1);
		assertEquals("8 Fan, first\nAnn: 32\nBo: -16\nCy: -8\nDi: -8\n",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		list.performItemClick(null, 2, 2);
		assertEquals("12 Fan, second\nAnn: 12\nBo: -24\nCy: -16\nDi: 28\n",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void deleteGameRemovesTheChosenGameAndItsHands() {
		mMain.findViewById(R.id.buttonDelGame).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		addGame("Friday", "Ann", "Bo", "Cy", "Di");
		addGame("Sunday", "Ed", "Flo", "Gus", "Hal");
		mDb.addHistory("Friday", 0, 1, 8, "8 Fan, x");
		mMain.findViewById(R.id.buttonDelGame).performClick();
		// Deleting Friday also removes its hand, as the null history below shows.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertArrayEquals(new String[] {"Sunday"}, mDb.getGameNames());
		assertNull(mDb.getPlayers("Friday"));
		assertNull(mDb.getHistory("Friday"));
	}

	private static MyDatabase.HistoryRecord record(int winner, int loser, int fan) {
		MyDatabase.HistoryRecord rec = new MyDatabase.HistoryRecord();
		rec.winner = winner;
		rec.loser = loser;
		rec.fan = fan;
		return rec;
	}

	@Test
	public void updateScoreKeepsTheTotalsAtZeroSumInBothCases() {
		int[] score = new int[4];
		// Discard win with 9 fan: winner 9 + 3 × 8 = 33, discarder −(9 + 8) = −17, the other two
		// −8 each, summing to zero.
		PlayGameActivity.updateScore(record(3, 0, 9), score);
		assertArrayEquals(new int[] {-17, -8, -8, 33}, score);

		score = new int[4];
		// Self-drawn 8 fan: each of the three others pays 8 + 8 = 16, so the winner gains 48.
		PlayGameActivity.updateScore(record(1, -1, 8), score);
		assertArrayEquals(new int[] {-16, 48, -16, -16}, score);
	}

	@Test
	public void updateScoresClampsTheCountToTheRecords() {
		MyDatabase.HistoryRecord hand = record(0, 1, 8);
		int[] score = new int[4];
		// Asking for 5 hands when only 2 records exist applies just those 2, so one 8-fan discard
		// win counts twice: 32 becomes 64.
		PlayGameActivity.updateScores(new MyDatabase.HistoryRecord[] {hand, hand}, 5, score);
		assertArrayEquals(new int[] {64, -32, -16, -16}, score);
	}

	@Test
	public void databaseAnswersNullForNoGameOrNoHands() {
		// Each test starts with no games. Lookups return null, not empty arrays, for no games, an
		// unknown game or a game without hands.
		assertNull(mDb.getGameNames());
		assertNull(mDb.getPlayers("Friday"));
		addGame("Friday", "Ann", "Bo", "Cy", "Di");
		assertNull(mDb.getHistory("Friday"));
	}
}
