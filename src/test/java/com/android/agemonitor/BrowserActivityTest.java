/*
 * Robolectric tests of BrowserActivity, driven through the url, vpn and lock intent extras. Each
 * test builds the activity through setup() and inspects the shadowed WebView. They cover how the
 * URL is completed and loaded, the orientation lock, the detour to VPN settings, the ways the
 * screen is left, and the handling of SSL errors.
 */
package com.android.agemonitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

	/**
	 * Runs the full start-up lifecycle through setup(), so anything the activity does on create or
	 * resume has already happened when the controller is returned.
	 */
	ActivityController<BrowserActivity> open(String url, String vpn, String lock) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
				.putExtra("url", url).putExtra("vpn", vpn).putExtra("lock", lock);
		return Robolectric.buildActivity(BrowserActivity.class, intent).setup();
	}

	/**
	 * Looks up the WebView by its layout id so the test can read the last URL it loaded and its
	 * WebViewClient.
	 */
	ShadowWebView web(BrowserActivity activity) {
		return shadowOf((WebView) activity.findViewById(R.id.webview));
	}

	void pressBack(BrowserActivity activity) {
		// Calls onKeyDown directly rather than dispatching the event, so only the activity's own
		// back-key handling is exercised.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void openLoadsTheProfileUrlAndFollowsLinksInPlace() {
		BrowserActivity locked = open("monitor.example", "no", "yes").get();
		assertEquals("http://monitor.example", web(locked).getLastLoadedUrl());
		// A lock value of "yes" pins the screen to portrait, and "no" leaves the orientation to
		// the sensor.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, locked.getRequestedOrientation());
		// Returning true tells the WebView the client has handled the link itself, and that client
		// loads the link in this same WebView.
		assertTrue(web(locked).getWebViewClient().shouldOverrideUrlLoading(locked.mWebView, "http://monitor.example/next"));
		assertEquals("http://monitor.example/next", web(locked).getLastLoadedUrl());

		BrowserActivity free = open("https://monitor.example", "no", "no").get();
		assertEquals("https://monitor.example", web(free).getLastLoadedUrl());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR, free.getRequestedOrientation());
	}

	@Test
	public void vpnProfileOpensVpnSettingsFirstAndLoadsOnReturn() {
		ActivityController<BrowserActivity> controller = open("http://vpn.example", "yes", "no");
		BrowserActivity activity = controller.get();
		// With vpn set to "yes", the VPN settings screen is started first and nothing is loaded
		// yet.
		assertEquals("android.net.vpn.SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
		assertNull(web(activity).getLastLoadedUrl());

		// Coming back from the settings screen means a pause and then a resume. This must not
		// finish the activity, and it is what finally loads the URL.
		controller.pause().resume();
		assertFalse(activity.isFinishing());
		assertEquals("http://vpn.example", web(activity).getLastLoadedUrl());
	}

	@Test
	public void leavingGoesBackBlanksAndFinishes() {
		BrowserActivity activity = open("http://monitor.example", "no", "no").get();
		// With history in the WebView, back steps back one page and the activity stays open.
		web(activity).setCanGoBack(true);
		pressBack(activity);
		assertEquals(1, web(activity).getGoBackInvocations());
		assertFalse(activity.isFinishing());
		web(activity).setCanGoBack(false);
		pressBack(activity);
		// Without history, back loads about:blank and then finishes the activity.
		assertEquals("about:blank", web(activity).getLastLoadedUrl());
		assertTrue(activity.isFinishing());

		BrowserActivity vpn = open("http://vpn.example", "yes", "no").get();
		// Removes the VPN settings intent started when the activity opened, so the next check sees
		// only the one started by the menu.
		shadowOf(vpn).getNextStartedActivity();
		RoboMenu menu = new RoboMenu(vpn);
		vpn.onCreateOptionsMenu(menu);
		// For a VPN profile, menu item 1 opens VPN settings again, then blanks the page and
		// finishes.
		vpn.onOptionsItemSelected(menu.findItem(1));
		assertEquals("android.net.vpn.SETTINGS", shadowOf(vpn).getNextStartedActivity().getAction());
		assertEquals("about:blank", web(vpn).getLastLoadedUrl());
		assertTrue(vpn.isFinishing());

		// Any pause of a profile without VPN blanks the page and finishes the activity.
		ActivityController<BrowserActivity> paused = open("http://monitor.example", "no", "no").pause();
		assertEquals("about:blank", web(paused.get()).getLastLoadedUrl());
		assertTrue(paused.get().isFinishing());
	}

	@Test
	public void sslErrorProceeds() {
		BrowserActivity activity = open("https://monitor.example", "no", "no").get();
		final boolean[] proceeded = {false};
		SslErrorHandler handler = new SslErrorHandler() {
			@Override
			public void proceed() {
				proceeded[0] = true;
			}
		};
		// A null SslError is passed in, so the client must call proceed without reading the error.
		web(activity).getWebViewClient().onReceivedSslError(activity.mWebView, handler, null);
		assertTrue(proceeded[0]);
	}
}
