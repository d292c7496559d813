/*
 * Shows a full-screen WebView for one profile, whose url, vpn and lock values arrive as string
 * extras from the launching intent. When vpn is "yes", onCreate opens the system VPN settings
 * instead of loading the page. The ResumeAfterVpn flag then makes the next later onResume load the
 * url once the user comes back. Leaving the screen by a pause, by Back with no history left, or by
 * the exit menu item blanks the page, flushes cookies through myFinish and finishes the activity.
 * The pause caused by the trip to VPN settings is the one pause that does not finish.
 */
package com.android.agemonitor;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

public class BrowserActivity extends Activity{

	WebView mWebView;
	String  mvpn;
	String  murl;
	String  lockorient;
	/**
	 * Set only while waiting for the user to return from VPN settings; it keeps onPause from
	 * finishing the activity during that trip.
	 */
	boolean ResumeAfterVpn=false;
	/**
	 * Stays false until the first onResume, so the resume that directly follows onCreate is told
	 * apart from later returns.
	 */
	private boolean resumeHasRun=false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);      
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);
		mWebView = (WebView) findViewById(R.id.webview);
		mWebView.setWebViewClient(new SSLTolerentWebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView wView, String url){
				// Every link is loaded in this same WebView rather than handed to another app.
				mWebView.loadUrl(url);
				return true;
			}
		});
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.clearCache(true);
		CookieSyncManager.createInstance(this);
		Bundle mbundle = this.getIntent().getExtras();
		lockorient=mbundle.getString("lock");
		if(lockorient.compareTo("yes")==0)
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		else
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
		murl=mbundle.getString("url");
		if(!murl.startsWith("http://")&&!murl.startsWith("https://"))
			murl="http://"+murl;
		mvpn=mbundle.getString("vpn");
		if(mvpn.compareTo("yes")==0){
			ResumeAfterVpn=true;
			startActivity(new Intent("android.net.vpn.SETTINGS"));
		}
		else
			mWebView.loadUrl(murl);
	}

	public void myFinish(){
		// sync flushes pending cookies before stopSync halts syncing; onResume starts syncing
		// again.
		CookieSyncManager.getInstance().sync();
		CookieSyncManager.getInstance().stopSync();
		this.finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		if(!this.ResumeAfterVpn){
			mWebView.loadUrl("about:blank");
			myFinish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if(event.getAction()==KeyEvent.ACTION_DOWN) {
				if (mWebView.canGoBack()) {
					mWebView.goBack();
				}
				else{
					if(mvpn.compareTo("yes")==0)
						startActivity(new Intent("android.net.vpn.SETTINGS"));
					mWebView.loadUrl("about:blank");
					myFinish();
				}
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {

		super.onResume();
		CookieSyncManager.getInstance().startSync();
		if(resumeHasRun == false){
			resumeHasRun = true;
			//Do nothing on first create
		}else{
			//We coming BACK to the app
			//Reload the page once the VPN settings were left
			if(this.ResumeAfterVpn){
				mWebView.loadUrl(murl);
				this.ResumeAfterVpn=false;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){ 
		boolean result = super.onCreateOptionsMenu(menu); 
		// add any menu items you want to show 
		menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.exitfarm));
		return result; 
	} 

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		
		switch (item.getItemId()) { 
		case 1: 
			if(mvpn.compareTo("yes")==0)
				startActivity(new Intent("android.net.vpn.SETTINGS"));
			mWebView.loadUrl("about:blank");
			myFinish();	
			
			break;
		} 
		return super.onOptionsItemSelected(item);
	}


}
