/*
 * Plain JUnit tests of profilelist, a singly linked list of profileelement nodes kept sorted by
 * name. They check the ordering on insert, an update through the old name, deletion by name, and
 * reading and writing the config file in a temporary folder.
 */
package com.android.agemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class profilelistTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	String names(profilelist list) {
		StringBuilder names = new StringBuilder();
		// Walks the list from first through each next link and joins the names, so the test sees
		// the actual order of the list.
		for (profileelement ms = list.first; ms != null; ms = ms.next)
			names.append(ms.name).append(';');
		return names.toString();
	}

	@Test
	public void insertsInNameOrderUpdatesUnderOldNameAndDeletes() {
		profilelist list = new profilelist();
		list.add("beta", "http://b", "no", "no", "");
		list.add("Delta", "http://d", "no", "no", "");
		list.add("alpha", "http://a", "no", "no", "");
		list.add("Charlie", "http://c", "no", "no", "");
		// The order ignores case: "alpha", "beta", "Charlie", "Delta".
		assertEquals("alpha;beta;Charlie;Delta;", names(list));

		// The fifth argument is the old name. "BETA" matches "beta" regardless of case, so that
		// entry becomes "bravo" with the new URL and flags.
		list.add("bravo", "http://b2", "yes", "yes", "BETA");
		profileelement updated = list.find("Bravo");
		assertEquals("http://b2", updated.url);
		assertEquals("yes", updated.lock);
		assertNull(list.find("beta"));

		// Deletion matches names regardless of case too, so "ALPHA" and "charlie" each remove one
		// entry.
		list.del("ALPHA");
		list.del("charlie");
		assertEquals("bravo;Delta;", names(list));
	}

	@Test
	public void readsVpnAndLockBack() throws IOException {
		// The trailing slash is needed because load and save add the file name directly to the
		// directory string.
		String dir = folder.getRoot() + "/";
		FileWriter out = new FileWriter(dir + "agemonitor.cfg");
		// Each profile takes three lines: the name, the URL, and then either the vpn value alone
		// or "vpn,lock". A lone "yes" gives vpn "yes" with lock read as "no".
		out.write("one\nhttp://one\nyes\ntwo\nhttp://two\nno,yes\n");
		out.close();
		profilelist list = new profilelist();
		list.load(dir);
		assertEquals("yes", list.find("one").vpn);
		assertEquals("no", list.find("one").lock);
		assertEquals("no", list.find("two").vpn);
		assertEquals("yes", list.find("two").lock);

		// Saving and loading again keeps the order and the lock flag that came from the combined
		// line.
		list.save(dir);
		profilelist again = new profilelist();
		again.load(dir);
		assertEquals("one;two;", names(again));
		assertEquals("yes", again.find("two").lock);
	}
}
