/*
 * Shows other apps, fetched as JSON from a remote address, in a grid, and a tapped cell opens that
 * app's store link in a viewer. When the device is online the view starts DownloadJSON. That task
 * shows a progress dialog over the no-data layout, fills an AppsList in the background and, back
 * on the UI thread, swaps the no-data layout for the grid. When offline, a warning image and text
 * are shown instead. The results travel through the jsonarray and list fields, and onDestroyView
 * shares the dialog field so it can close the dialog when the view goes away.
 */
package com.dorvivio.android.font.glad.arabica.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dorvivio.android.font.glad.arabica.R;
import com.dorvivio.android.font.glad.arabica.adapters.AppInfo;
import com.dorvivio.android.font.glad.arabica.adapters.AppsList;
import com.dorvivio.android.font.glad.arabica.adapters.AppsListAdapter;
import com.dorvivio.android.font.glad.arabica.utils.CheckInternetConnection;
import com.dorvivio.android.font.glad.arabica.utils.JSONfunctions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherAppsFragment extends Fragment {
	
	/**
	 * Written by the background step and read in onPostExecute; null means the download gave
	 * nothing usable.
	 */
	JSONArray jsonarray;
	ProgressDialog progressDialog;
	protected ViewGroup layoutNoData;
	protected TextView tvInfo;
	protected TextView tvTitle;
	protected ImageView warningImg;
	/**
	 * Null before the task runs or when parsing failed; otherwise it holds one AppInfo per JSON
	 * object, in array order.
	 */
	AppsList list = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_other_apps, container, false);
		layoutNoData = (ViewGroup) rootView.findViewById(R.id.main_layout_no_data);
		warningImg = (ImageView) rootView.findViewById(R.id.main_warning_image);
		tvInfo = (TextView) rootView.findViewById(R.id.main_warning_textview);
		tvTitle = (TextView) rootView.findViewById(R.id.other_apps_title);

		// A single connectivity check decides between loading and the offline warning; nothing in
		// this class retries later.
		if (CheckInternetConnection.isOnline(getActivity())) {
			new DownloadJSON().execute();
		} else {
			warningImg.setVisibility(View.VISIBLE);
			tvInfo.setVisibility(View.VISIBLE);
			tvTitle.setVisibility(View.GONE);
			//add a warning image
			warningImg.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.warning192));
			tvInfo.setText("No internet connection!");
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Null when the task never started, as in the offline case.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/****************************************************************************
	 * Async task that downloads the list of other apps as JSON and shows it
	 * in the grid.
	 *****************************************************************************/
	private class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@SuppressWarnings("deprecation")
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// The no-data layout stays up during loading while the warning image and text are
			// hidden; onPostExecute hides the layout on success.
			layoutNoData.setVisibility(View.VISIBLE);

			// Create a progressdialog
			progressDialog = new ProgressDialog(getActivity());
			Drawable d = getResources().getDrawable(R.drawable.circular_progress_bar);
	        progressDialog.setIndeterminateDrawable(d);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage(getResources().getString(R.string.loading));

			progressDialog.show();

			warningImg.setVisibility(View.GONE);
			tvInfo.setVisibility(View.GONE);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Retrieve JSON Objects from the given URL address
			jsonarray = JSONfunctions
					.getJSONfromURL("https://apps.example/fontapps/apps.json");

			// A fresh list for each run. Any exception in the loop, including a null array,
			// replaces it with null and drops the items already added.
			list = new AppsList();

			try {
				for (int i = 0; i < jsonarray.length(); i++) {
					JSONObject jsonobject = jsonarray.getJSONObject(i);
					AppInfo appInfo = new AppInfo();
					// optString gives an empty string for a missing key, so an absent field does
					// not stop parsing.
					appInfo.setAppName(jsonobject.optString("app_name"));
					appInfo.setAppThumbURL(jsonobject.optString("app_thumb_url"));
					appInfo.setAppPlayURL(jsonobject.optString("app_play_url"));

					// Add the app to the list
					list.addItem(appInfo);

				}

			} catch (JSONException e) {
				list = null;
				e.printStackTrace();
			} catch (NullPointerException e1) {
				list = null;
				e1.printStackTrace();
			} catch (Exception e2) {
				list = null;
				e2.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Only the array and the attachment are checked: if parsing failed afterwards, list is
			// null yet still handed to the adapter.
			if (jsonarray!=null && isAdded()) {
				layoutNoData.setVisibility(View.GONE);
				tvTitle.setVisibility(View.VISIBLE);
				// The grid is looked up in the activity's view hierarchy, not in this fragment's
				// root view.
				GridView gridview = (GridView) getActivity().findViewById(R.id.gridView);
				gridview.setAdapter(new AppsListAdapter(getActivity(), list));

				gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						// Position indexes the same AppsList the adapter shows, and the stored
						// play URL becomes the data of a view intent.
						Uri uri = Uri.parse(list.getItem(position).getAppPlayURL());

						Intent appStoreIntent = new Intent(Intent.ACTION_VIEW);
						appStoreIntent.setData(uri);

						startActivity(appStoreIntent);
					}
				});

				
				
			} else {
				// On a failed download or a detached fragment, the no-data layout stays visible
				// and the title stays hidden.
				layoutNoData.setVisibility(View.VISIBLE);
				tvTitle.setVisibility(View.GONE);
			}

			// Dismissed on both branches; a fragment that left the screen skips the grid, and its
			// dialog was already dismissed in onDestroyView.
			progressDialog.dismiss();
		}
	}
}
