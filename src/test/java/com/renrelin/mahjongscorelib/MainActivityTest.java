/*
 * Checks that the app has exactly one launcher activity and that it opens on a screen with four
 * game buttons and a Language item in its options menu. The activity is found through the package
 * manager rather than named directly.
 */
package com.renrelin.mahjongscorelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherShowsStartScreenWithLanguageMenu() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		// The query is limited to this package, so one match means the manifest declares exactly
		// one launcher entry. Its class is then loaded by the name the query returns.
		List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launch, 0);
		assertEquals(1, found.size());
		Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name)
				.asSubclass(Activity.class);

		Activity start = Robolectric.buildActivity(cls).setup().get();
		assertEquals("Fan table", ((Button) start.findViewById(R.id.buttonFanTable)).getText());
		assertEquals("New game", ((Button) start.findViewById(R.id.buttonNewGame)).getText());
		assertEquals("Play game", ((Button) start.findViewById(R.id.buttonPlayGame)).getText());
		assertEquals("Delete game", ((Button) start.findViewById(R.id.buttonDelGame)).getText());
		// The activity fills a RoboMenu built here, as the system would fill its own menu. A true
		// return is what lets the menu be shown.
		Menu menu = new RoboMenu(start);
		assertTrue(start.onCreateOptionsMenu(menu));
		assertEquals("Language", menu.findItem(R.id.language_setup).getTitle());
	}
}
