/*
 * Robolectric tests of MainActivity, the list of saved profiles. Each test starts a fresh activity
 * through setup(). On a first run, that start writes a demo profile to the config file. The tests
 * check the rows the adapter shows, the screens that rows, menu items and images start, and that a
 * resume reads the config file again.
 */
package com.android.agemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	String rowText(int position, int id) {
		// Passing null as the recycled view makes the adapter inflate a new row, so every call
		// reads freshly bound text.
		View row = activity.lview3.getAdapter().getView(position, null, activity.lview3);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void firstStartWritesAndListsTheDemoProfile() {
		// The path is the files directory string with the file name added directly, with no
		// separator in between.
		assertTrue(new File(activity.getFilesDir().toString() + "agemonitor.cfg").exists());
		assertEquals(1, activity.lview3.getAdapter().getCount());
		assertEquals("Monitor DEMO", rowText(0, R.id.txtViewTitle));
		assertEquals("http://monitoring.example/demo ", rowText(0, R.id.txtViewDescription));
		// With a profile listed, the hint view is hidden.
		assertEquals(View.GONE, activity.findViewById(R.id.hint1).getVisibility());
	}

	@Test
	public void tappingARowOpensItsProfileInTheBrowser() {
		activity.lview3.performItemClick(null, 0, 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://monitoring.example/demo", started.getStringExtra("url"));
		assertEquals("no", started.getStringExtra("vpn"));
		// The demo profile goes out with vpn "no" and lock "yes", the same strings that
		// BrowserActivity reads.
		assertEquals("yes", started.getStringExtra("lock"));
	}

	@Test
	public void menuAndImagesStartTheirScreens() {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// Menu item 2 opens ProfilesActivity, while item 1 kills the app's own process.
		activity.onOptionsItemSelected(menu.findItem(2));
		assertEquals(ProfilesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.onOptionsItemSelected(menu.findItem(1));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));

		activity.findViewById(R.id.imageView2).performClick();
		assertEquals(ProfilesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.imageView3).performClick();
		// imageView2 goes to the profile editor and imageView3 to the system VPN settings.
		assertEquals("android.net.vpn.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void comingBackReadsTheConfigFileAgain() {
		// The file is loaded first so that the demo profile is kept when the new one is added and
		// the list is saved.
		profilelist saved = new profilelist();
		saved.load(activity.getFilesDir().toString());
		saved.add("alpha", "http://a", "yes", "no", "");
		saved.save(activity.getFilesDir().toString());

		// Only the resume makes the list pick up what was written behind its back. Rows are sorted
		// by name, so "alpha" comes before "Monitor DEMO".
		controller.pause().resume();
		assertEquals(2, activity.lview3.getAdapter().getCount());
		assertEquals("alpha", rowText(0, R.id.txtViewTitle));
		assertEquals("http://a (VPN)", rowText(0, R.id.txtViewDescription));
		assertEquals("Monitor DEMO", rowText(1, R.id.txtViewTitle));
	}
}
