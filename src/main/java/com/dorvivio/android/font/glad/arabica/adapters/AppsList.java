package com.dorvivio.android.font.glad.arabica.adapters;

import java.util.ArrayList;
import java.util.List;

public class AppsList {
	private List<AppInfo> haberList = new ArrayList<AppInfo>();
	
	public void addItem(AppInfo item) {
		haberList.add(item);
	}
	
	public AppInfo getItem(int position) {
		return haberList.get(position);
	}
	
	/**
	 * Returns the live backing list, not a copy; changes to it show in this object.
	 */
	public List<AppInfo> getMostlyReadList() {
		return haberList;
	}
	
	public void setMostlyReadList(List<AppInfo> list) {
		this.haberList = list;
	}
	
	/**
	 * Returns an empty array sized to the list, used only as a row count.
	 */
	public String[] getRows() {
		return new String[haberList.size()];
	}

	public int getLength() {
		return haberList.size();
	}
}
