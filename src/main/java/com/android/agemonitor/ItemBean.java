/*
 * Plain holder for one list row's data, an image resource id, a title and a description, read by
 * ListViewCustomAdapter when it fills a row.
 */
package com.android.agemonitor;

public class ItemBean {

	int image;
	String title;
	String description;

	public int getImage() {
		return image;
	}

	public void setImage(int image) {
		this.image = image;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
