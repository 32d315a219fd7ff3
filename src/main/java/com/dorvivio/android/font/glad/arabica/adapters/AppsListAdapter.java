/*
 * Fills each row of the apps list with an app's name and a thumbnail loaded over the network. The
 * superclass gets the array from getRows only so that its count equals the list size. getView then
 * fetches the real AppInfo from the AppsList by position.
 */
package com.dorvivio.android.font.glad.arabica.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.dorvivio.android.font.glad.arabica.R;
import com.dorvivio.android.font.glad.arabica.utils.VolleySingleton;

public class AppsListAdapter extends ArrayAdapter<String> {
    
	/**
	 * Static, so every instance uses the context passed to the most recently constructed adapter.
	 */
	private static Context context;
	private final AppsList list;
	
	public AppsListAdapter(Context context, AppsList list) {
		super(context, R.layout.other_apps_list_item, list.getRows());
		AppsListAdapter.context = context;
		this.list = list;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View rowView = view;
		if(rowView == null) {
			// Precondition: the context must be an Activity, or this cast throws.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
		    rowView = inflater.inflate(R.layout.other_apps_list_item, parent, false);
		}
	    TextView appName = (TextView) rowView.findViewById(R.id.grid_item_moviepost_textview);
	    
	    NetworkImageView thumbImage = (NetworkImageView) rowView.findViewById(R.id.grid_item_moviepost_imageview);
	    
	    AppInfo item = list.getItem(position);
	    appName.setText(item.getAppName().toString());
	    
	    // Loading runs asynchronously through the shared Volley image loader, and a recycled row
	    // simply gets the new URL.
	    thumbImage.setImageUrl(item.getAppThumbURL(),VolleySingleton.getInstance(context).getImageLoader());
	    
		return rowView;
	  }
}
