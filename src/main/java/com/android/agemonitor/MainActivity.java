/*
 * Lists the saved profiles as rows and opens the browser on the row that is tapped.
 * prepareArrayLits reloads the profile list from the app's files directory and rebuilds itemList
 * as ItemBean rows for the adapter. It runs on create and on every later resume, so edits made in
 * ProfilesActivity appear on return. A tap looks the row's title up in the profile list and passes
 * its url, vpn and lock strings to BrowserActivity as extras. The menu either opens profile
 * editing or ends the process.
 */
package com.android.agemonitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends Activity implements AdapterView.OnItemClickListener{

	ListViewCustomAdapter adapter ;
	ListView lview3;
	TextView mhint;
	private ArrayList<Object> itemList = new ArrayList<Object>();
	private ItemBean bean;
	profilelist mprofilelist = new profilelist();
	private boolean resumeHasRun=false;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);      
		super.onCreate(savedInstanceState);


		setContentView(R.layout.main);	
		mhint= (TextView)findViewById(R.id.hint1);
		lview3 = (ListView) findViewById(R.id.listView1);
		adapter = new ListViewCustomAdapter(this, itemList);
		lview3.setAdapter(adapter);
		lview3.setOnItemClickListener(this);

		prepareArrayLits();


	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The lookup is by title and ignores case, so the row title must match a loaded profile
		// name.
		ItemBean bean = (ItemBean) adapter.getItem(position);

		Bundle mbundle = new Bundle();
		mbundle.putString("url", mprofilelist.find(bean.getTitle()).url);
		mbundle.putString("vpn", mprofilelist.find(bean.getTitle()).vpn);
		mbundle.putString("lock", mprofilelist.find(bean.getTitle()).lock);

		Intent Intentbrowser = new Intent(this, BrowserActivity.class);
		Intentbrowser.putExtras(mbundle);
		startActivity(Intentbrowser);
	}



	public void prepareArrayLits() {
		itemList.clear();
		profileelement ms;
		String vpnstr="";
		// load rebuilds mprofilelist from the saved file, writing a demo profile first when the
		// file can't be opened.
		mprofilelist.load(this.getFilesDir().toString());
		ms=mprofilelist.first;
		// The hint is shown only when the list has no profiles.
		if(ms!=null)
			mhint.setVisibility(TextView.GONE);
		else
			mhint.setVisibility(TextView.VISIBLE);
		while(ms!=null){
			if(ms.vpn.compareTo("yes")==0)
				vpnstr="(VPN)";
			else
				vpnstr="";
			AddObjectToList(R.drawable.farma, 
					ms.name,ms.url+" "+vpnstr);
			ms=ms.next;
		}
		// Tells the adapter that itemList was changed in place.
		adapter.notifyDataSetChanged();
	}

	public void AddObjectToList(int image, String title, String desc) {
		bean = new ItemBean();
		bean.setDescription(desc);
		bean.setImage(image);
		bean.setTitle(title);
		itemList.add(bean);
	}

	public void onDestroy() 
	{ 
		// Kills the app's own process; the Exit menu item calls this method directly.
		int pid = android.os.Process.myPid(); 
		android.os.Process.killProcess(pid); 
	} 


	@Override
	protected void onResume() {

		super.onResume();
		if(resumeHasRun == false){
			resumeHasRun = true;
			//Do nothing on first create
		}else{
			//We coming BACK to the app
			//Reload 
			prepareArrayLits();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu){ 
		boolean result = super.onCreateOptionsMenu(menu); 
		// add any menu items you want to show 
		menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.exit));
		menu.add(Menu.NONE, 2, Menu.NONE, getString(R.string.editprofile));
		return result; 
	} 

	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		
		switch (item.getItemId()) { 
		case 2: 
			Intent Intentprofiles = new Intent(this,ProfilesActivity.class);
			startActivity(Intentprofiles);
			break;
		case 1: 
			this.onDestroy();	
			break;
		} 
		return super.onOptionsItemSelected(item);
	}



	public void CallMenuMethod(View v){
		Intent Intentprofiles = new Intent(this,ProfilesActivity.class);
		startActivity(Intentprofiles);
	}

	/**
	 * Button handler that opens the system VPN settings through its intent action string.
	 */
	public void CallVPNMethod(View v){
		startActivity(new Intent("android.net.vpn.SETTINGS"));
	}


}
