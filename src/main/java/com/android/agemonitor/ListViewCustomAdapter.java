/*
 * Feeds a ListView from a list of row objects, each of which must be an ItemBean. getView inflates
 * the items layout only when no recycled row is passed in, then copies the bean's image, title and
 * description into that row's three views.
 */
package com.android.agemonitor;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewCustomAdapter extends BaseAdapter {

	/**
	 * Held by reference, so later changes to the caller's list show up once the ListView is
	 * redrawn.
	 */
	ArrayList<Object> itemList;
	LayoutInflater inflater;

	public ListViewCustomAdapter(Activity context, ArrayList<Object> itemList) {
		this.itemList = itemList;
		this.inflater = context.getLayoutInflater();
	}

	public int getCount() {
		return itemList.size();
	}

	public Object getItem(int position) {
		return itemList.get(position);
	}

	public long getItemId(int position) {
		// The position doubles as the id, so ids are stable only while the list order stays the
		// same.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and every field is overwritten below, so no old data
		// is left showing.
		if(convertView == null)
			convertView = inflater.inflate(R.layout.items, parent, false);
		// Any element that is not an ItemBean fails here with a ClassCastException.
		ItemBean bean = (ItemBean) itemList.get(position);
		((ImageView) convertView.findViewById(R.id.imgViewLogo)).setImageResource(bean.getImage());
		((TextView) convertView.findViewById(R.id.txtViewTitle)).setText(bean.getTitle());
		((TextView) convertView.findViewById(R.id.txtViewDescription)).setText(bean.getDescription());
		return convertView;
	}
}
