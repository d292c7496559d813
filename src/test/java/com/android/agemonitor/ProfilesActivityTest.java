/*
 * Robolectric tests of ProfilesActivity, the profile editor. It combines a spinner of profile
 * names with a form for the name, the URL, and VPN and lock checkboxes. Spinner position 0 is not
 * a saved profile, so the demo profile is at 1 and the adapter count is one more than the number
 * of profiles. Save and delete write to the config file at once. The helper saved() reads that
 * file back to check it.
 */
package com.android.agemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfilesActivityTest {

	ActivityController<ProfilesActivity> controller;
	ProfilesActivity activity;

	@Before
	public void start() {
		controller = Robolectric.buildActivity(ProfilesActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Reads the config file from disk rather than using the activity's own list, so the checks
	 * show what was really persisted.
	 */
	profilelist saved() {
		profilelist list = new profilelist();
		list.load(activity.getFilesDir().toString());
		return list;
	}

	void select(int position) {
		activity.spprofile.setSelection(position);
		// The selection callback only runs once the main looper is idled, and only then is the
		// form filled.
		idle();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void fill(String name, String url) {
		activity.edname.setText(name);
		activity.edurl.setText(url);
	}

	void click(int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void addSavesAProfileInNameOrder() {
		fill("beta", "http://beta.example");
		activity.vpnchk.setChecked(true);
		click(R.id.bsave);
		// Saving adds the name to the spinner in name order, so with the demo profile present the
		// count goes from 2 to 3 and "beta" lands at 1.
		assertEquals("Profile beta was saved", ShadowToast.getTextOfLatestToast());
		assertEquals(3, activity.mprofadapter.getCount());
		assertEquals("beta", activity.mprofadapter.getItem(1));
		// Each checkbox is stored as "yes" or "no". VPN was checked here and lock was not.
		assertEquals("yes", saved().find("beta").vpn);
		assertEquals("no", saved().find("beta").lock);

		// A name made only of blanks counts as empty. It is refused with a toast and the spinner
		// count does not change.
		fill(" ", "http://blank.example");
		click(R.id.bsave);
		assertEquals(activity.getString(R.string.nameurlnotempty), ShadowToast.getTextOfLatestToast());
		assertEquals(3, activity.mprofadapter.getCount());
	}

	@Test
	public void pickingAProfileFillsTheFormAndSaveEditsIt() {
		select(1);
		assertEquals("Monitor DEMO", activity.edname.getText().toString());
		assertEquals("http://monitoring.example/demo", activity.edurl.getText().toString());
		assertFalse(activity.vpnchk.isChecked());
		// The demo profile is stored with vpn "no" and lock "yes". Picking a real profile also
		// enables the delete button.
		assertTrue(activity.lockchk.isChecked());
		assertTrue(activity.delbutton.isEnabled());

		activity.edurl.setText("http://changed.example");
		click(R.id.bsave);
		assertEquals("http://changed.example", saved().find("Monitor DEMO").url);
		// The save goes under the selected profile's name, so it edits that entry in place and
		// adds no second row.
		assertEquals(2, activity.mprofadapter.getCount());
	}

	@Test
	public void deleteAsksFirst() {
		select(1);
		click(R.id.bdelete);
		// The deletion waits for confirmation, and the negative button leaves the profile on disk.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("Monitor DEMO", saved().find("Monitor DEMO").name);

		click(R.id.bdelete);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.delprofile), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(activity.getString(R.string.profiledeleted), ShadowToast.getTextOfLatestToast());
		assertNull(saved().find("Monitor DEMO"));
		// Only the non-profile entry at position 0 remains.
		assertEquals(1, activity.mprofadapter.getCount());
	}

	@Test
	public void cancelClearsTheForm() {
		select(1);
		click(R.id.bcancel);
		idle();
		// Cancel returns the spinner to the blank position 0, empties the form, unchecks the boxes
		// and disables delete.
		assertEquals(0, activity.spprofile.getSelectedItemPosition());
		assertEquals("", activity.edname.getText().toString());
		assertEquals("", activity.edurl.getText().toString());
		assertFalse(activity.lockchk.isChecked());
		assertFalse(activity.delbutton.isEnabled());
	}

	@Test
	public void leavingFinishesAndTheListShowsTheChange() {
		// The main list is created and paused first, as if the editor had been opened from it.
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().pause();
		fill("alpha", "http://alpha.example");
		click(R.id.bsave);
		// Pausing the editor finishes it, and the resume that follows makes MainActivity read the
		// file again and show the new profile.
		controller.pause();
		assertTrue(activity.isFinishing());
		main.resume();
		assertEquals(2, main.get().lview3.getAdapter().getCount());
	}
}
