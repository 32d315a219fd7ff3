/*
 * Ordered list of AppInfo entries read by position; setAppsList stores the caller's list itself,
 * so later changes to that list show here.
 */
package com.dorvivio.android.font.glad.arabica.adapters;

import java.util.ArrayList;
import java.util.List;

public class AppsList {
	private List<AppInfo> appsList = new ArrayList<AppInfo>();
	
	public void addItem(AppInfo item) {
		appsList.add(item);
	}
	
	public AppInfo getItem(int position) {
		return appsList.get(position);
	}
	
	public List<AppInfo> getAppsList() {
		return appsList;
	}
	
	public void setAppsList(List<AppInfo> list) {
		this.appsList = list;
	}
	
	/**
	 * Array of nulls with the same length as the list.
	 */
	public String[] getRows() {
		return new String[appsList.size()];
	}

	public int getLength() {
		return appsList.size();
	}
}
