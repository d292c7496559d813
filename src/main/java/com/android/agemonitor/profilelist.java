/*
 * Keeps profiles in a singly linked list sorted by name, ignoring case, and persists them to
 * agemonitor.cfg under the given directory path. Each profile takes three lines in the file: the
 * name, the url, then vpn and lock joined by a comma. load first checks that the file opens and
 * writes a one-profile demo file if it does not. It then discards the list and re-adds each
 * record, so the sorted order is rebuilt on every load.
 */
package com.android.agemonitor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

class profilelist {
   profileelement first=null;
   
   public void add(String name,String url,String vpn,String lock,String sprofile)
   {
		  profileelement ms=first;
		  profileelement ls=null;
		  profileelement ns;
		  if(sprofile.compareTo("")==0)
		  {
			  ns=new profileelement();
			  ns.name=name;
			  ns.url=url;
			  ns.vpn=vpn;
			  ns.lock=lock;
			  // Walks past every name that sorts before or equal to the new one, so a duplicate
			  // goes after the existing entry; adding "b" to a, c links it between them.
			  while(ms!=null && name.compareToIgnoreCase(ms.name)>=0){
				  ls=ms;
				  ms=ms.next;
			  }
			  ns.next=ms;
			  if(ls!=null)
				  ls.next=ns;
			  else
				  first=ns;
		  }
		  else{
			  // Edits the entry in place without moving it, so a renamed profile keeps its old
			  // position until the next load sorts again.
			  while(ms!=null && !(ms.name.compareToIgnoreCase(sprofile)==0)){
				  ms=ms.next;
			  }
			  ms.name=name;
			  ms.url=url;
			  ms.vpn=vpn;
			  ms.lock=lock;
		  }
   }
   
   public void del(String name){
	  profileelement ms=first;
	  profileelement ls=null;
	  while(ms!=null){
		  if(name.compareToIgnoreCase(ms.name)==0){
			  // Only the first case-insensitive match is removed.
			  if(ms==first)
				  first=ms.next;
			  else
				  ls.next=ms.next;
			  break;
		  }
		  ls=ms;
		  ms=ms.next;
	  }
   }
   
   public profileelement find(String name)
   {
	  profileelement ms=first;
	  while(ms!=null){
		  if(ms.name.compareToIgnoreCase(name)==0)
			  return ms;
		  ms=ms.next;
	  }
	  return null;
   }
   
   public void save(String FilesDir)
   {
       profileelement ms=first;
	try (BufferedWriter out = new BufferedWriter(new FileWriter(FilesDir+"agemonitor.cfg"))) {
		while(ms!=null)
		{
	    	out.write(ms.name); out.newLine();
	    	out.write(ms.url); out.newLine();
	    	out.write(ms.vpn+","+ms.lock); out.newLine();
	    	ms=ms.next;
		}
	} catch (IOException e) {
	    }
   }
   
   public void load(String FilesDir)
   {
	try {
		BufferedReader in = new BufferedReader(new FileReader(FilesDir+"agemonitor.cfg"));
		in.close();
	} catch (Exception e) {
		// no config file yet: create one with a demo profile
		add("Monitor DEMO","http://monitoring.example/demo","no","yes","");
		save(FilesDir);
	}
	try (BufferedReader in = new BufferedReader(new FileReader(FilesDir+"agemonitor.cfg"))) {
		String mname,murl,optstr;
		String mvpn,mlock;
		first=null;
		while((mname=in.readLine())!=null)
		  {
			mvpn="no";mlock="no";
			// A trailing record with fewer than three lines is dropped.
			if((murl=in.readLine())==null)
				break;
			if((optstr=in.readLine())==null)
				break;
			String sepopt[] = optstr.split(",");
			if(sepopt[0].compareTo("yes")==0) 
				mvpn="yes";
			// A line without a comma, such as "yes", sets vpn only and leaves lock as "no".
			if(optstr.contains(","))
				if(sepopt[1].compareTo("yes")==0)
					mlock="yes";
			add(mname,murl,mvpn,mlock,"");
		  }
	} catch (Exception e) {
	}      
   }
}
