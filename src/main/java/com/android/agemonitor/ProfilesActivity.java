/*
 * Edits the saved profiles. A spinner shows an "add" entry at position 0, followed by each profile
 * name. Choosing a name copies that profile into the name and url fields and the vpn and lock
 * checkboxes. Save passes the fields to profilelist.add, which inserts a new profile when position
 * 0 is selected or overwrites the selected one; the spinner is then refilled and the file
 * rewritten. Delete asks for confirmation, then removes the selected name in the same way. The
 * list is loaded once in onCreate, and the activity finishes whenever it is paused.
 */
package com.android.agemonitor;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

public class ProfilesActivity extends Activity {   

	ArrayAdapter<CharSequence> mprofadapter;    
	/**
	 * This is a separate copy of the profile list; MainActivity rereads the file on resume to see
	 * what this screen saved.
	 */
	profilelist mprofilelist=new profilelist();
	Button delbutton;
	Button cancelbutton;
	EditText edname;
	EditText edurl;
	CheckBox vpnchk;
	CheckBox lockchk;
	Spinner spprofile;
	AlertDialog.Builder confirmationDialogBuilder;
	
	/** Called when the activity is first created. */   
	@Override   
	public void onCreate(Bundle savedInstanceState) {      
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);      
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profiles);
		
		edname=(EditText)findViewById(R.id.edname);
		edname.setSingleLine(true);
		edurl=(EditText)findViewById(R.id.edurl);
		edurl.setSingleLine(true);
		
		//create dialog for delete profile confirmation
		confirmationDialogBuilder = new AlertDialog.Builder(this);
		confirmationDialogBuilder.setMessage(getString(R.string.delprofile));
		// Not cancelable, so only one of its two buttons closes the dialog.
		confirmationDialogBuilder.setCancelable(false);
		confirmationDialogBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener(){
		         public void onClick(DialogInterface dialog, int which) {
		         }
		});
		confirmationDialogBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which){
				// Deletes by the spinner's current name; fillprofiles then resets the selection to
				// position 0 and clears the fields before the file is rewritten.
				mprofilelist.del(spprofile.getSelectedItem().toString());
				Toast toast=Toast.makeText(getApplicationContext(), getString(R.string.profiledeleted),Toast.LENGTH_SHORT);
				toast.show();
				fillprofiles();
				mprofilelist.save(getFilesDir().toString());
			  }
		});
        
		vpnchk=(CheckBox)findViewById(R.id.chvpn);
		lockchk=(CheckBox)findViewById(R.id.chlock);
		delbutton=(Button)findViewById(R.id.bdelete);
		// Stays disabled until a saved profile is chosen, since position 0 has nothing to delete.
		delbutton.setEnabled(false);
		delbutton.setOnClickListener(new View.OnClickListener(){
			  public void onClick(View v){  			
				     //use AlertDialog to display message.   
				      confirmationDialogBuilder.create().show();
				  }					  
		});
		cancelbutton=(Button)findViewById(R.id.bcancel);
		cancelbutton.setOnClickListener(new View.OnClickListener(){
			  public void onClick(View v){
				  // Returns to add mode; clearedites also runs here directly, so the fields are
				  // emptied either way.
				  spprofile.setSelection(0);
				  clearedites();
			  }
		});
		Button savebutton=(Button)findViewById(R.id.bsave);
		savebutton.setOnClickListener(new View.OnClickListener(){
			  public void onClick(View v){
			  // Both trimmed fields must be non-empty, so input made only of whitespace counts as
			  // empty.
			  if((edname.getText().toString().trim()).compareTo("")!=0 && (edurl.getText().toString().trim()).compareTo("")!=0)
			  {
				 String msptext;
				 Toast toast;
				 // An empty msptext makes add insert a new sorted entry; a name makes it overwrite
				 // the profile of that name, which can rename it.
				 if(spprofile.getSelectedItemPosition()==0)
					 msptext="";
				 else
					 msptext=spprofile.getSelectedItem().toString(); 
				 // Flags are stored as the strings "yes" and "no", the form that profilelist
				 // writes and reads back.
				 String vpnstr="no";
				 String lockstr="no";
				 if(vpnchk.isChecked())
					 vpnstr="yes";
				 if(lockchk.isChecked())
					 lockstr="yes";
				 mprofilelist.add(edname.getText().toString().trim(), edurl.getText().toString().trim(), vpnstr, lockstr, msptext);
				 toast=Toast.makeText(getApplicationContext(),getString(R.string.profiledp)+edname.getText().toString()+getString(R.string.profilewassaved),Toast.LENGTH_SHORT);
				 toast.show();
				 fillprofiles();  
				 mprofilelist.save(getFilesDir().toString());
			  }
			  else{
				  Toast toast=Toast.makeText(getApplicationContext(), getString(R.string.nameurlnotempty),Toast.LENGTH_SHORT);
				  toast.show();
			  }
			 }
		});     
		spprofile=(Spinner)findViewById(R.id.spprofile);
		mprofadapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item);     
		mprofadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);      
		spprofile.setAdapter(mprofadapter);
		spprofile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
				// For an ArrayAdapter the row id equals the position, so id 0 is the add entry.
				if(id==0)
				{
					 clearedites();
					 edname.requestFocus();
					 delbutton.setEnabled(false);
				}
				else
				{
					// Each field repeats the same case-insensitive find by the selected name.
					edname.setText(mprofilelist.find(spprofile.getSelectedItem().toString()).name);
					edurl.setText(mprofilelist.find(spprofile.getSelectedItem().toString()).url);
					if(mprofilelist.find(spprofile.getSelectedItem().toString()).vpn.compareTo("yes")==0)
							vpnchk.setChecked(true);
					else
						vpnchk.setChecked(false);
					if(mprofilelist.find(spprofile.getSelectedItem().toString()).lock.compareTo("yes")==0)
						lockchk.setChecked(true);
					else
						lockchk.setChecked(false);
					delbutton.setEnabled(true);
				}
			}
			public void onNothingSelected(AdapterView<?> arg0) { 			
				
			} 
		});
		
		// The list is loaded before fillprofiles so the spinner shows the saved names.
		mprofilelist.load(this.getFilesDir().toString());
		fillprofiles();
	}      
	  
	@Override 
	public void onPause(){ 
		super.onPause(); 
		// Finishing on every pause drops any unsaved edits once the user leaves the screen.
		finish();
	} 
	
	public void clearedites()
	{
		edname.setText("");
		edurl.setText("");
		vpnchk.setChecked(false);
		lockchk.setChecked(false);
	}
	
	public void fillprofiles()
	{
		profileelement mel;	
		mprofadapter.clear();
		// The add entry always sits at index 0, which the selection listener and the save handler
		// treat as the new-profile position.
		mprofadapter.add(getString(R.string.addprofile));
			
		mel=mprofilelist.first;
		while(mel!=null){
			mprofadapter.add(mel.name);
			mel=mel.next;
		}
		spprofile.setSelection(0);
		clearedites();
	}

}
