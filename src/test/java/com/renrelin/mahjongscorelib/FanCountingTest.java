/*
 * Robolectric tests of the screens around fan counting. They cover the fan table with its
 * dividers, and checking fans on the counting screen. They cover the round trip from the record
 * screen to counting and back, the calculator button that looks for an installed calculator, and
 * the language switch that carries over to later screens. The helpers find a fan's row by its
 * "name" value and click it, or long-press it with real touch events. openRecordScreen and
 * openCounting walk from the main screen to the counting screen through the intents each screen
 * starts. They keep the request intent so the result can be handed back.
 */
package com.renrelin.mahjongscorelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FanCountingTest {
	/**
	 * JUnit builds a new test object for each test, so every test starts with its own main screen.
	 */
	private final MainActivity mMain = Robolectric.setupActivity(MainActivity.class);
	/**
	 * Set by openCounting, so that a test can return the counting screen's result to the record
	 * screen under the same request.
	 */
	private Intent mAskedCounting;

	private static int row(ListView list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(((Map<?, ?>) list.getItemAtPosition(i)).get("name"))) {
				return i;
			}
		}
		// A missing fan fails the test with its name rather than returning a bad position.
		throw new AssertionError(name);
	}

	private static void touch(ListView list, String name) {
		int pos = row(list, name);
		// The child index is the position minus the first visible one. The position doubles as the
		// id.
		list.performItemClick(list.getChildAt(pos - list.getFirstVisiblePosition()), pos, pos);
	}

	/** Lets the list lay out, holds a finger on the row past the long-press timeout, lifts it. */
	private static void longPress(ListView list, int pos) {
		// The idle lets the list lay out, so its children have bounds to touch.
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		View item = list.getChildAt(pos - list.getFirstVisiblePosition());
		float x = item.getLeft() + 10, y = item.getTop() + item.getHeight() / 2f;
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		// The clock moves 200 ms past the long-press timeout before the finger lifts, so the press
		// counts as long rather than as a click.
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 200, TimeUnit.MILLISECONDS);
		list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_UP, x, y, 0));
		// Runs whatever the long press posted, such as its dialog, before the test looks.
		ShadowLooper.idleMainLooper();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private RecordScoreActivity openRecordScreen() {
		// A stored game with four players lets the play button open a game. Each next screen is
		// built from the intent the previous one started, so it gets that intent's extras.
		new MyDatabase(mMain).addGame("Friday", "Ann", "Bo", "Cy", "Di");
		mMain.findViewById(R.id.buttonPlayGame).performClick();
		PlayGameActivity play = Robolectric.buildActivity(PlayGameActivity.class,
				shadowOf(mMain).getNextStartedActivity()).setup().get();
		play.findViewById(R.id.buttonNewScore).performClick();
		return Robolectric.buildActivity(RecordScoreActivity.class,
				shadowOf(play).getNextStartedActivity()).setup().get();
	}

	private CountingActivity openCounting(RecordScoreActivity record) {
		record.findViewById(R.id.imageButtonFanshu).performClick();
		// The record screen starts counting for a result. The request is kept to route the answer
		// back.
		mAskedCounting = shadowOf(record).getNextStartedActivityForResult().intent;
		assertEquals(CountingActivity.class.getName(), mAskedCounting.getComponent().getClassName());
		return Robolectric.buildActivity(CountingActivity.class, mAskedCounting).setup().get();
	}

	@Test
	public void fanTableListsThePrinciplesThenTheFansUnderTheirHeaders() {
		mMain.findViewById(R.id.buttonFanTable).performClick();
		FanTableActivity table = Robolectric.buildActivity(FanTableActivity.class,
				shadowOf(mMain).getNextStartedActivity()).setup().get();
		ListView list = table.findViewById(R.id.listViewFanTable);
		String[] principles = table.getResources().getStringArray(R.array.fan_principle_array);
		assertEquals(principles[0], ((Map<?, ?>) list.getItemAtPosition(0)).get("name"));
		// The principles come first, so the first header follows right after them.
		int header = principles.length;
		assertEquals("- 1 Fan -", ((Map<?, ?>) list.getItemAtPosition(header)).get("name"));
		// Header rows start with "- ", which makes them disabled dividers. The fan below a header
		// is enabled.
		assertFalse(list.getAdapter().isEnabled(header));
		assertTrue(list.getAdapter().isEnabled(header + 1));
		assertEquals("- 1 Fan -", ((TextView) list.getAdapter().getView(header, null, list)
				.findViewById(R.id.textDivider)).getText().toString());
		int straight = row(list, "Pure Straight");
		assertEquals("- 16 Fan -", ((Map<?, ?>) list.getItemAtPosition(straight - 1)).get("name"));
		assertEquals("Chows 123, 456 and 789 of one suit.",
				((Map<?, ?>) list.getItemAtPosition(straight)).get("detail"));
		// After the principles come 92 rows of headers and fans.
		assertEquals(principles.length + 92, list.getCount());
	}

	@Test
	public void countingSumsCheckedFansAndReturnsTheirStringToTheRecordScreen() {
		RecordScoreActivity record = openRecordScreen();
		CountingActivity counting = openCounting(record);
		ListView list = counting.findViewById(R.id.listViewCounting);

		touch(list, "Pure Straight");
		assertEquals("16", text(counting, R.id.textViewFanshu));
		touch(list, "Short Straight");
		// Pure Straight excludes Short Straight, so touching it shows the exclusion toast and
		// leaves it unchecked.
		assertEquals(counting.getString(R.string.exclude_err), ShadowToast.getTextOfLatestToast());
		assertFalse(list.isItemChecked(row(list, "Short Straight")));
		touch(list, "Pure Double Chow");
		// Child index equals position here, because the list still shows its first row.
		assertTrue(list.getChildAt(row(list, "Pure Double Chow")).isActivated());
		assertFalse(list.getChildAt(row(list, "Mixed Double Chow")).isActivated());
		assertEquals("17", text(counting, R.id.textViewFanshu));

		int pos = row(list, "Pure Double Chow");
		longPress(list, pos);
		assertTrue(list.isItemChecked(pos));
		// Picking the dialog's second item makes Pure Double Chow count twice: 16 + 2 * 1 = 18.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("18", text(counting, R.id.textViewFanshu));

		counting.findViewById(R.id.buttonConfirm).performClick();
		assertEquals("18 Fan, Pure Straight;Pure Double Chow(2)",
				shadowOf(counting).getResultIntent().getStringExtra("FAN_DETAIL"));
		shadowOf(record).receiveResult(mAskedCounting,
				shadowOf(counting).getResultCode(), shadowOf(counting).getResultIntent());
		// The confirmed string comes back as the record screen's fan text.
		assertEquals("18 Fan, Pure Straight;Pure Double Chow(2)", text(record, R.id.editTextFanshu));

		// Opening counting again from the record screen restores the checked fans and their counts
		// from that text.
		CountingActivity again = openCounting(record);
		ListView list2 = again.findViewById(R.id.listViewCounting);
		assertTrue(list2.isItemChecked(row(list2, "Pure Straight")));
		assertEquals("2", ((Map<?, ?>) list2.getItemAtPosition(pos)).get("fan_count"));
		assertEquals("18", text(again, R.id.textViewFanshu));

		((Spinner) record.findViewById(R.id.spinnerWinner)).setSelection(1);
		((Spinner) record.findViewById(R.id.spinnerLoser)).setSelection(2);
		// With a winner and loser chosen, saving finishes the record screen. It returns the fan
		// number 18 read from the string.
		record.findViewById(R.id.buttonNewScore).performClick();
		assertTrue(record.isFinishing());
		assertEquals(18, shadowOf(record).getResultIntent().getIntExtra("FAN_NUM", 0));
	}

	@Test
	public void calculatorButtonAsksTheCalculatorsInTurnAndTakesAResultWithFans() {
		CountingActivity counting = Robolectric.setupActivity(CountingActivity.class);
		// With activity checking on, a start that nothing resolves fails. So the first click finds
		// no calculator and shows the upgrade toast.
		shadowOf(counting.getApplication()).checkActivities(true);
		counting.findViewById(R.id.buttonCalcFan).performClick();
		assertEquals(counting.getString(R.string.upgrade_err), ShadowToast.getTextOfLatestToast());

		ComponentName lite = new ComponentName("com.renrelin.mahjongscorecalc.lite",
				"com.renrelin.mahjongscorelib.FanCalcActivity");
		// Once the lite package's FanCalcActivity is installed, the same click starts it for a
		// result.
		shadowOf(counting.getPackageManager()).addActivityIfNotPresent(lite);
		counting.findViewById(R.id.buttonCalcFan).performClick();
		ShadowActivity.IntentForResult asked = shadowOf(counting).getNextStartedActivityForResult();
		assertEquals(lite, asked.intent.getComponent());

		ListView list = counting.findViewById(R.id.listViewCounting);
		touch(list, "Self-Drawn");
		shadowOf(counting).receiveResult(asked.intent, Activity.RESULT_OK,
				new Intent().putExtra("FAN_DETAIL", "no fans"));
		assertTrue(list.isItemChecked(row(list, "Self-Drawn")));
		shadowOf(counting).receiveResult(asked.intent, Activity.RESULT_OK,
				new Intent().putExtra("FAN_DETAIL", "24 Fan, Seven Pairs"));
		assertFalse(list.isItemChecked(row(list, "Self-Drawn")));
		assertTrue(list.isItemChecked(row(list, "Seven Pairs")));
		assertEquals("24", text(counting, R.id.textViewFanshu));
	}

	@Test
	public void languageSwitchRestartsInChineseAndEveryScreenKeepsIt() {
		assertTrue(mMain.onOptionsItemSelected(new RoboMenuItem(R.id.language_setup)));
		// The second language item is Chinese. Choosing it finishes the main screen, which
		// restarts itself through the next started activity.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(mMain.isFinishing());
		MainActivity chinese = Robolectric.buildActivity(MainActivity.class,
				shadowOf(mMain).getNextStartedActivity()).setup().get();
		assertEquals("番种表", text(chinese, R.id.buttonFanTable));

		chinese.findViewById(R.id.buttonNewGame).performClick();
		NewGameActivity newGame = Robolectric.buildActivity(NewGameActivity.class,
				shadowOf(chinese).getNextStartedActivity()).setup().get();
		assertEquals("游戏名称", ((EditText) newGame.findViewById(R.id.editTextGame)).getHint());
		CountingActivity counting = Robolectric.setupActivity(CountingActivity.class);
		// Row 1 of the counting list shows the Chinese name of its fan.
		assertEquals("一般高", ((Map<?, ?>) ((ListView) counting.findViewById(R.id.listViewCounting))
				.getItemAtPosition(1)).get("name"));

		// A main screen set up from scratch is still Chinese, so the choice outlives the restart.
		// The first item then switches back to English.
		MainActivity next = Robolectric.setupActivity(MainActivity.class);
		assertEquals("删除游戏", text(next, R.id.buttonDelGame));
		next.showLangSelectDialog();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		MainActivity english = Robolectric.buildActivity(MainActivity.class,
				shadowOf(next).getNextStartedActivity()).setup().get();
		assertEquals("Fan table", text(english, R.id.buttonFanTable));
	}
}
